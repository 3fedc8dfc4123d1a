/*
 * Adapts a GAM native ad to the SDK's ad-wrapper contract. The ad unit id, the placement id (the
 * bid response), the size and the SDK come from the AdInfo2. Markup text, markup type and the
 * holder come from a GamNativeAdData, built from the reflection ids, which onAdLoaded binds to the
 * ad object through a weak reference. release marks the wrapper destroyed, releases the native
 * data and clears adInfo. Several of the wrapper's hooks are empty or return null.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

public class GamNativeAdapter extends AdWrapper3 {


    public final GamNativeAdData formatAdapter;
    public final AdSdk sdk;
    public final AdInfo2 adInfo;
    /**
     * Set only by release, and reported by isDestroyed; destroy does not change it.
     */
    private boolean released = false;

    public GamNativeAdapter(AdSdk sdk, AdInfo2 adInfo, AdmobGamNativeAdReflectionIds reflectionIds) {
        this.sdk = sdk;
        this.adInfo = adInfo;
        this.formatAdapter = new GamNativeAdData(adInfo.getAdSdk(), AdFormat.NATIVE, reflectionIds);
    }

    @Override
    public void onActivityAttached(Activity activity) { //not used here
    }

    @Override
    public AdSdk getSdkType() {
        // Always reports GAM, while getAdSdk returns adInfo's SDK.
        return AdSdk.GAM;
    }

    /**
     * Releases and then reloads only the native data. The released flag stays false, so
     * isDestroyed keeps returning false after destroy alone.
     */
    public void destroy() {
        // release also clears adInfo.
        this.formatAdapter.release();
        this.formatAdapter.reload();
    }

    @Override
    public String getAdUnitId() {
        return adInfo.getAdUnitId();
    }

    @Override
    public AdData2<?> getAdHolder() {
        return formatAdapter;
    }

    @Override
    public AdMarkupType getSettings() {
        return formatAdapter.getAdMarkupType();
    }

    @Override
    public String getPlacementId() {
        // The placement id returned here is the bid response stored in adInfo.
        return adInfo.getBidResponse();
    }

    @Override
    public void onAdLoaded(Object adObject) {
        // Holds the ad object only weakly, so this wrapper does not keep it alive.
        formatAdapter.bindReference(new WeakReference<>(adObject));
    }

    @Override
    public BannerSize getAdSize() {
        return adInfo.getAdSize(AdFormat.NATIVE);
    }

    @Override
    public AdSdk getAdSdk() {
        return adInfo.getAdSdk();
    }

    @Override
    public String getAdMarkup(Object holder) {
        return formatAdapter.getAssetText();
    }

    @Override
    public void release() {
        // The flag is set before anything is released, so isDestroyed is true from the start of
        // release.
        released = true;
        formatAdapter.release();
        adInfo.clear();
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public void onStop() {

    }

    @Override
    public String getCreativeId() {
        return null;
    }

    @Override
    public ViewGroup getParentView() {
        return null;
    }

    @Override
    public String getRequestId() {
        return null;
    }

    @Override
    public String getAdId() {
        return null;
    }


    @Override
    public void onStart() {
    }

    @Override
    public boolean isSkipValidation() {
        return false;
    }

    /**
     * Destroyed once release() has run.
     */
    @Override
    public boolean isDestroyed() {
        return released;
    }
}
