/*
 * Wraps a Mintegral ad object for the shared ad flow, with its holder built for the banner format
 * and the banner object cache key. Identity and size queries read from adInfo or from the
 * MintegralCampaignAd holder. The object itself is kept only through a weak reference, which
 * release clears and isDestroyed checks. getAdMarkup prefers the mediator-side creative id and
 * falls back to the holder's ad source id.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

public class MintegralNativeAdapter extends AdWrapper3 {

    public final AdInfo2 adInfo;
    public final MintegralCampaignAd adWrapper;
    /**
     * Weak, so the view can be collected; it is cleared on release.
     */
    public final WeakReference<Object> viewRef;

    public MintegralNativeAdapter(Object adObject, AdInfo2 adInfo, BaseAdConfig2 mintegralParams) {
        this.viewRef = new WeakReference<>(adObject);
        this.adInfo = adInfo;
        // Built for BANNER with the banner object cache key, matching what getAdSize reports.
        adWrapper = new MintegralCampaignAd(mintegralParams, adInfo.getAdSdk(), AdFormat.BANNER, CacheType.MINTEGRAL_BANNER_OBJECT);
    }

    @Override
    public void onActivityAttached(Activity activity) {

    }

    @Override
    public AdSdk getSdkType() {
        return AdSdk.MINTEGRAL;
    }

    @Override
    public void refresh() {
        adWrapper.reload();
    }

    @Override
    public ViewGroup getParentView() {
        // Null when the ad object is not a ViewGroup.
        return adInfo.getAdObject() instanceof ViewGroup ? (ViewGroup) adInfo.getAdObject() : null;
    }

    @Override
    public String getAdUnitId() {
        return adInfo.getAdUnitId();
    }

    @Override
    public AdData2 getAdHolder() {
        return adWrapper;
    }

    @Override
    public AdMarkupType getSettings() {
        return AdMarkupType.NATIVE_AD;
    }

    @Override
    public String getCreativeId() {
        // The creative id reported is the holder's ad source id.
        return adWrapper.getAdSourceId();
    }

    @Override
    public String getRequestId() {
        return adWrapper.getRequestId();
    }

    @Override
    public String getAdId() {
        // Reports the bid response from adInfo as the ad id.
        return adInfo.getBidResponse();
    }

    @Override
    public void onAdLoaded(Object adViewRef) {
        adWrapper.bindReference(new WeakReference<>(adViewRef));
    }

    @Override
    public BannerSize getAdSize() {
        return adInfo.getAdSize(AdFormat.BANNER);
    }

    @Override
    public AdSdk getAdSdk() {
        return adInfo.getAdSdk();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void release() {
        // Removes the view's hierarchy-change listener before the reference is dropped; the
        // instanceof test is false for null as well.
        if (viewRef.get() != null && viewRef.get() instanceof ViewGroup)
            ((ViewGroup) viewRef.get()).setOnHierarchyChangeListener(null);
        viewRef.clear();
        adWrapper.release();
        adInfo.clear();
    }

    @Override
    public String getAdMarkup(Object adObject) {
        // Prefer the creative id reported by the mediator, fall back to the network's own
        if (!TextUtils.isEmpty(adInfo.getCidForSdk(getAdSdk(), getSdkType())))
            return adInfo.getCidForSdk(getAdSdk(), getSdkType());
        else
            return adWrapper.getAdSourceId();
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public String getPlacementId() {
        return null;
    }

    /** release() clears the view reference, so a released (or collected) ad reports itself destroyed. */
    @Override
    public boolean isDestroyed() {
        return viewRef.get() == null;
    }
}
