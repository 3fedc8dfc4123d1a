/*
 * Drives tracking for a Chartboost banner. It builds a FeatureManager for the banner format with
 * no activity names, keeps a weak reference to the ad object, loads the Chartboost banner config,
 * and reports the ad as rendered from the constructor. On display, the webview (or the stored ad
 * object when the callback passes null) goes to the tracker with the custom view config's md.
 * onAdObjectReady creates adHandle, which notifyDisplayed reads, so the handle must exist before
 * display.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.Collections;

public class ChartboostBannerAd extends BaseAdController {

    public AdNetworkConfig12 config;
    public final WeakReference<Object> adReference;

    public ChartboostBannerAd(AdNetworkParams adNetworkParams) {
        // The request is built by a static method because the super call runs before any instance
        // field is set.
        super(adNetworkParams, createAdRequest(adNetworkParams), false, false);
        adReference = new WeakReference<>(adNetworkParams.getAdReference());
        loadConfig();
        // This runs after loadConfig, so config is already assigned by the time rendering is
        // reported.
        onAdRendered(adNetworkParams.getAdReference(), adNetworkParams.getMediatorData(), null, new FileUrlEnricher());
    }

    public static FeatureManager createAdRequest(AdNetworkParams adNetworkParams) {
        return new FeatureManager(new FeaturesParams(
                adNetworkParams.getEventBus(),
                adNetworkParams.getCoroutineScope(),
                AdSdk.CHARTBOOST,
                Collections.emptyList(),
                AdFormat.BANNER,
                adNetworkParams.getMediatorData().getAdSdk(),
                adNetworkParams.getMediatorData().getAdUnitId(),
                null,
                null));
    }

    public final void notifyDisplayed(Object webviewObject) {
        // The md comes from the custom view config for the handle's SDK and the banner format.
        // Both config and adHandle must be set here.
        getTracker().extract(new ReflectionRequest(
                getAdNetworkParams().getCoroutineScope(),
                CacheType.CHARTBOOST_BANNER_WEBVIEW,
                webviewObject,
                config.getCustomViewConfig().getActualMd(adHandle.getAdSdk(), AdFormat.BANNER),
                blockChecker,
                ChartboostBannerAd.class,
                "onAdDisplayed",
                null
        ));
    }

    @Override
    public void onAdLoaded(Object adObject) {
        super.onAdLoaded(adObject);
    }

    public final void loadConfig() {
        config = (AdNetworkConfig12) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.CHARTBOOST, AdFormat.BANNER);
    }

    @Override
    public void refresh() {
        loadConfig();
    }

    @Override
    public void onAdObjectReady(Object adObject, AdInfo2 adUnit) {
        // This replaces any earlier handle, and the handle shares the current config.
        adHandle = new ChartboostBanner(adObject, adUnit, config);
    }

    @Override
    public void onAdDisplayed(Object adObject) {
        super.onAdDisplayed(adObject);
        // A null callback argument falls back to the weakly held reference, which itself is null
        // once collected or cleared by destroy.
        notifyDisplayed(adObject == null ? adReference.get() : adObject);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (adReference != null) {
            // Clearing drops the referent, so a later display with a null argument passes null to
            // the tracker.
            adReference.clear();
        }
    }
}
