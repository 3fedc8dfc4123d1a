/*
 * Wraps a rewarded ad as an ad-unit record plus an adapter wrapper, and always reports IRONSOURCE
 * as its SDK type. The container is held only through a WeakReference. Ids, network and size come
 * from the ad unit, while type, markup type and creative come from the wrapper. release tears down
 * the superclass first, then the wrapper, then the ad unit.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.List;

public class IronSourceRewardedAd extends p.haeg.adnetwork.ForegroundAwareAd implements AdNetworkSettingsProvider {

    public final AdInfo2 adUnit;
    public final AdAdapter<Object> adWrapper;

    /**
     * Forces isIronSourceBidding to true whatever the ad unit's network is.
     */
    public final boolean bidding;

    public IronSourceRewardedAd(Object container, List<String> eventTrackers, AdInfo2 adData, EventBus uanBus, AdAdapter<Object> adapterWrapper, boolean isBidding) {
        super(eventTrackers, uanBus);
        this.setContainerRef(new WeakReference<>(container));
        this.adUnit = adData;
        this.adWrapper = adapterWrapper;
        this.bidding = isBidding;
    }

    @Override
    public String getAdMarkup(Object container) {
        // The markup returned is the wrapper's ad source id, or an empty string when there is no
        // wrapper.
        if (adWrapper != null) {
            return adWrapper.getAdSourceId();
        }
        return "";
    }

    /**
     * True for IRONSOURCE or LEVELPLAY ad units, and also for any network when the bidding flag is
     * set.
     */
    public boolean isIronSourceBidding() {
        return getAdSdk() == AdSdk.IRONSOURCE || getAdSdk() == AdSdk.LEVELPLAY || bidding;
    }

    @Override
    public AdSdk getSdkType() {
        // Always reports IRONSOURCE, while getAdSdk reports the ad unit's network, which may be
        // LEVELPLAY.
        return AdSdk.IRONSOURCE;
    }

    public void releaseWrapper() {
        if (adWrapper != null) {
            adWrapper.release();
        }
    }

    @Override
    public AdType getAdType() {
        return adWrapper.getAdType();
    }

    @Override
    public String getAdUnitId() {
        return adUnit.getAdUnitId();
    }

    @Override
    public AdData2<?> getAdHolder() {
        return adWrapper;
    }

    /**
     * Always null for this ad type, as are getSessionId and getPayload.
     */
    public String getBidToken() {
        return null;
    }

    @Override
    public AdMarkupType getSettings() {
        if (adWrapper != null) {
            return adWrapper.getAdMarkupType();
        }
        return null;
    }

    @Override
    public String getCreativeId() {
        if (adWrapper != null) {
            return adWrapper.getCreativeId();
        }
        return null;
    }

    @Override
    public String getPlacementId() {
        return adUnit.getMediationUnitId();
    }

    public String getSessionId() {
        return null;
    }

    public String getPayload() {
        return null;
    }

    @Override
    public void onAdLoaded(Object ref) {
        // The loaded object is bound to the wrapper only through a WeakReference.
        adWrapper.bindReference(new WeakReference<>(ref));
    }

    @Override
    public BannerSize getAdSize() {
        // The size is always looked up under AdFormat.REWARDED.
        return adUnit.getAdSize(AdFormat.REWARDED);
    }

    @Override
    public AdSdk getAdSdk() {
        return adUnit.getAdSdk();
    }

    @Override
    public void release() {
        super.release();
        if (adWrapper != null) {
            adWrapper.release();
        }
        adUnit.clear();
    }
}
