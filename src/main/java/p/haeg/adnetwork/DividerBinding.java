/*
 * Binds a Chartboost interstitial for inspection. The constructor builds a feature manager that
 * watches the two Chartboost activity classes and includes a media-player helper, then loads the
 * Chartboost interstitial config before binding the ad. The load and display callbacks each start
 * a reflection extraction of the JSON web-view data through the tracker, and that step reads the
 * config. When an ad activity appears, a SurfaceView found in it is published as player data.
 * toJson and extractAdObject return the data held by the adapter or by the ad reference.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.View;

import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import org.json.JSONObject;

public class DividerBinding extends AdNetworkBase {

    /**
     * Set by loadWrapper; sendJsonEvent reads its web-view details, so it must be loaded before
     * any load or display callback fires.
     */
    public InterstitialConfig9 interstitialWrapper;

    public DividerBinding(AdNetworkParams data) {
        super(data, createAdParams(data), false);
        // Runs before binding so that the config is already in place when later events read it.
        loadWrapper();
        bindAndCreateRenderer(data.getAdReference(), data.getMediatorData(), null);
    }

    /**
     * Static, because it is evaluated as a super() argument before the instance fields exist.
     */
    public static FeatureManager createAdParams(AdNetworkParams data) {
        FeaturesParams params =
                new FeaturesParams(
                        data.getEventBus(),
                        data.getCoroutineScope(),
                        AdSdk.CHARTBOOST,
                        java.util.Arrays.asList(
                                "com.chartboost.sdk.view.CBImpressionActivity",
                                "com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity"),
                        AdFormat.INTERSTITIAL,
                        data.getMediatorData().getAdSdk(),
                        data.getMediatorData().getAdUnitId(),
                        createMediaPlayerParams(data),
                        null
                );
        return new FeatureManager(params);
    }

    /**
     * Player helper for Chartboost interstitial JSON ads, with Main as the first dispatcher and IO
     * as the second.
     */
    public static AdCallback2 createMediaPlayerParams(AdNetworkParams data) {
        PlayerParams playerParams =
                new PlayerParams(
                        AdSdk.CHARTBOOST,
                        AdFormat.INTERSTITIAL,
                        AdDataType.JSON,
                        data.getCoroutineScope(),
                        CacheType.CHARTBOOST_INTERSTITIAL_MEDIA_PLAYER,
                        kotlinx.coroutines.Dispatchers.getMain(),
                        kotlinx.coroutines.Dispatchers.getIO(),
                        null, PlayerConfigOwner.AD, null);
        return new ExoPlayerMuteAdapter(playerParams);
    }

    @Override
    public void attach(Object container) {
        super.attach(container);
        // The second argument tags which callback started the extraction, here the display.
        sendJsonEvent(container, "onAdDisplayed");
    }

    @Override
    public void onAdLoaded(Object container) {
        super.onAdLoaded(container);
        sendJsonEvent(container, "onAdLoaded");
    }


    @Override
    public Object extractAdView(Object container) {
        // This format exposes no ad view, so null is returned.
        return null;
    }

    @Override
    public JSONObject toJson(Object container) {
        // Returns the holder's data cast to JSONObject; null when there is no holder or no data,
        // and the cast throws if the data is some other type.
        AdData2<?> adInfo = this.adapter.getAdHolder();
        if (adInfo == null) {
            return null;
        }
        Object data = adInfo.getData();
        if (data != null) {
            return (JSONObject) data;
        }
        return null;
    }


    @Override
    public void onAdActivityDisplayed(Activity activity) {
        super.onAdActivityDisplayed(activity);

        // Looks for a video surface by class name and publishes it only when one is found.
        View view = ViewFinder.findViewByClassName(activity, new String[]{"android.view.SurfaceView"});
        if (view != null) {
            this.getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, view);
        }
    }

    @Override
    public Object extractAdObject(Object container, String code) {
        // Ignores both arguments and reads the data from the ad reference of the network params.
        AdData2<?> adInfo = (AdData2<?>) getAdNetworkParams().getAdReference();
        if (adInfo != null) {
            return adInfo.getData();
        }
        return null;
    }

    @Override
    public void bindAdData(Object container, AdInfo2 data) {
        try {
            // If construction throws, the exception is only logged and adapter keeps its previous
            // value.
            this.adapter = new ChartboostAdWrapper(container, getAdUnitIds(), data, AdMarkupType.INTERSTITIAL_AD_JSON, (AdAdapter) getAdNetworkParams().getAdReference(), getEventDispatcher());
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    public final void loadWrapper() {
        AdNetworkManager manager = AdNetworkManager.getDefaultInstance();
        this.interstitialWrapper = (InterstitialConfig9) manager.getAdapter(AdSdk.CHARTBOOST, AdFormat.INTERSTITIAL);
    }

    public final void sendJsonEvent(Object container, String originatedFrom) {
        EventBus context = this.getEventDispatcher();
        kotlinx.coroutines.CoroutineScope holder = getAdNetworkParams().getCoroutineScope();
        CacheType type = CacheType.CHARTBOOST_INTERSTITIAL_JSON_WEBVIEW;
        Object data = container;
        // The priority value comes from the config's web-view details, which is why loadWrapper
        // must have run.
        int priority = this.interstitialWrapper.getWebViewDetails().getJsonMD();
        AdFormat format = this.adFormat;
        Class currentClass = DividerBinding.class;
        // verifier is inherited; the request pairs the JSON web-view cache type with the container
        // as the object to inspect.
        getTracker().extract(new ReflectionRequest(holder, type, data, priority, verifier, currentClass, originatedFrom, null));
    }
}
