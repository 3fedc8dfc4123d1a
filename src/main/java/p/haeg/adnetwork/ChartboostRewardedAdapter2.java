/*
 * Adapts a rewarded ad by building a feature manager with two of the SDK's activity class names
 * and a muting player adapter, looking up the rewarded config and binding the renderer. Load and
 * display events start reflective extraction requests through the tracker, and toJson and
 * extractAdObject return data held by the ad holders.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.View;

import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import org.json.JSONObject;

public class ChartboostRewardedAdapter2 extends AdNetworkBase {

    public RewardedConfig rewardedAdapter;

    // ########## Constructor and Dependencies ##########

    public ChartboostRewardedAdapter2(AdNetworkParams adNetworkParams) {
        // createAdObject is static because its result is needed before the superclass constructor
        // finishes.
        super(adNetworkParams, createAdObject(adNetworkParams), false);
        // Must run before any sendAdEvent, which reads rewardedAdapter without a null check.
        initRewardedAdapter();
        bindAndCreateRenderer(adNetworkParams.getAdReference(), adNetworkParams.getMediatorData(), null);
    }

    public static FeatureManager createAdObject(AdNetworkParams adNetworkParams) {
        FeaturesParams featuresParams = new FeaturesParams(
                adNetworkParams.getEventBus(),
                adNetworkParams.getCoroutineScope(),
                AdSdk.CHARTBOOST,
                JsonUtils.toList(
                        "com.chartboost.sdk.view.CBImpressionActivity",
                        "com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity"
                ),
                AdFormat.REWARDED,
                adNetworkParams.getMediatorData().getAdSdk(),
                adNetworkParams.getMediatorData().getAdUnitId(),
                createPlayerConfig(adNetworkParams),
                null
        );
        return new FeatureManager(featuresParams);
    }

    public static AdCallback2 createPlayerConfig(AdNetworkParams adNetworkParams) {
        PlayerParams config = new PlayerParams(
                AdSdk.CHARTBOOST,
                AdFormat.REWARDED,
                AdDataType.JSON,
                adNetworkParams.getCoroutineScope(),
                CacheType.CHARTBOOST_REWARDED_MEDIA_PLAYER,
                DeviceInfo.getPlayerExtractorDispatcher(),
                DeviceInfo.getCallbackDispatcher(),
                null,
                PlayerConfigOwner.AD,
                null
        );
        return new ExoPlayerMuteAdapter(config);
    }

    // ########## Core Public Methods ##########

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        super.onAdActivityDisplayed(activity);
        // Looks for a SurfaceView in the activity and publishes it as player data, and publishes
        // nothing when none is found.
        View rootView = ViewFinder.findViewByClassName(
                activity,
                new String[]{"android.view.SurfaceView"});
        if (rootView != null) {
            getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, rootView);
        }
    }

    @Override
    public JSONObject toJson(Object dataObject) {
        // Ignores dataObject and returns the adapter holder's data. The cast throws
        // ClassCastException when that data is not a JSONObject.
        Object data = null;
        AdData2 adData = adapter.getAdHolder();
        if (adData != null) {
            data = adData.getData();
        }
        return (data != null) ? (JSONObject) data : null;
    }

    @Override
    public Object extractAdView(Object instance) {
        // Starts extraction and returns null, so no view is handed back here.
        sendAdEvent(instance, "onAdDisplayedExcludeData");
        return null;
    }

    @Override
    public void onAdLoaded(Object instance) {
        super.onAdLoaded(instance);
        sendAdEvent(instance, "onAdLoaded");
    }

    public final void initRewardedAdapter() {
        rewardedAdapter = (RewardedConfig) AdNetworkManager.getDefaultInstance().getAdapter(
                AdSdk.CHARTBOOST,
                AdFormat.REWARDED
        );
    }

    public final void sendAdEvent(Object instance, String data) {
        CacheType type = CacheType.CHARTBOOST_REWARDED_JSON_WEBVIEW;
        // The extraction request carries the config's JSON webview value, the ad instance and a
        // text tag that names the event.
        int md = rewardedAdapter.getWebViewDetails().getJsonMD();
        ReflectionRequest eventTask = new ReflectionRequest(
                getAdNetworkParams().getCoroutineScope(),
                type,
                instance,
                md,
                verifier,
                ChartboostRewardedAdapter2.class,
                data,
                null);
        getTracker().extract(eventTask);
    }

    @Override
    public void bindAdData(Object adObject, AdInfo2 mediatorData) {
        // A failure is only logged, and adapter keeps its earlier value.
        try {
            AdAdapter adAdapter = (AdAdapter) getAdNetworkParams().getAdHolder();
            adapter = new ChartboostAdWrapper(
                    adObject,
                    getAdUnitIds(),
                    mediatorData,
                    AdMarkupType.REWARDED_AD_JSON,
                    adAdapter,
                    getEventDispatcher()
            );
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    @Override
    public Object extractAdObject(Object adObject, String data) {
        // Both arguments are ignored, and the result is the params holder's data or null.
        AdData2 adData = getAdNetworkParams().getAdHolder();
        return adData != null ? adData.getData() : null;
    }
}
