/*
 * Controls a Chartboost interstitial: construction builds feature settings with the two Chartboost
 * activity class names and a VAST player adapter, fetches the registered interstitial adapter and
 * then starts rendering with the mediator data. Load and display callbacks each send a reflection
 * request that reads VAST data using the adapter's webview details, and display also looks for the
 * video surface to hand to listeners. loadInterstitialAd has to run before any trackVastEvent
 * call, because that method reads interstitialAd.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.View;

import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

public class ChartboostInterstitialAd extends AbstractAdController {

    public InterstitialConfig9 interstitialAd;

    public ChartboostInterstitialAd(AdNetworkParams adContext) {
        // Settings come from a static factory because nothing on this instance is usable before
        // super returns.
        super(adContext, createAdSettings(adContext), false);
        loadInterstitialAd();
        handleRender(adContext.getAdReference(), adContext.getMediatorData(), null);
    }

    public static FeatureManager createAdSettings(AdNetworkParams adContext) {
        return new FeatureManager(new FeaturesParams(
                adContext.getEventBus(),
                adContext.getCoroutineScope(),
                AdSdk.CHARTBOOST,
                JsonUtils.toList(
                        "com.chartboost.sdk.view.CBImpressionActivity",
                        "com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity"
                ),
                AdFormat.INTERSTITIAL,
                adContext.getMediatorData().getAdSdk(),
                adContext.getMediatorData().getAdUnitId(),
                createVastPlayer(adContext),
                null
        ));
    }

    public static AdCallback2 createVastPlayer(AdNetworkParams adContext) {
        return new ExoPlayerMuteAdapter(new PlayerParams(
                AdSdk.CHARTBOOST,
                AdFormat.INTERSTITIAL,
                AdDataType.VAST,
                adContext.getCoroutineScope(),
                CacheType.CHARTBOOST_INTERSTITIAL_MEDIA_PLAYER,
                DeviceInfo.getPlayerExtractorDispatcher(),
                DeviceInfo.getCallbackDispatcher(),
                null,
                PlayerConfigOwner.AD,
                null
        ));
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        super.onAdActivityDisplayed(activity);
        attachPlayerView(activity);
        trackVastEvent(activity, "onAdDisplayed");
    }

    public final void attachPlayerView(Activity activity) {
        // Searches the activity's views for a SurfaceView by class name; if none is found, no
        // event is published.
        View view = ViewFinder.findViewByClassName(activity, new String[]{"android.view.SurfaceView"});
        if (view != null) {
            getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, view);
        }
    }

    @Override
    public void onAdLoaded(Object ad) {
        // The superclass handles the load first, then VAST data is requested from the loaded ad
        // object.
        super.onAdLoaded(ad);
        trackVastEvent(ad, "onAdLoaded");
    }

    public final void loadInterstitialAd() {
        interstitialAd = (InterstitialConfig9) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.CHARTBOOST, AdFormat.INTERSTITIAL);
    }

    @Override
    public void renderAd(Object view, AdInfo2 adData) {
        // A construction failure is logged and adWrapper keeps its previous value.
        try {
            this.adWrapper = new ChartboostAdWrapper(
                    view, getAdUnitIds(), adData, AdMarkupType.INTERSTITIAL_VAST,
                    (AdAdapter) getAdNetworkParams().getAdHolder(),
                    getEventDispatcher()
            );
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    @Override
    public void attach(Object adObject) {
        // Attaching counts as display for this format.
        onAdDisplayed(adObject);
    }

    public final void trackVastEvent(Object ad, String source) {
        // ad is whatever object the callback received, the activity on display or the loaded ad,
        // and source names the callback.
        getTracker().extract(new ReflectionRequest(
                getAdNetworkParams().getCoroutineScope(),
                CacheType.CHARTBOOST_INTERSTITIAL_WEBVIEW,
                ad,
                interstitialAd.getWebViewDetails().getVastMD(),
                this.verifier,
                ChartboostInterstitialAd.class,
                source,
                null
        ));
    }
}
