package p.haeg.adnetwork;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

/**
 * Adapter for ads reported under AdSdk.MESON. It holds the ad object only weakly, so the wrapper
 * does not keep a released ad alive. Creative ID, creative URL, landing page and details are
 * always null.
 */
public class AdWrapper2 extends DefaultAdAdapter {

    public final BannerConfigDetails listener;
    public final WeakReference<Object> adRef;
    public final AdInfo2 adData;

    public AdWrapper2(Object adObject, AdInfo2 adData, BannerConfigDetails listener) {
        this.adRef = new WeakReference<>(adObject);
        this.adData = adData;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(Object ad) {
    }

    // ============================================================================================
    // Core
    // ============================================================================================

    @Override
    public String getAdDetails() {
        return null;
    }

    @Override
    public void onAdPaused() {
    }

    @Override
    public void onAdResumed() {
    }

    @Override
    public void attachActivity(Activity activity) {
    }

    @Override
    public void destroy() {
        // The hierarchy listener is detached only while the ad is still a live ViewGroup. adData
        // is cleared in every case, so getters that read it should not be relied on after destroy.
        if (adRef.get() != null && adRef.get() instanceof ViewGroup) {
            ((ViewGroup) adRef.get()).setOnHierarchyChangeListener(null);
            adRef.clear();
        }
        adData.clear();
    }

    // ============================================================================================
    // Data
    // ============================================================================================

    @Override
    public AdSdk getSdkType() {
        return AdSdk.MESON;
    }

    @Override
    public ViewGroup getAdView() {
        if (adData.getAdObject() instanceof ViewGroup) {
            return (ViewGroup) adData.getAdObject();
        }
        return null;
    }

    @Override
    public String getAdUnitId() {
        return adData.getAdUnitId();
    }

    @Override
    public String getPlacement() {
        // The placement reported here is the bid response string.
        return adData.getBidResponse();
    }

    @Override
    public String getCidForSdk(Object listener) {
        // An empty cid is reported as null, so callers see a single "absent" value.
        if (!TextUtils.isEmpty(adData.getCidForSdk(this.getAdSdk(), getSdkType()))) {
            return adData.getCidForSdk(this.getAdSdk(), getSdkType());
        } else {
            return null;
        }
    }

    @Override
    public String getCreativeId() {
        return null;
    }

    @Override
    public BannerSize getAdFormat() {
        return adData.getAdSize(AdFormat.BANNER);
    }

    @Override
    public AdSdk getAdSdk() {
        return adData.getSelectedSdk();
    }

    @Override
    public String getCreativeUrl() {
        return null;
    }

    @Override
    public String getLandingPage() {
        return null;
    }

}
