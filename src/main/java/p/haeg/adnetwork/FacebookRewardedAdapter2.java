/*
 * Wraps a Facebook rewarded ad for the shared ad flow. The ad object is stored as a weak container
 * reference. Identity queries are answered from two sources: the FacebookRewardedAd holder
 * supplies creative and request ids, and AdInfo2 supplies ad unit, size, SDK and bid response.
 * onAdLoaded binds the loaded view into the holder, and release frees both.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.List;

public class FacebookRewardedAdapter2 extends ForegroundAwareAd implements AdNetworkSettingsProvider {

    public final FacebookRewardedAd rewardedData;
    public final AdInfo2 adInfo;

    public FacebookRewardedAdapter2( Object adObject, List<String> adTouchpoints , AdInfo2 adInfo, EventBus adScheduler) {
        super(adTouchpoints, adScheduler);
        // Weak, so this wrapper does not keep the ad object alive.
        setContainerRef(new WeakReference<>(adObject));
        this.adInfo = adInfo;
        // The holder is built for the mediating SDK taken from adInfo, while getSdkType always
        // reports Facebook.
        this.rewardedData = new FacebookRewardedAd(adInfo.getAdSdk());
    }

    @Override
    public AdSdk getSdkType() {
        return AdSdk.FACEBOOK;
    }

    @Override
    public void refresh() {
        rewardedData.reload();
    }

    @Override
    public AdType getAdType() {
        return rewardedData.getAdType();
    }

    @Override
    public String getAdUnitId() {
        return adInfo.getAdUnitId();
    }

    @Override
    public AdData2 getAdHolder() {
        return rewardedData;
    }

    @Override
    public AdMarkupType getSettings() {
        return AdMarkupType.REWARDED_AD_JSON;
    }

    @Override
    public String getCreativeId() {
        return rewardedData.getCreativeId();
    }

    @Override
    public String getRequestId() {
        return rewardedData.getRequestId();
    }

    public String getSourceName() {
        // Returns the bid response stored in adInfo.
        return adInfo.getBidResponse();
    }

    @Override
    public void onAdLoaded(Object adViewRef) {
        rewardedData.bindReference(new WeakReference<>(adViewRef));
    }

    @Override
    public BannerSize getAdSize() {
        return adInfo.getAdSize(AdFormat.REWARDED);
    }

    @Override
    public AdSdk getAdSdk() {
        return adInfo.getAdSdk();
    }

    @Override
    public void release() {
        // The parent is released first, then the holder, and adInfo is cleared last.
        super.release();
        rewardedData.release();
        adInfo.clear();
    }

    @Override
    public String getAdMarkup(Object ad) {
        // Reports the holder's creative id as the markup, the same value getCreativeId returns.
        return rewardedData.getCreativeId();
    }

    @Override
    public String getAdId() {
        return null;
    }

    @Override
    public String getPlacementId() {
        return null;
    }
}
