/*
 * Wraps a rewarded ad for the AdSdk.APPLOVIN SDK and answers queries by delegating to two
 * collaborators. adUnit supplies the unit id, bid response, size and SDK; adInstance supplies the
 * ad type, placement, request id, JSON and markup. The container object is held only through a
 * weak reference passed to setContainerRef. onAdLoaded binds the loaded ad into adInstance,
 * refresh reloads it, and release frees both collaborators after the parent class.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public class AppLovinRewardedAd extends ForegroundAwareAd implements AdNetworkSettingsProvider {

    public final AdMarkupType adType;
    public final AdInfo2 adUnit;
    public final AdInstance adInstance;

    public AppLovinRewardedAd(Object adInstance, List<String> paths, AdInfo2 adUnit, AdMarkupType adType, AdInstance adDetails, EventBus eventBus) {
        super(paths, eventBus);
        // A weak reference lets the container object be garbage-collected while this wrapper is
        // still alive.
        setContainerRef(new WeakReference<>(adInstance));
        this.adUnit = adUnit;
        this.adType = adType;
        this.adInstance = adDetails;
    }

    @Override
    public void release() {
        super.release();
        // Releases the parent first, then adInstance, then clears adUnit.
        adInstance.release();
        adUnit.clear();
    }

    @Override
    public String getUserAgent() {
        // Both getUserAgent and getRequestId resolve to adInstance.getRequestId().
        return getRequestId();
    }

    @Override
    public AdSdk getSdkType() {
        return AdSdk.APPLOVIN;
    }

    @Override
    public void refresh() {
        adInstance.reload();
    }

    @Override
    public AdType getAdType() {
        return adInstance.getAdType();
    }

    @Override
    public String getAdUnitId() {
        return adUnit.getAdUnitId();
    }

    @Override
    public String getPlacementId() {
        return adInstance.getPlacementId();
    }

    @Override
    public AdData2 getAdHolder() {
        return adInstance;
    }

    @Override
    public AdMarkupType getSettings() {
        return adType;
    }

    @Override
    public String getRequestId() {
        return adInstance.getRequestId();
    }

    @Override
    public String getAdId() {
        return adUnit.getBidResponse();
    }

    @Override
    public String getCreativeId() {
        return null;
    }

    @Override
    public BannerSize getAdSize() {
        return adUnit.getAdSize(AdFormat.REWARDED);
    }

    @Override
    public AdSdk getAdSdk() {
        return adUnit.getAdSdk();
    }

    public JSONObject getJsonData() {
        // Returns null only when adInstance is null; otherwise returns whatever JSON adInstance
        // holds.
        return adInstance != null ? adInstance.getJson() : null;
    }

    @Override
    public String getAdMarkup(Object ad) {
        // The ad argument is not used. When adUnit reports AdSdk.MAX, the markup is
        // adUnit.getCid(); for any other SDK it comes from adInstance.getAdMarkup().
        return getAdSdk() == AdSdk.MAX ? adUnit.getCid() : adInstance.getAdMarkup();
    }

    @Override
    public void onAdLoaded(Object ad) {
        // Wrapping the ad weakly means binding it here does not keep it from being
        // garbage-collected.
        this.adInstance.bindReference(new WeakReference<>(ad));
    }
}
