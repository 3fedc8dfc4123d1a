/*
 * Wraps a Unity rewarded ad. The base class keeps the container weakly, adData supplies unit ids,
 * size and bid response, and adListener supplies creative data. getAdMarkup and onAdLoaded each
 * bind a reference into adListener before it is read. release and destroy release the base, the
 * listener and adData, in that order.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.List;

public class UnityRewardedAd extends ForegroundAwareAd implements AdNetworkSettingsProvider {
    public final AdAdapter<Object> adListener;
    public final AdInfo2 adData;
    public final boolean isRewardedJson;

    public UnityRewardedAd(Object adContainerRef, List<String> packageKeys, AdInfo2 adData, EventBus eventBus, AdAdapter<Object> adListener, boolean isRewardedJson) {
        super(packageKeys, eventBus);
        // The container is held weakly through the base class, so this wrapper does not keep it
        // alive.
        setContainerRef(new WeakReference<>(adContainerRef));
        this.adData = adData;
        this.adListener = adListener;
        this.isRewardedJson = isRewardedJson;
    }

    @Override
    public String getAdMarkup(Object adObject) {
        // Binds the given object, not the container, so each call re-points the listener before
        // its creative id is read.
        adListener.bindReference(new WeakReference<>(adObject));
        return adListener.getCreativeId();
    }


    public boolean isVideoRequired() {
        // For example, a LEVELPLAY SDK gives true whatever isRewardedJson is, and UNITY with
        // isRewardedJson false gives false.
        return getAdSdk() == AdSdk.IRONSOURCE || getAdSdk() == AdSdk.LEVELPLAY || isRewardedJson;
    }

    @Override
    public AdSdk getSdkType() {
        return AdSdk.UNITY;
    }

    @Override
    public void release() {
        destroy();
    }

    @Override
    public String getAdUnitId() {
        return adData.getAdUnitId();
    }

    @Override
    public String getPlacementId() {
        if (adListener != null) {
            // Returns the mediation unit id whenever a listener exists, and null when adListener
            // is null.
            return adData.getMediationUnitId();
        }
        return null;
    }

    @Override
    public AdData2<?> getAdHolder() {
        return adListener;
    }

    @Override
    public AdMarkupType getSettings() {
        // With no listener, REWARDED_AD_JSON is the default.
        if (adListener != null) {
            return adListener.getAdMarkupType();
        }
        return AdMarkupType.REWARDED_AD_JSON;
    }

    @Override
    public String getCreativeId() {
        // Reads the listener's ad text for the current container.
        return adListener.getAdText(getContainer());
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public String getRequestId() {
        return null;
    }

    @Override
    public String getAdId() {
        return adData.getBidResponse();
    }

    @Override
    public void onAdLoaded(Object ad) {
        WeakReference<Object> ref = getContainerRef();
        // Binds the container reference, not the loaded ad, and does nothing when no container
        // reference is set.
        if (ref != null) {
            adListener.bindReference(ref);
        }
    }

    @Override
    public BannerSize getAdSize() {
        return adData.getAdSize(AdFormat.REWARDED);
    }

    @Override
    public AdSdk getAdSdk() {
        return adData.getAdSdk();
    }


    public void destroy() {
        // Base release first, then the listener, then adData.
        super.release();
        this.adListener.release();
        this.adData.clear();
    }
}
