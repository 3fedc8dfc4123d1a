/*
 * Holds JSON extracted from a loaded rewarded ad for the AdSdk.FACEBOOK adapter and answers
 * queries from it. The constructor and reload fetch the rewarded adapter from AdNetworkManager.
 * bindReference uses that adapter's config to fill responseJson from the loaded ad. The getters
 * return UNKNOWN or null until responseJson is set, and release clears it again.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class FacebookRewardedAd extends AdAdapter<Object> {
    public final AdSdk sdk;

    public FacebookRewardedAdapter rewardedAdapter;
    public JSONObject responseJson;

    public FacebookRewardedAd(AdSdk sdkA) {
        sdk = sdkA;
        loadAdapter();
    }

    @Override
    public void bindReference(WeakReference<Object> loadedAdRef) {
        // Returns without extracting when the ad has already been collected, which leaves any
        // earlier responseJson in place.
        if (loadedAdRef.get() == null) {
            return;
        }

        // Needs rewardedAdapter, which the constructor loads first. Its config supplies the getMe,
        // getKeys and getActualMd(sdk, REWARDED) arguments for the extraction.
        responseJson = AdResponseBuilder2.extractJson(CacheType.FACEBOOK_REWARDED_JSON,
                loadedAdRef.get(),
                rewardedAdapter.getConfig().getMe(),
                rewardedAdapter.getConfig().getKeys(),
                rewardedAdapter.getConfig().getActualMd(sdk, AdFormat.REWARDED));
    }

    @Override
    public void reload() {
        loadAdapter();
    }

    @Override
    public AdType getAdType() {
        if (responseJson == null) {
            return AdType.UNKNOWN;
        }

        // A non-empty "video_url" marks the ad as VIDEO. A missing key falls back to the default
        // "", which gives UNKNOWN.
        if (!responseJson.optString("video_url", "").isEmpty()) {
            return AdType.VIDEO;
        }
        return AdType.UNKNOWN;
    }

    @Override
    public String getCreativeId() {
        if (responseJson != null) {
            // Passing null as the default makes a missing "ct" return null rather than an empty
            // string.
            return responseJson.optString("ct", null);
        }
        return null;
    }

    @Override
    public Object getData() {
        return responseJson;
    }

    @Override
    public void release() {
        responseJson = null;
    }

    public String getRequestId() {
        // optString without a default returns "" for a missing key, so this returns null only when
        // no JSON has been bound.
        return responseJson != null ? responseJson.optString("request_id") : null;
    }

    public final void loadAdapter() {
        rewardedAdapter = (FacebookRewardedAdapter) AdNetworkManager.getDefaultInstance()
                .getAdapter(AdSdk.FACEBOOK, AdFormat.REWARDED);
    }
}
