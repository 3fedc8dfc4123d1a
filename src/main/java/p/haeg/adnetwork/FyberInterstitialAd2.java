/*
 * Drives tracking for a Fyber interstitial. The constructor builds a FeatureManager that watches
 * the Fyber fullscreen activity, loads the interstitial config, and reports the ad as rendered
 * with no extra listeners. When the ad loads it reports the holder's webview, and when the
 * activity is displayed it reports the activity. Both go through notifyEvent, which hands a
 * reflection request to the tracker using the webview config's md. adHandle must be set by
 * onAdObjectReady before either event.
 */
package p.haeg.adnetwork;

import android.app.Activity;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

public class FyberInterstitialAd2 extends BaseAdController {

    public InterstitialConfig6 config;

    public FyberInterstitialAd2(AdNetworkParams adNetworkParams) {
        // The activity list holds one class name, passed through splitToList, so the feature layer
        // can recognise the fullscreen ad activity.
        super(adNetworkParams, new FeatureManager(new FeaturesParams(
                        adNetworkParams.getEventBus(),
                        adNetworkParams.getCoroutineScope(),
                        AdSdk.FYBER,
                         JsonUtils.splitToList("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity"),
                        AdFormat.INTERSTITIAL,
                        adNetworkParams.getMediatorData().getAdSdk(),
                        adNetworkParams.getMediatorData().getAdUnitId(), null, null)), false);
        loadConfig();
        onAdRendered(adNetworkParams.getAdReference(), adNetworkParams.getMediatorData(), null, null);
    }

    @Override
    public void onAdObjectReady(Object adObject, AdInfo2 adUnit) {
        // The ad holder is cast to FyberRewardedHolder. A holder of any other type throws
        // ClassCastException, while a null holder passes through.
        adHandle = new FyberAdWrapper(adObject, getAdUnitIds(), adUnit, null, (FyberRewardedHolder) getAdNetworkParams().getAdHolder(), getEventDispatcher());
    }

    @Override
    public void onAdActivityDisplayed(Activity activityObject) {
        super.onAdActivityDisplayed(activityObject);
        // A null activity skips reporting but still runs the base handling above.
        if (activityObject != null) {
            notifyEvent(activityObject, "onAdDisplayed");
        }
    }

    @Override
    public void refresh() {
        loadConfig();
    }

    @Override
    public void onAdLoaded(Object adObject) {
        super.onAdLoaded(adObject);
        FyberRewardedHolder wrapper = (FyberRewardedHolder) getAdNetworkParams().getAdHolder();
        // The loaded event is reported only when the holder exists and already has a webview ad.
        if (wrapper != null && wrapper.getWebViewAd() != null) {
            notifyEvent(wrapper.getWebViewAd(), "onAdLoaded");
        }
    }

    public final void loadConfig() {
        config = (InterstitialConfig6) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.FYBER, AdFormat.INTERSTITIAL);
    }

    public final void notifyEvent(Object webview, String methodName) {
        ReflectionRequest request = new ReflectionRequest(
                getAdNetworkParams().getCoroutineScope(),
                CacheType.FYBER_INTERSTITIAL_WEBVIEW,
                webview,
                config.getWebViewConfig().getActualMd(adHandle.getAdSdk(), AdFormat.INTERSTITIAL),
                blockChecker,
                FyberInterstitialAd2.class,
                methodName,
                null
        );
        // The method name tells the tracker which event, "onAdLoaded" or "onAdDisplayed", the
        // request belongs to.
        getTracker().extract(request);
    }
}
