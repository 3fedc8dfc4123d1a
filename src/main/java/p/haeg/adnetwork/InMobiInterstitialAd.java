/*
 * Wraps an InMobi interstitial so the shared foreground-aware logic can query it. Ad unit, size,
 * SDK and bid response come from the AdInfo2 source. Creative data comes from a native renderer
 * that binds to the loaded ad object. Markup prefers the source's cid for this SDK pair and falls
 * back to the renderer's creative id.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.List;

public class InMobiInterstitialAd extends ForegroundAwareAd {

    public final AdInfo2 adSource;
    /**
     * The renderer is built once per wrapper and returned as the ad holder.
     */
    public final InMobiNativeAdapter3 renderer;

    public InMobiInterstitialAd(Object ref,
                                List<String> mediationActivities,
                                AdInfo2 adSource,
                                InterstitialConfig7 config,
                                EventBus eventBus) {
        // The container is held weakly. The renderer always extracts with the interstitial format
        // and the InMobi interstitial object cache type.
        super( mediationActivities, eventBus);
        this.setContainerRef(new WeakReference<>(ref));
        this.adSource = adSource;
        renderer = new InMobiNativeAdapter3(config, adSource.getAdSdk(), AdFormat.INTERSTITIAL, CacheType.INMOBI_INTERSTITIAL_OBJECT);

    }


    /**
     * Pausing has no effect for this wrapper.
     */
    public void pause() {
    }

    @Override
    public void release() {
        // The base release runs first, then the renderer's data and the source are cleared.
        super.release();
        renderer.release();
        adSource.clear();
    }

    @Override
    public AdSdk getSdkType() {
        return AdSdk.INMOBI;
    }

    @Override
    public ViewGroup getParentView() {
        // Only a source ad object that is a ViewGroup can serve as parent; any other object gives
        // null.
        if (adSource.getAdObject() instanceof ViewGroup) {
            return (ViewGroup) adSource.getAdObject();
        }
        return null;
    }

    @Override
    public String getAdUnitId() {
        return adSource.getAdUnitId();
    }

    @Override
    public AdData2 getAdHolder() {
        return renderer;
    }

    @Override
    public String getCreativeId() {
        return renderer.getCreativeId();
    }


    public String getRendererTag() {
        return renderer.getPayloadValue();
    }

    @Override
    public String getAdId() {
        // The ad id is the source's bid response.
        return adSource.getBidResponse();
    }

    @Override
    public void onAdLoaded(Object adObject) {
        // Loading only binds the renderer to the new object; the base onAdLoaded is not called.
        renderer.bindReference(new WeakReference<>(adObject));
    }

    @Override
    public BannerSize getAdSize() {
        return adSource.getAdSize(AdFormat.INTERSTITIAL);
    }

    @Override
    public AdSdk getAdSdk() {
        return adSource.getAdSdk();
    }

    @Override
    public String getAdMarkup(Object adObject) {
        // Any non-empty cid for the (SDK, INMOBI) pair wins. For example, a cid of "" falls
        // through to the renderer's creative id.
        if (!TextUtils.isEmpty(adSource.getCidForSdk(getAdSdk(), getSdkType()))) {
            return adSource.getCidForSdk(getAdSdk(), getSdkType());
        } else return renderer.getCreativeId();
    }

    @Override
    public String getPlacementId() {
        // This wrapper has no placement id.
        return null;
    }

}
