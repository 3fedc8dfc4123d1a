/*
 * Builds the Chartboost rewarded VAST controller. The constructor gives the base controller a
 * feature manager that watches Chartboost's impression and embedded-browser activities and uses an
 * ExoPlayer mute adapter as the player. It then loads the rewarded config and passes the ad
 * reference and mediator data to handleRender. Loading and displaying each start a reflection
 * search for the web view, and displaying also publishes the SurfaceView as player data.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.View;

import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

/**
 * Chartboost rewarded VAST controller, which ChartboostRewardedFactory builds for VAST markup: the
 * rewarded counterpart of ChartboostInterstitialAd. Its player is the ad activity's SurfaceView and
 * its web view is tracked on load and on display; the wrapper reads the factory's AdAdapter.
 */
public class ChartboostVastAd extends AbstractAdController {

    /**
     * trackVastEvent reads this for the web view's search depth, so it must be set before any load
     * or display event arrives.
     */
    public RewardedConfig rewardedConfig;

    public ChartboostVastAd(AdNetworkParams adContext) {
        super(adContext, createAdSettings(adContext), false);
        // trackVastEvent reads the config, so it is loaded before rendering starts.
        loadRewardedConfig();
        handleRender(adContext.getAdReference(), adContext.getMediatorData(), null);
    }

    /**
     * Static because it runs inside the super call, before this controller's fields exist.
     */
    public static FeatureManager createAdSettings(AdNetworkParams adContext) {
        return new FeatureManager(new FeaturesParams(
                adContext.getEventBus(),
                adContext.getCoroutineScope(),
                AdSdk.CHARTBOOST,
                JsonUtils.toList(
                        "com.chartboost.sdk.view.CBImpressionActivity",
                        "com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity"
                ),
                AdFormat.REWARDED,
                adContext.getMediatorData().getAdSdk(),
                adContext.getMediatorData().getAdUnitId(),
                createVastPlayer(adContext),
                null
        ));
    }

    /**
     * Static for the same reason: createAdSettings builds it before the controller exists.
     */
    public static AdCallback2 createVastPlayer(AdNetworkParams adContext) {
        return new ExoPlayerMuteAdapter(new PlayerParams(
                AdSdk.CHARTBOOST,
                AdFormat.REWARDED,
                AdDataType.VAST,
                adContext.getCoroutineScope(),
                CacheType.CHARTBOOST_REWARDED_MEDIA_PLAYER,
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
        // Player data is published only when a SurfaceView is found, and the web view search runs
        // either way.
        View view = ViewFinder.findViewByClassName(activity, new String[]{"android.view.SurfaceView"});
        if (view != null) {
            getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, view);
        }
        trackVastEvent(activity, "onAdDisplayed");
    }

    @Override
    public void onAdLoaded(Object ad) {
        super.onAdLoaded(ad);
        trackVastEvent(ad, "onAdLoaded");
    }

    /**
     * The adapter registered for Chartboost rewarded must be a RewardedConfig, or this cast
     * throws.
     */
    public final void loadRewardedConfig() {
        rewardedConfig = (RewardedConfig) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.CHARTBOOST, AdFormat.REWARDED);
    }

    @Override
    public void renderAd(Object view, AdInfo2 adData) {
        try {
            // If the wrapper cannot be built, the exception is logged and adWrapper keeps its
            // previous value.
            this.adWrapper = new ChartboostAdWrapper(
                    view, getAdUnitIds(), adData, AdMarkupType.REWARDED_AD_VAST,
                    (AdAdapter) getAdNetworkParams().getAdHolder(),
                    getEventDispatcher()
            );
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    @Override
    public void attach(Object adObject) {
        // For this controller, attaching the ad object counts as displaying it.
        onAdDisplayed(adObject);
    }

    public final void trackVastEvent(Object ad, String source) {
        // The search covers the ad or activity down to the config's VAST depth and tags each
        // request with this class and its source name.
        getTracker().extract(new ReflectionRequest(
                getAdNetworkParams().getCoroutineScope(),
                CacheType.CHARTBOOST_REWARDED_WEBVIEW,
                ad,
                rewardedConfig.getWebViewDetails().getVastMD(),
                this.verifier,
                ChartboostVastAd.class,
                source,
                null
        ));
    }
}
