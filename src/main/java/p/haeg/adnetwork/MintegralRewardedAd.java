package p.haeg.adnetwork;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The handle of a Mintegral rewarded video, as MintegralInterstitialAd2 is of an interstitial:
 * mediator data from adSource, creative data from the MintegralCampaignAd read with the rewarded
 * config (nothing is cached for it).
 */
public class MintegralRewardedAd extends ForegroundAwareAd implements AdNetworkSettingsProvider {

    public final MintegralCampaignAd adapter;
    public final AdInfo2 adSource;

    public MintegralRewardedAd(Object adObject, List<String> activityClassNames, AdInfo2 adSource, RewardedConfig2 rewardedConfig, EventBus eventBus) {
        super(activityClassNames, eventBus);
        setContainerRef(new WeakReference<>(adObject));
        this.adSource = adSource;
        this.adapter = new MintegralCampaignAd(rewardedConfig, adSource.getAdSdk(), AdFormat.REWARDED, CacheType.UNCACHEABLE);
    }

    @Override
    public AdSdk getSdkType() {
        return AdSdk.MINTEGRAL;
    }

    @Override
    public AdType getAdType() {
        return adapter.getAdType();
    }

    @Override
    public ViewGroup getParentView() {
        return adSource.getAdObject() instanceof ViewGroup ? (ViewGroup) adSource.getAdObject() : null;
    }

    @Override
    public String getAdUnitId() {
        return adSource.getAdUnitId();
    }

    @Override
    public AdData2 getAdHolder() {
        return adapter;
    }

    @Override
    public AdMarkupType getSettings() {
        return AdMarkupType.REWARDED_AD_JSON;
    }

    @Override
    public String getCreativeId() {
        return adapter.getHtmlMarkup();
    }

    @Override
    public String getRequestId() {
        return adapter.getRequestId();
    }

    @Override
    public String getPlacementId() {
        return adSource.getBidResponse();
    }

    @Override
    public void release() {
        super.release();
        adapter.release();
        adSource.clear();
    }

    @Override
    public void onAdLoaded(Object adObj) {
        adapter.bindReference(new WeakReference<>(adObj));
    }

    @Override
    public BannerSize getAdSize() {
        return adSource.getAdSize(AdFormat.REWARDED);
    }

    @Override
    public AdSdk getAdSdk() {
        return adSource.getAdSdk();
    }

    @Override
    public String getAdMarkup(Object ad) {
        String cid = adSource.getCidForSdk(getAdSdk(), getSdkType());
        return TextUtils.isEmpty(cid) ? adapter.getAdSourceId() : cid;
    }
}
