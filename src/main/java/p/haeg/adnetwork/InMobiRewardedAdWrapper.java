/*
 * Wraps an InMobi rewarded ad for the tracking layer. It holds the container weakly and pairs the
 * given ad info with an InMobi adapter that pulls the bid data. The identity getters read the ad
 * info. Creative id, payload and raw data come from the adapter once onAdLoaded has passed it the
 * loaded object.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.List;

public class InMobiRewardedAdWrapper extends ForegroundAwareAd {

    public final InMobiNativeAdapter3 rewardedAdWrapper;
    public final AdInfo2 adData;


    public InMobiRewardedAdWrapper(Object container, List<String> activityClassNames, AdInfo2 adInfo, RewardedAdConfig4 config, EventBus eventBus) {
        super(activityClassNames, eventBus);
        // A weak reference, so this wrapper does not keep the ad container alive.
        this.setContainerRef(new WeakReference<Object>(container));
        this.adData = adInfo;
        this.rewardedAdWrapper = new InMobiNativeAdapter3(config, adInfo.getAdSdk(), AdFormat.REWARDED, CacheType.INMOBI_REWARDED_OBJECT);
    }

    @Override
    public String getAdMarkup(Object data) {
        // Prefers the creative id stored in the ad info for this SDK pair; when that id is empty
        // or null, the adapter's creative id is used.
        return !TextUtils.isEmpty(adData.getCidForSdk(this.getAdSdk(), this.getSdkType())) ? adData.getCidForSdk(this.getAdSdk(), this.getSdkType()) : rewardedAdWrapper.getCreativeId();
    }

    @Override
    public void release() {
        // release and destroy share one path: the base release runs, then the adapter data and the
        // ad info are cleared. super.release() cannot loop back here.
        destroy();
    }


    public void destroy() {
        super.release();
        rewardedAdWrapper.clearData();
        adData.clear();

    }

    @Override
    public AdSdk getSdkType() {
        // Always INMOBI, while getAdSdk returns the SDK from the ad info, which may be a
        // mediator.
        return AdSdk.INMOBI;
    }

    @Override
    public ViewGroup getParentView() {
        // A parent view is returned only when the ad object is itself a ViewGroup.
        return adData.getAdObject() instanceof ViewGroup ? (ViewGroup) adData.getAdObject() : null;
    }

    @Override
    public String getPlacementId() {
        return null;
    }

    @Override
    public String getAdUnitId() {
        return this.adData.getAdUnitId();
    }

    @Override
    public BannerSize getAdSize() {
        return adData.getAdSize(AdFormat.REWARDED);
    }

    @Override
    public AdSdk getAdSdk() {
        return this.adData.getAdSdk();
    }

    @Override
    public void onAdLoaded(Object data) {
        // The loaded object is passed weakly, so the adapter cannot keep it alive either.
        rewardedAdWrapper.loadBid(new WeakReference<Object>(data));
    }


    @Override
    public AdData2<?> getAdHolder() {
        return rewardedAdWrapper;
    }



    public String getPayload() {
        return rewardedAdWrapper.getPayloadValue();
    }


    public String getRawData() {
        return rewardedAdWrapper.getRawDataValue();
    }

    @Override
    public String getAdId() {
        // The ad id is the bid response string taken from the ad info.
        return this.adData.getBidResponse();
    }

    @Override
    public String getCreativeId() {
        return rewardedAdWrapper.getCreativeId();
    }
}
