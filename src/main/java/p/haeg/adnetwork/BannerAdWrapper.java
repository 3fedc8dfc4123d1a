/*
 * Wraps a loaded banner ad for the verification pipeline. It holds the banner view weakly, takes
 * ad-unit facts from the AdInfo2, and passes creative facts and lifecycle calls to the AdAdapter
 * controller. onAdLoaded hands the view reference to the controller. release detaches the
 * hierarchy listener, clears the reference and releases both collaborators, after which
 * isDestroyed reports true.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

public class BannerAdWrapper extends DefaultAdAdapter {

    public final AdInfo2 adUnit;
    /**
     * Weak so the wrapper does not keep the banner view alive; getParentView and isDestroyed both
     * see null once the view is collected or cleared.
     */
    public final WeakReference<Object> adViewRef;
    public final AdAdapter<Object> adController;
    public final boolean useIronSource;

    public BannerAdWrapper(Object ad, AdInfo2 data, AdAdapter<Object> adAdapter, boolean useIronSource) {
        adViewRef = new WeakReference<>(ad);
        adUnit = data;
        adController = adAdapter;
        this.useIronSource = useIronSource;
    }

    @Override
    public AdSdk getSdkType() {
        // Always IRONSOURCE, whereas getAdSdk returns the ad unit's own network.
        return AdSdk.IRONSOURCE;
    }

    @Override
    public ViewGroup getParentView() {
        // Returns the object only when it is a ViewGroup, so a non-view ad object or a cleared
        // reference gives null.
        return adViewRef.get() instanceof ViewGroup ? (ViewGroup) adViewRef.get() : null;
    }

    @Override
    public AdData2<?> getAdHolder() {
        return adController;
    }

    @Override
    public BannerSize getAdSize() {
        return adUnit.getAdSize(AdFormat.BANNER);
    }

    @Override
    public AdSdk getAdSdk() {
        return adUnit.getAdSdk();
    }

    @Override
    public String getAdUnitId() {
        return adUnit.getAdUnitId();
    }

    @Override
    public String getAdId() {
        return null;
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public String getPlacementId() {
        // The placement id reported here is the ad unit's bid response string, not a separate id.
        return adUnit.getBidResponse();
    }

    @Override
    public String getAdMarkup(Object adFormat) {
        return adController.getHtmlMarkup();
    }

    @Override
    public boolean isIronSourceOrForced() {
        // True for IRONSOURCE and LEVELPLAY units, and for any network when the constructor flag
        // was set.
        return getAdSdk() == AdSdk.IRONSOURCE || getAdSdk() == AdSdk.LEVELPLAY || useIronSource;
    }


    @Override
    public void onStop() {
        adController.pause();
    }

    @Override
    public void release() {
        // Only a ViewGroup can carry a hierarchy listener; the reference is cleared right after,
        // so isDestroyed becomes true.
        if (adViewRef.get() != null && adViewRef.get() instanceof ViewGroup) {
            ((ViewGroup) adViewRef.get()).setOnHierarchyChangeListener(null);
        }
        adViewRef.clear();
        adController.release();
        adUnit.clear();
    }

    @Override
    public void onActivityAttached(Activity activity) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public AdType getAdType() {
        if (adController != null) {
            return adController.getAdType();
        }
        return null;
    }

    @Override
    public void onAdLoaded(Object loadedAd) {
        // The weak view reference reaches the controller only once loading has finished, not at
        // construction.
        adController.bindReference(adViewRef);
    }

    @Override
    public String getCreativeId() {
        return adController.getCreativeId();
    }

    @Override
    public String getRequestId() {
        return adController.getRequestId();
    }

    /** Validation is not skipped for banners. */
    @Override
    public boolean isSkipValidation() {
        return false;
    }

    /** Destroyed once the banner view it held is gone (release clears the reference). */
    @Override
    public boolean isDestroyed() {
        return adViewRef.get() == null;
    }
}
