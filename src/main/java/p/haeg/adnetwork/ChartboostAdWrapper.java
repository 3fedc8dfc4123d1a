/*
 * Wraps one Chartboost ad object for the foreground-aware base class and answers identity
 * questions from two sources: adConfig for unit, placement, size and bid data, and adLoader for
 * creative id, ad type, network name and per-response details. The ad object is held only through
 * a weak reference set in the constructor. release goes through reset, which clears the base
 * state, then the loader, then the config.
 */
package p.haeg.adnetwork;

import android.app.Activity;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.List;

public class ChartboostAdWrapper extends ForegroundAwareAd implements AdNetworkSettingsProvider {

    public final AdInfo2 adConfig;
    public final AdAdapter<Object> adLoader;
    public final AdMarkupType adType;

    public ChartboostAdWrapper(Object adObject, List<String> foregroundApiMethodNames, AdInfo2 adConfig, AdMarkupType adType, AdAdapter<Object> adLoader, EventBus eventBus) {
        super(foregroundApiMethodNames, eventBus);
        setContainerRef(new WeakReference<>(adObject));
        this.adConfig = adConfig;
        this.adType = adType;
        this.adLoader = adLoader;
    }

    @Override
    public String getAdMarkup(Object ad) {
        // Prefers the cid configured for this ad SDK with Chartboost; a null or empty cid falls
        // back to the loader's creative id, so the result is an identifier, not markup text.
        String adId = adConfig.getCidForSdk(getAdSdk(), getSdkType());
        if (adId == null || adId.isEmpty()) {
            adId = adLoader.getCreativeId();
        }
        return adId;
    }

    @Override
    public AdSdk getSdkType() {
        return AdSdk.CHARTBOOST;
    }

    @Override
    public String getCreativeId() {
        return adLoader.getCreativeId();
    }

    @Override
    public void release() {
        reset();
    }

    @Override
    public AdType getAdType() {
        // Returns UNKNOWN when no loader was supplied instead of calling into it.
        if(adLoader != null) {
            return adLoader.getAdType();
        }
        return AdType.UNKNOWN;
    }

    @Override
    public String getAdUnitId() {
        return adConfig.getAdUnitId();
    }

    @Override
    public String getPlacementId() {
        return adConfig.getMediationUnitId();
    }

    @Override
    public AdData2<?> getAdHolder() {
        return adLoader;
    }

    @Override
    public AdMarkupType getSettings() {
        return adType;
    }

    @Override
    public String getNetworkName() {
        return adLoader.getAdNetworkName();
    }

    @Override
    public String getDetails() {
        // WebAdData is tested first, so a loader of both kinds yields its impression id; a loader
        // of neither kind yields null.
        if (adLoader instanceof WebAdData) {
            return ((WebAdData) adLoader).getImpressionId();
        } else if (adLoader instanceof BidResponseData) {
            BidResponseData data = (BidResponseData) adLoader;
            return data.getBidId();
        }
        return null;
    }

    @Override
    public String getAdId() {
        return adConfig.getBidResponse();
    }

    @Override
    public void onAdLoaded(Object ad) {
        // Binds the ad itself when it is an Activity, otherwise the wrapper's current activity;
        // when neither is available nothing is bound.
        if (ad instanceof Activity) {
            adLoader.bindReference(new WeakReference<>((Activity) ad));
        } else {
            if (getActivity() != null) {
                adLoader.bindReference(new WeakReference<>(getActivity()));
            }
        }
    }

    @Override
    public BannerSize getAdSize() {
        // Always asks for the interstitial size, whatever adType holds.
        return adConfig.getAdSize(AdFormat.INTERSTITIAL);
    }

    @Override
    public AdSdk getAdSdk() {
        return adConfig.getAdSdk();
    }


    public void reset() {
        super.release();
        adLoader.release();
        adConfig.clear();
    }

    @Override
    public String getExtra() {
        return null;
    }

}
