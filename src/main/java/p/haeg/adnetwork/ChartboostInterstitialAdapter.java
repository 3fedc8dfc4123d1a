/*
 * Controls Chartboost interstitial ads on top of BaseAdController. The constructor builds a
 * FeatureManager that names the two Chartboost activity classes and an ExoPlayerMuteAdapter
 * callback. It then fetches the Chartboost interstitial config from AdNetworkManager and calls
 * onAdRendered. When an ad activity is displayed, a SurfaceView found in it is published as player
 * data, and the tracker is asked to extract the WebView by reflection after the configured minimal
 * delay. On load the ad is reported as not verified, with reason AD_VALIDATED_ON_DISPLAY. refresh
 * fetches the config again.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.View;

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

public class ChartboostInterstitialAdapter extends BaseAdController {

    public InterstitialConfig9 chartboostAdapter;

    public ChartboostInterstitialAdapter(final AdNetworkParams adNetworkParams) {
        // The superclass constructor runs while chartboostAdapter is still null. onAdRendered is
        // called only after loadChartboostAdapter has set it.
        super(adNetworkParams, createFeatureManager(adNetworkParams), false);
        loadChartboostAdapter();
        onAdRendered(null, adNetworkParams.getMediatorData(), null, null);
    }

    /**
     * Static because it is evaluated as an argument to super(...), before the instance exists.
     */
    public static FeatureManager createFeatureManager(AdNetworkParams adNetworkParams) {
        return new FeatureManager(new FeaturesParams(
                adNetworkParams.getEventBus(),
                adNetworkParams.getCoroutineScope(),
                AdSdk.CHARTBOOST,
                JsonUtils.toList("com.chartboost.sdk.view.CBImpressionActivity", "com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity"),
                AdFormat.INTERSTITIAL,
                adNetworkParams.getMediatorData().getAdSdk(),
                adNetworkParams.getMediatorData().getAdUnitId(),
                createAdCallback(adNetworkParams),
                null));


    }

    /**
     * Player callback parameters: MRAID data type, the Chartboost interstitial media-player cache
     * type, and the extractor and callback dispatchers from DeviceInfo.
     */
    public static AdCallback2 createAdCallback(AdNetworkParams adNetworkParams) {
        return new ExoPlayerMuteAdapter(new PlayerParams(
                AdSdk.CHARTBOOST,
                AdFormat.INTERSTITIAL,
                AdDataType.MRAID,
                adNetworkParams.getCoroutineScope(),
                CacheType.CHARTBOOST_INTERSTITIAL_MEDIA_PLAYER,
                DeviceInfo.getPlayerExtractorDispatcher(),
                DeviceInfo.getCallbackDispatcher(),
                null,
                PlayerConfigOwner.AD,
                null));
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        super.onAdActivityDisplayed(activity);
        // attachSurfaceView is called even when activity is null; only attachWebView is skipped in
        // that case.
        attachSurfaceView(activity);
        if (activity != null) {
            attachWebView(activity);
        }
    }

    public final void attachSurfaceView(Activity activity) {
        // Looks up a view of class android.view.SurfaceView; if none is found, nothing is
        // published.
        View video = ViewFinder.findViewByClassName(activity, new String[]{"android.view.SurfaceView"});
        if (video != null) {
            getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, video);
        }
    }

    public final void attachWebView(Object activity) {
        // The minimal delay comes from the WebView details in the Chartboost config for adHandle's
        // SDK and INTERSTITIAL. Both chartboostAdapter and adHandle are dereferenced here, so
        // onAdObjectReady must have set adHandle first.
        getTracker().extract(new ReflectionRequest
                (
                        getAdNetworkParams().getCoroutineScope(), //coroutine scope for launching job

                        CacheType.CHARTBOOST_INTERSTITIAL_WEBVIEW, //cache type

                        activity, //root object

                        chartboostAdapter.getWebViewDetails()
                                .getActualMd(adHandle.getAdSdk(), AdFormat.INTERSTITIAL).intValue(), // minimal delay

                        blockChecker, //window checker

                        ChartboostInterstitialAdapter.class, //caller class

                        "onAdDisplayed", //caller method

                        null

                )

        );
    }

    @Override
    public void onAdLoaded(Object adObject) {
        super.onAdLoaded(adObject);
        // Runs only when ad unit params exist, and passes on the mediator's ad object, the ad unit
        // id and the listener.
        if (getAdNetworkParams().getAdUnitParams() != null) {
            getAdNetworkParams().getAdUnitParams().reportNotVerified(
                    getAdNetworkParams().getMediatorData().getAdObject(),
                    AdFormat.INTERSTITIAL,
                    AdSdk.CHARTBOOST,
                    getAdNetworkParams().getMediatorData().getAdUnitId(),
                    DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY,
                    getAdNetworkParams().getListener());
        }
    }

    public final void loadChartboostAdapter() {
        // The cast expects AdNetworkManager to return an InterstitialConfig9 for CHARTBOOST and
        // INTERSTITIAL; any other type throws ClassCastException.
        chartboostAdapter = (InterstitialConfig9) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.CHARTBOOST, AdFormat.INTERSTITIAL);
    }

    @Override
    public void onAdObjectReady(Object adObject, AdInfo2 adInfo) {
        // If building the wrapper throws, the exception is logged and adHandle keeps its previous
        // value.
        try {
            adHandle = new ChartboostAdWrapper(adObject, getAdUnitIds(), adInfo, null, (AdAdapter) getAdNetworkParams().getAdHolder(), getEventDispatcher());
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    @Override
    public void refresh() {
        loadChartboostAdapter();
    }
}
