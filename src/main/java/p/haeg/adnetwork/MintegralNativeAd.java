/*
 * Wraps a Mintegral native ad. It holds the ad object weakly and builds a MintegralCampaignAd from
 * the registered native config. Identity and size come from adData, and creative and request ids
 * come from the campaign ad. release and destroy both clear the weak reference, release the
 * campaign ad and clear adData. isDestroyed then reads the cleared reference.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

public class MintegralNativeAd extends AdWrapper3 {
    public final AdInfo2 adData;
    public final WeakReference<Object> adRef;
    public final MintegralCampaignAd nativeAd;

    public MintegralNativeAd(Object adObject, AdInfo2 adData) {
        // Weak, so this wrapper does not keep the ad object alive.
        this.adRef = new WeakReference<>(adObject);
        this.adData = adData;
        // The registered MINTEGRAL/NATIVE adapter must be a NativeAdConfig2, or this cast
        // throws ClassCastException.
        nativeAd = new MintegralCampaignAd((NativeAdConfig2) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.MINTEGRAL, AdFormat.NATIVE),
                adData.getAdSdk(), AdFormat.NATIVE, CacheType.MINTEGRAL_NATIVE_OBJECT);
    }

    @Override
    public AdSdk getSdkType() {
        return AdSdk.MINTEGRAL;
    }

    @Override
    public void release() {
        destroy();
    }


    public void destroy() {
        if (adRef.get() != null) {
            // The hierarchy-change listener is detached only when the ad object is a ViewGroup.
            if (adRef.get() instanceof ViewGroup) {
                ((ViewGroup) adRef.get()).setOnHierarchyChangeListener(null);
            }
        }
        // Order: clear the reference, release the campaign ad, then clear adData. After this,
        // isDestroyed returns true.
        adRef.clear();
        nativeAd.release();
        adData.clear();
    }

    @Override
    public void onStop() {

    }

    @Override
    public ViewGroup getParentView() {
        ViewGroup adContainer = null;
        // Reads adData's ad object, not adRef. Returns null when that object is not a ViewGroup.
        if (adData.getAdObject() instanceof ViewGroup) {
            adContainer = (ViewGroup) adData.getAdObject();
        }
        return adContainer;
    }

    @Override
    public String getAdUnitId() {
        return adData.getAdUnitId();
    }

    @Override
    public AdData2<?> getAdHolder() {
        return nativeAd;
    }

    @Override
    public AdMarkupType getSettings() {
        return AdMarkupType.NATIVE_AD;
    }

    @Override
    public String getCreativeId() {
        return nativeAd.getAdSourceId();
    }

    @Override
    public String getRequestId() {
        return nativeAd.getRequestId();
    }

    @Override
    public String getAdId() {
        // The ad id is adData's bid response.
        return adData.getBidResponse();
    }

    @Override
    public BannerSize getAdSize() {
        return adData.getAdSize(AdFormat.NATIVE);
    }

    @Override
    public AdSdk getAdSdk() {
        return adData.getAdSdk();
    }

    @Override
    public void onAdLoaded(Object ad) {
        // Binds a new weak reference into the campaign ad. adRef itself does not change.
        nativeAd.bindReference(new WeakReference<>(ad));
    }

    @Override
    public String getAdMarkup(Object nativeAdObject) {
        // The cid from adData for the (ad SDK, MINTEGRAL) pair comes first. If it is null or
        // empty, the campaign's ad source id is used, which is also what getCreativeId returns.
        if (!TextUtils.isEmpty(adData.getCidForSdk(getAdSdk(), getSdkType()))) {
            return adData.getCidForSdk(getAdSdk(), getSdkType());
        }
        return nativeAd.getAdSourceId();
    }

    @Override
    public String getUserAgent() {
        // getUserAgent and getPlacementId always return null.
        return null;
    }

    @Override
    public String getPlacementId() {
        return null;
    }

    @Override
    public void onActivityAttached(Activity activity) {

    }

    /** destroy() clears the ad reference, so a destroyed (or collected) ad reports itself destroyed. */
    @Override
    public boolean isDestroyed() {
        return adRef.get() == null;
    }
}
