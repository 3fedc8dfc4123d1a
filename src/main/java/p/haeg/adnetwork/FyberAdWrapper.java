package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The handle of a Fyber full-screen ad (rewarded or interstitial): the ad object held weakly, its
 * mediator data and the holder of the data read from it, watching the Fyber activities given.
 */
public class FyberAdWrapper extends ForegroundAwareAd implements AdNetworkSettingsProvider {

    public final AdInfo2 adInfo;
    public final AdMarkupType markupType;
    public final FyberRewardedHolder holder;

    public FyberAdWrapper(Object ad, List<String> activityClassNames, AdInfo2 adInfo, AdMarkupType markupType, FyberRewardedHolder holder, EventBus eventBus) {
        super(activityClassNames, eventBus);
        setContainerRef(new WeakReference<>(ad));
        this.adInfo = adInfo;
        this.markupType = markupType;
        this.holder = holder;
    }

    @Override
    public AdSdk getSdkType() {
        return AdSdk.FYBER;
    }

    @Override
    public void release() {
        super.release();
        if (holder != null) holder.release();
        adInfo.clear();
    }

    @Override
    public AdType getAdType() {
        return holder != null ? holder.getAdType() : AdType.UNKNOWN;
    }

    @Override
    public String getAdUnitId() {
        return adInfo.getAdUnitId();
    }

    @Override
    public String getPlacementId() {
        return holder != null ? holder.getPlacementId() : null;
    }

    @Override
    public AdData2<?> getAdHolder() {
        return holder;
    }

    @Override
    public AdMarkupType getSettings() {
        return markupType;
    }

    @Override
    public String getCreativeId() {
        return holder != null ? holder.getCreativeId() : null;
    }

    @Override
    public String getAdId() {
        return adInfo.getBidResponse();
    }

    @Override
    public BannerSize getAdSize() {
        return adInfo.getAdSize(adInfo.getFormat());
    }

    @Override
    public AdSdk getAdSdk() {
        return adInfo.getAdSdk();
    }

    /** The VAST or HTML tag the holder read; for MAX the mediator's creative id. */
    @Override
    public String getAdMarkup(Object ad) {
        if (getAdSdk() == AdSdk.MAX) {
            return adInfo.getCid();
        }
        return holder != null ? (String) holder.getData() : null;
    }

    @Override
    public void onAdLoaded(Object ad) {
        if (holder != null && ad != holder && holder.getData() == null) {
            holder.bindReference(new WeakReference<>(ad));
        }
    }
}
