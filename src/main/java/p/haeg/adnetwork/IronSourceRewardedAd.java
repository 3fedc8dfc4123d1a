package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.List;

public class IronSourceRewardedAd extends p.haeg.adnetwork.ForegroundAwareAd implements AdNetworkSettingsProvider {

    public final AdInfo2 adUnit;
    public final AdAdapter<Object> adWrapper;

    public final boolean bidding;

    public IronSourceRewardedAd(Object container, List<String> eventTrackers, AdInfo2 adData, EventBus uanBus, AdAdapter<Object> adapterWrapper, boolean isBidding) {
        super(eventTrackers, uanBus);
        // The container is held weakly, so this ad does not keep it alive.
        this.setContainerRef(new WeakReference<>(container));
        this.adUnit = adData;
        this.adWrapper = adapterWrapper;
        this.bidding = isBidding;
    }

    @Override
    public String getInstanceId(Object container) {
        if (adWrapper != null) {
            return adWrapper.getInstanceId();
        }
        return "";
    }

    @Override
    public boolean isIronSourceBidding() {
        // IRONSOURCE and LEVELPLAY networks always count as bidding. Other networks count only
        // when the constructor flag was set.
        return getAdSdk() == AdSdk.IRONSOURCE || getAdSdk() == AdSdk.LEVELPLAY || bidding;
    }

    @Override
    public AdSdk getSdkType() {
        // Always reports IRONSOURCE, while getAdSdk reports the ad unit's network, which may be
        // LEVELPLAY.
        return AdSdk.IRONSOURCE;
    }

    @Override
    public void release() {
        if (adWrapper != null) {
            adWrapper.release();
        }
    }

    @Override
    public AdType getAdData() {
        return adWrapper.getAdData();
    }

    @Override
    public String getAdUnitId() {
        return adUnit.getAdUnitId();
    }

    @Override
    public AdData2<?> getAdLoader() {
        return adWrapper;
    }

    @Override
    public String getBidToken() {
        return null;
    }

    @Override
    public AdMarkupType getSettings() {
        if (adWrapper != null) {
            return adWrapper.getSettings();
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
    public String getPlacement() {
        return adUnit.getPlacement();
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public String getPayload() {
        return null;
    }

    @Override
    public void onAdLoaded(Object ref) {
        adWrapper.onAdLoaded(new WeakReference<>(ref));
    }

    @Override
    public BannerSize getAdFormatInfo() {
        // Size info is always looked up for REWARDED, whatever the unit's actual format.
        return adUnit.getAdFormatInfo(AdFormat.REWARDED);
    }

    @Override
    public AdSdk getAdSdk() {
        return adUnit.getNetwork();
    }

    @Override
    public void clearAd() {
        // The base state is cleared first, then the wrapper, and finally the ad unit data.
        super.clearAd();
        if (adWrapper != null) {
            adWrapper.release();
        }
        adUnit.clear();
    }
}
