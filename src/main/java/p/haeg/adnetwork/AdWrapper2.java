/*
 * Adapts one ad object and its AdInfo2 record to the DefaultAdAdapter contract. Data queries such
 * as ad unit, placement, size, selected SDK and markup are answered from the AdInfo2, and the
 * remaining callbacks and getters return null or do nothing. The ad is held only through a weak
 * reference, so this wrapper does not keep it alive.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

public class AdWrapper2 extends DefaultAdAdapter {

    public final BannerConfigDetails listener;
    /**
     * Weak, so isDestroyed turns true once the ad is collected or the reference is cleared.
     */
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
    public String getUserAgent() {
        return null;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onActivityAttached(Activity activity) {
    }

    @Override
    public void release() {
        // Only a ViewGroup ad has its hierarchy listener detached and its reference cleared; other
        // ads stay referenced until they are collected. adData is cleared in every case.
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
    public ViewGroup getParentView() {
        // The parent view comes from the AdInfo2's ad object, not from adRef, and is null when
        // that object is not a ViewGroup.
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
    public String getPlacementId() {
        // The placement ID reported here is the AdInfo2's bid response string.
        return adData.getBidResponse();
    }

    @Override
    public String getAdMarkup(Object listener) {
        // Looks up the value for the selected SDK paired with the MESON type; a null or empty
        // value becomes null, so callers never receive an empty string.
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
    public BannerSize getAdSize() {
        return adData.getAdSize(AdFormat.BANNER);
    }

    @Override
    public AdSdk getAdSdk() {
        return adData.getSelectedSdk();
    }

    @Override
    public String getRequestId() {
        return null;
    }

    @Override
    public String getAdId() {
        return null;
    }

    /** Validation is not skipped for this ad. */
    @Override
    public boolean isSkipValidation() {
        return false;
    }

    /** The wrapper keeps no holder of the ad's data. */
    @Override
    public AdData2 getAdHolder() {
        return null;
    }

    /** Destroyed once the ad it held is gone (release clears the reference). */
    @Override
    public boolean isDestroyed() {
        return adRef.get() == null;
    }
}
