/*
 * Holds a JSON payload extracted from a Facebook native ad object. bindReference fills data,
 * getAdType, getCreativeId and getRequestId read from it, and release clears it. The config always
 * comes from the Facebook native entry, while the constructor's sdk, format and cache type select
 * the cache and md used in extraction.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class FacebookNativeAd extends AdAdapter<Object> {

    public final CacheType adType;
    public final AdFormat format;
    public final AdSdk sdk;
    public NativeConfig config;
    public JSONObject data = null;

    public FacebookNativeAd(AdSdk sdk, AdFormat format, CacheType adType) {
        this.sdk = sdk;
        this.format = format ;
        this.adType = adType;
        loadConfig();
    }

    @Override
    public void bindReference(WeakReference<Object> ref) {
        // The reference itself must be non-null. A collected referent keeps the previous data.
        if (ref.get() == null) return;
        data = AdResponseBuilder2.extractJson(
                adType,
                ref.get(),
                config.getDetails().getMe(),
                config.getDetails().getKeys(),
                config.getDetails().getActualMd(sdk,format)
        );
    }

    @Override
    public void reload() {
        loadConfig();
    }


    @Override
    public AdDataType getAdDataType() {
        return AdDataType.JSON;
    }

    @Override
    public AdType getAdType() {
        // Only a non-empty "video_url" marks video: "" gives UNKNOWN, any other text gives VIDEO.
        if (data == null) return AdType.UNKNOWN;
        String videoUrl = this.data.optString("video_url", "");
        if (!videoUrl.isEmpty()) {
            return AdType.VIDEO;
        }
        return AdType.UNKNOWN;
    }

    @Override
    public String getCreativeId() {
        if (data != null) {
            // A missing "ct" key gives an empty string, the same result as having no data at all.
            return this.data.optString("ct", "");
        }
        return "";
    }

    @Override
    public AdMarkupType getAdMarkupType() {
        return AdMarkupType.NATIVE_AD;
    }

    @Override
    public Object getData() {
        return this.data;
    }

    @Override
    public void release() {
        this.data = null;
    }

    public String getRequestId() {
        if (data != null) {
            // With data present, a missing "request_id" yields "" from optString; without data the
            // result is null.
            return this.data.optString("request_id");
        } else {
            return null;
        }
    }

    public final void loadConfig() {
        // The SDK and format here are fixed, so they ignore the values passed to the constructor.
        config = (NativeConfig) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.FACEBOOK, AdFormat.NATIVE);
    }

}
