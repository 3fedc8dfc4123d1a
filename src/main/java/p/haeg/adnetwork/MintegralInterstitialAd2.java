/*
 * Adapts a Mintegral interstitial to the SDK's foreground-aware ad model by combining two
 * collaborators. adSource supplies the ad unit, bid response, size and per-SDK cid. adapter, a
 * MintegralCampaignAd built for the interstitial format, holds the loaded ad and the request data.
 * The ad object is held only through weak references, both as the container and, once it is
 * loaded, in the adapter. release clears the adapter, and onStart also clears the source after the
 * parent has handled the start.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.List;

public class MintegralInterstitialAd2 extends ForegroundAwareAd implements AdNetworkSettingsProvider {


    public final MintegralCampaignAd adapter;
    public final AdInfo2 adSource;

    public MintegralInterstitialAd2(
            Object adObject,
            List<String> eventActivityGuestList,
            AdInfo2 adSource,
            InterstitialConfig interstitialConfig,
            EventBus sessionEventBus
    ) {
        super(eventActivityGuestList, sessionEventBus);
        // The weak reference lets the ad object be collected once the host stops using it, instead
        // of being kept alive by this wrapper.
        this.setContainerRef(new WeakReference<>(adObject));
        this.adSource = adSource;
        this.adapter = new MintegralCampaignAd(interstitialConfig, adSource.getAdSdk(), AdFormat.INTERSTITIAL, CacheType.MINTEGRAL_INTERSTITIAL_OBJECT);
    }

    @Override
    public void onStart() {
        // super.onStart() runs before the clears, so it still sees the adapter and source state.
        super.onStart();
        adapter.release();
        adSource.clear();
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
    public String getUserAgent() {
        return null;
    }

    @Override
    public String getAdId() {
        return null;
    }

    @Override
    public ViewGroup getParentView() {
        // Only an ad object that is a ViewGroup counts as a parent view; any other object, or no
        // object, gives null.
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
        return AdMarkupType.INTERSTITIAL_AD_JSON;
    }

    @Override
    public String getCreativeId() {
        // The same id getAdMarkup reports: the cid for this SDK pair, else the campaign's id.
        return getAdMarkup(null);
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
        adapter.release();
    }


    @Override
    public void onAdLoaded(Object adObj) {
        // Hands the loaded object to the adapter as a weak reference, so later calls such as
        // getRequestId are answered from the adapter.
        adapter.bindReference(new WeakReference<>(adObj));
    }



    @Override
    public BannerSize getAdSize() {
        return adSource.getAdSize(AdFormat.INTERSTITIAL);
    }

    @Override
    public com.mibefen.sdk.engine.AdSdk getAdSdk() {
        return adSource.getAdSdk();
    }


    @Override
    public String getAdMarkup(Object callerObj) {
        // TextUtils.isEmpty treats both null and "" as empty. When the cid for adSource's SDK
        // paired with MINTEGRAL is missing, the adapter's ad source id is returned instead. For
        // example, a cid of "abc" returns "abc", and a null cid returns adapter.getAdSourceId().
        return TextUtils.isEmpty(adSource.getCidForSdk(getAdSdk(), getSdkType())) ? adapter.getAdSourceId() : adSource.getCidForSdk(getAdSdk(), getSdkType());
    }

}
