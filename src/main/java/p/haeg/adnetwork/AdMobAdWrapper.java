package p.haeg.adnetwork;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

/**
 * Concrete implementation of {@link AdNetworkSettingsProvider} that wraps
 * AdMob-specific objects and settings into a unified internal representation.
 *
 * This class holds references to:
 * - The AdMob ad object (via {@link WeakReference})
 * - The ad's metadata
 * - The holder of the loaded ad's data
 */
public class AdMobAdWrapper extends DefaultAdAdapter implements AdNetworkSettingsProvider {

    /** Weak reference to the original AdMob ad object. */
    public final WeakReference<Object> adRef;

    /** When set, the ad markup is not extracted from the ad object. */
    public final boolean skipValidation;

    /** Metadata representing the ad characteristics. */
    public AdInfo2 adInfo;

    /** Holder of the loaded ad's data. */
    public AdAdapter<Object> adHolder;

    /**
     * Constructs a new AdMobAdWrapper.
     *
     * @param adObject       The actual AdMob ad instance.
     * @param bannerConfig   Metadata of the ad.
     * @param skipValidation Whether markup extraction should be skipped for this instance.
     * @param listenerHolder Holder of the loaded ad's data.
     */
    public AdMobAdWrapper(Object adObject,
                          AdInfo2 bannerConfig,
                          boolean skipValidation,
                          AdAdapter<Object> listenerHolder) {
        this.skipValidation = skipValidation;
        // Held weakly, so this wrapper does not by itself keep the AdMob ad reachable.
        this.adRef = new WeakReference<>(adObject);
        this.adInfo = bannerConfig;
        this.adHolder = listenerHolder;
    }

    @Override
    public void onActivityAttached(Activity activity) {

    }

    @Override
    public AdSdk getSdkType() {
        return AdSdk.ADMOB;
    }

    @Override
    public ViewGroup getParentView() {
        // The parent view is the ad object in adInfo, and only when that object is a ViewGroup.
        if (adInfo == null) {
            return null;
        }
        Object adObject = adInfo.getAdObject();
        if (adObject instanceof ViewGroup) {
            return (ViewGroup) adObject;
        }
        return null;
    }

    @Override
    public String getAdUnitId() {
        // Returns an empty string, not null, once adInfo is released.
        return adInfo != null ? adInfo.getAdUnitId() : "";
    }

    @Override
    public AdData2<?> getAdHolder() {
        return adHolder;
    }

    /**
     * Returns the markup type reported by the ad holder, if any.
     */
    @Override
    public AdMarkupType getSettings() {
        return adHolder != null ? adHolder.getAdMarkupType() : null;
    }

    @Override
    public String getPlacementId() {
        return adHolder != null ? adHolder.getAdSourceId() : null;
    }

    @Override
    public String getAdId() {
        return adInfo != null ? adInfo.getBidResponse() : null;
    }

    @Override
    public void onAdLoaded(Object ad) {
        if (adHolder != null) {
            adHolder.bindReference(adRef);
        }
    }

    @Override
    public BannerSize getAdSize() {
        // After release this falls back to a default banner size.
        return adInfo != null ? adInfo.getAdSize(AdFormat.BANNER) : new BannerSize(AdFormat.BANNER);
    }

    @Override
    public AdSdk getAdSdk() {
        return adInfo != null ? adInfo.getAdSdk() : AdSdk.NONE;
    }

    @Override
    public String getAdMarkup(Object adObject) {
        // Precedence: a non-empty CID from adInfo, otherwise the holder's parsed value. Without a
        // holder the result is the CID or "" and never null.
        String cid = adInfo != null ? adInfo.getCidForSdk(getAdSdk(), getSdkType()) : null;
        if (adHolder == null) {
            return !TextUtils.isEmpty(cid) ? cid : "";
        }

        if (TextUtils.isEmpty(cid)) {
            try {
                // The cast assumes the holder is a MediatedBannerAd. A failed cast or extraction
                // is only logged, and whatever parsed value the holder already has is returned.
                if (!skipValidation) {
                    ((MediatedBannerAd) adHolder).extractParsedValue(adObject);
                }
            } catch (Exception e) {
                MibeFenLogger.logException(e);
            }
            cid = adHolder.getCreativeId();
        }
        return cid;
    }

    @Override
    public void release() {
        // The hierarchy listener is detached only while the ad is still reachable and is a
        // ViewGroup.
        Object ad = adRef != null ? adRef.get() : null;
        if (ad instanceof ViewGroup) {
            ((ViewGroup) ad).setOnHierarchyChangeListener(null);
            adRef.clear();
        }
        if (adInfo != null) {
            adInfo.clear();
            adInfo = null;
        }
        // After release the getters return their null or default fallbacks.
        adHolder = null;
    }

    @Override
    public String getCreativeId() {
        return null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public void onStop() {
    }

    @Override
    public String getRequestId() {
        return null;
    }


    /**
     * The wrapper counts as destroyed once release() has dropped the ad info.
     */
    @Override
    public boolean isDestroyed() {
        return adInfo == null;
    }

    @Override
    public boolean isSkipValidation() {
        return skipValidation;
    }
}
