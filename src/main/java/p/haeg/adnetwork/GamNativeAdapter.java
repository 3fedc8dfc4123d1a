package p.haeg.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

/**
 * GAM native ad wrapper that delegates ad data to GamNativeAdData.
 */
public class GamNativeAdapter extends AdWrapper3 {


    public final GamNativeAdData formatAdapter;
    public final AdSdk sdk;
    public final AdInfo2 adInfo;

    public GamNativeAdapter(AdSdk sdk, AdInfo2 adInfo, AdmobGamNativeAdReflectionIds reflectionIds) {
        this.sdk = sdk;
        this.adInfo = adInfo;
        // The data helper takes the SDK from adInfo, not from the sdk argument.
        this.formatAdapter = new GamNativeAdData(adInfo.getAdSdk(), AdFormat.NATIVE, reflectionIds);
    }

    @Override
    public void onActivityAttached(Activity activity) { //not used here
    }

    @Override
    public AdSdk getSdk() {
        // Always reports GAM, while getAdSdkType returns adInfo's SDK.
        return AdSdk.GAM;
    }

    @Override
    public void destroy() {
        // destroy only refreshes the data helper. resetAdapter also clears adInfo.
        this.formatAdapter.refresh();
    }

    @Override
    public String getAdUnitId() {
        return adInfo.getAdUnitId();
    }

    @Override
    public BaseAdData<?> getFormatAdapter() {
        return formatAdapter;
    }

    @Override
    public AdapterDetails getAdapterDetails() {
        return formatAdapter.getNativeAdType();
    }

    @Override
    public String getAdInfoId() {
        return adInfo.getBidResponse();
    }

    @Override
    public void onAdLoaded(Object adObject) {
        // The ad object is held through a WeakReference, so this wrapper does not keep it
        // reachable.
        formatAdapter.loadAd(new WeakReference<>(adObject));
    }

    @Override
    public BannerSize getAdFormatConfig() {
        return adInfo.getAdSize(AdFormat.NATIVE);
    }

    @Override
    public AdSdk getAdSdkType() {
        return adInfo.getAdSdk();
    }

    @Override
    public String getAdRawInfo(Object holder) {
        return formatAdapter.getAssetText();
    }

    @Override
    public void resetAdapter() {
        formatAdapter.reset();
        adInfo.clear();
    }

    @Override
    public String getNullValue() {
        return null;
    }

    @Override
    public void noop() {

    }

    @Override
    public String getNullString() {
        return null;
    }

    @Override
    public ViewGroup getViewGroup() {
        return null;
    }

    @Override
    public String getNullLabel() {
        return null;
    }

    @Override
    public String getNullName() {
        return null;
    }

}
