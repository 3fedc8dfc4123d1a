/*
 * Wraps a native ad for AdSdk.INMOBI. It keeps the ad weakly and builds an InMobiNativeAdapter3
 * around the network's native adapter. Most queries go either to adUnit or to that wrapper.
 * onAdLoaded binds the ad reference into the wrapper. release frees the wrapper and unit and nulls
 * adRef, which is what isDestroyed checks.
 */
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
        // The adapter returned for INMOBI/NATIVE is cast to InMobiNativeAdapterApi, so a different
        // adapter type throws ClassCastException here.
        this.adWrapper = new InMobiNativeAdapter3((InMobiNativeAdapterApi) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.INMOBI, AdFormat.NATIVE), adUnit.getAdSdk(), AdFormat.NATIVE, CacheType.INMOBI_NATIVE_AD_OBJECT);
    }

    @Override
    public AdData2 getAdHolder() {
        return adWrapper;
    }

    @Override
    public String getRequestId() {
        return adWrapper.getRequestId();
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public String getCreativeId() {
        return adWrapper.getCreativeId();
    }

    @Override
    public AdSdk getSdkType() {
        return AdSdk.INMOBI;
    }

    @Override
    public AdSdk getAdSdk() {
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
    public String getAdId() {
        return adUnit.getBidResponse();
    }

    @Override
    public BannerSize getAdSize() {
        return adUnit.getAdSize(AdFormat.NATIVE);
    }

    @Override
    public void onActivityAttached(Activity activity) {
    }

    @Override
    public void onAdLoaded(Object ad) {
        // Prefers the reference captured at construction. The ad argument is used only after
        // release has set adRef to null.
        if (adRef != null) {
            adWrapper.bindReference(adRef);
        } else {
            adWrapper.bindReference(new WeakReference<>(ad));
        }
    }

    @Override
    public void refresh() {
        adWrapper.reload();
    }

    @Override
    public String getAdMarkup(Object ad) {
        // The markup reported here is the wrapper's creative id, the same value getCreativeId
        // returns.
        return adWrapper.getCreativeId();
    }

    @Override
    public ViewGroup getParentView() {
        return null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void release() {
        // Releases the wrapper, clears adUnit, then drops the ad reference.
        adWrapper.release();
        adUnit.clear();
        adRef.clear();
        adRef = null;
    }

    /** release() drops the ad reference, so a released ad reports itself destroyed. */
    @Override
    public boolean isDestroyed() {
        return adRef == null;
    }
}
