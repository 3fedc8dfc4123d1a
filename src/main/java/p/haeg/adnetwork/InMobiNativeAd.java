package p.haeg.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

public class InMobiNativeAd extends AdWrapper3 {

    public final AdInfo2 adUnit;
    public WeakReference<Object> adRef;
    public final InMobiNativeAdapter3 adWrapper;

    public InMobiNativeAd(Object ad, AdInfo2 adUnit) {
        this.adRef = new WeakReference<>(ad);
        this.adUnit = adUnit;
        this.adWrapper = new InMobiNativeAdapter3((InMobiNativeAdapterApi) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.INMOBI, AdFormat.NATIVE), adUnit.getAdSdk(), AdFormat.NATIVE, CacheType.INMOBI_NATIVE_AD_OBJECT);
    }

    @Override
    public AdData2 getAdDetails() {
        return adWrapper;
    }

    @Override
    public String getRequestId() {
        return adWrapper.getRequestId();
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getSecondaryId() {
        return adWrapper.getSecondaryId();
    }

    @Override
    public AdSdk getSdk() {
        return AdSdk.INMOBI;
    }

    @Override
    public AdSdk getMediationSdk() {
        return adUnit.getAdSdk();
    }

    @Override
    public AdMarkupType getSettings() {
        return AdMarkupType.NATIVE_AD;
    }

    @Override
    public String getAdUnitId() {
        return adUnit.getAdUnitId();
    }

    @Override
    public String getPlacementId() {
        return null;
    }

    @Override
    public String getSourceName() {
        return adUnit.getBidResponse();
    }

    @Override
    public BannerSize getFormatDetails() {
        return adUnit.getAdSize(AdFormat.NATIVE);
    }

    @Override
    public void onAttach(Activity activity) {
    }

    @Override
    public void onAdLoaded(Object ad) {
        if (adRef != null) {
            adWrapper.onLoaded(adRef);
        } else {
            adWrapper.onLoaded(new WeakReference<>(ad));
        }
    }

    @Override
    public void refreshAdapter() {
        adWrapper.reloadAdapter();
    }

    @Override
    public String getNetworkLabel(Object ad) {
        return adWrapper.getCreativeType();
    }

    @Override
    public ViewGroup getContainer() {
        return null;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onDestroy() {
        adWrapper.clearResponse();
        adUnit.clear();
        adRef.clear();
        adRef = null;
    }
}
