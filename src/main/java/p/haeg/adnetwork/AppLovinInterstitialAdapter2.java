/*
 * Follows an AppLovin interstitial once it is shown. When the ad activity is displayed, it sends
 * an "onAdDisplayed" reflection request for the activity, publishes the player view found by the
 * configured package keys, and repeats the event for the weakly held ad object. The constructor
 * fetches InterstitialConfig2 from AdNetworkManager and builds FeatureManager params around an
 * AudioTrackLoader for JSON audio-track data. attach holds the ad weakly and starts an
 * AdReshowController, and destroy releases both. toJson and startPlayer read adapter, which
 * bindAdData assigns.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.View;

import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppLovinInterstitialAdapter2 extends AdNetworkBase {

    public InterstitialConfig2 interstitialAdapter;
    public AdReshowController adPlayerHolder;
    /**
     * Weak so this adapter does not keep the ad object reachable; set by attach and cleared in
     * destroy.
     */
    public WeakReference<Object> adRefHolder;
    public final BidHelper adPlayerConfigHelper;

    public AppLovinInterstitialAdapter2(AdNetworkParams params) {
        super(params, createParams(params), false);
        adPlayerConfigHelper = new BidHelper(params.getMediatorData().getAdSdk());
        // Runs before bindAndCreateRenderer so interstitialAdapter is already set if that call
        // reaches overrides such as extractAdObject.
        initAdapter();
        bindAndCreateRenderer(params.getAdReference(), params.getMediatorData(), null);
    }

    /**
     * Static because it is evaluated as an argument to super, before any instance method may be
     * called.
     */
    public static FeatureManager createParams(AdNetworkParams params) {
        return new FeatureManager(new FeaturesParams(
                params.getEventBus(),
                params.getCoroutineScope(),
                AdSdk.APPLOVIN,
                getCloseActivities(),
                AdFormat.INTERSTITIAL,
                params.getMediatorData().getAdSdk(),
                params.getMediatorData().getAdUnitId(),
                createCallback(params), null
        ));
    }

    public static AdCallback2 createCallback(AdNetworkParams params) {
        return new AudioTrackLoader(new PlayerParams(AdSdk.APPLOVIN,
                AdFormat.INTERSTITIAL,
                AdDataType.JSON,
                params.getCoroutineScope(),
                CacheType.APPLOVIN_INTERSTITIAL_JSON_AUDIO_TRACK,
                DeviceInfo.getPlayerExtractorDispatcher(),
                DeviceInfo.getCallbackDispatcher(),
                CacheType.APPLOVIN_INTERSTITIAL_JSON_AUDIO_TRACK.toString(),
                PlayerConfigOwner.AD, null));
    }

    public static List<String> getCloseActivities() {
        ArrayList<String> closeActivities = new ArrayList<>();
        // A new list on each call, holding two fully qualified full-screen activity class names.
        closeActivities.add("com.applovin.adview.AppLovinFullscreenActivity");
        closeActivities.add("com.applovin.adview.AppLovinFullscreenThemedActivity");
        return closeActivities;
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        super.onAdActivityDisplayed(activity);
        notifyAdDisplayed(activity);
    }

    public final void notifyAdDisplayed(Activity activity) {
        // A null activity sends nothing, not even the event for the ad object.
        if (activity == null) return;

        sendWebViewEvent(activity, "onAdDisplayed");
        View foundView = ViewFinder.findViewByPackageName(activity,
                interstitialAdapter.getPlayerConfig(AdDataType.JSON)
                        .getPlayerViewPackageKeys()
                        .toArray(new String[0]));
        // ON_AD_PLAYER_DATA_READY is published only when a view matching one of the package keys
        // is found.
        if (foundView != null) {
            getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, foundView);
        }

        // Non-null only after attach; the event is skipped once the ad object has been collected.
        if (adRefHolder != null) {
            Object adObject = adRefHolder.get();
            if (adObject != null) {
                sendWebViewEvent(adObject, "onAdDisplayed");
            }
        }
    }

    @Override
    public JSONObject toJson(Object adObject) {
        // The result comes from the adapter's holder, not from adObject: its data cast to
        // JSONObject, or null when the holder or its data is null.
        AdData2 adInstance = adapter.getAdHolder();
        if (adInstance == null) {
            return null;
        }
        Object jsonObj = adInstance.getData();
        if (jsonObj != null) {
            return (JSONObject) jsonObj;
        }
        return null;
    }

    @Override
    public void onResume() {
        // Attaches bid data for the configured ad networks and the mediator data on every resume.
        adPlayerConfigHelper.attachBid(interstitialAdapter.getAdNetworks(), getAdNetworkParams().getMediatorData());
    }

    public final void releasePlayer() {
        // Releases and nulls the controller, so a second call does nothing.
        if (adPlayerHolder != null) {
            adPlayerHolder.release();
            adPlayerHolder = null;
        }
    }

    public final void initAdapter() {
        interstitialAdapter = (InterstitialConfig2) AdNetworkManager
                .getDefaultInstance()
                .getAdapter(AdSdk.APPLOVIN, AdFormat.INTERSTITIAL);
    }

    public final void sendWebViewEvent(Object adObject, String function) {
        getTracker().extract(
                new ReflectionRequest(
                        getAdNetworkParams().getCoroutineScope(),
                        CacheType.APPLOVIN_INTERSTITIAL_JSON_WEBVIEW,
                        adObject,
                        interstitialAdapter.getWebviewConfig().getJsonMD().intValue(),
                        verifier,
                        AppLovinInterstitialAdapter2.class,
                        function,
                        null
                )
        );
    }

    @Override
    public void bindAdData(Object adObject, AdInfo2 adData) {
        AdData2 adInstance = getAdNetworkParams().getAdHolder();
        // With no ad holder, adapter keeps its previous value.
        if (adInstance == null) return;

        this.adapter = new AppLovinAdWrapper(adObject, getAdUnitIds(), adData,
                AdMarkupType.INTERSTITIAL_AD_JSON, (AdInstance) adInstance, getEventDispatcher());
    }

    @Override
    public Object extractAdObject(Object adObject, String adUnitId) {
        // Sends "onAdLoadedExcludeData" for the object and returns the same object unchanged.
        sendWebViewEvent(adObject, "onAdLoadedExcludeData");
        return adObject;
    }

    @Override
    public Object extractAdView(Object adObject) {
        return null;
    }

    @Override
    public void attach(Object adObject) {
        adRefHolder = new WeakReference<>(adObject);
        // Order: store the weak reference, start the controller with it, then report the display.
        startPlayer(adRefHolder);
        onAdDisplayed(adObject);
    }

    @Override
    public void destroy() {
        // super.destroy runs before the controller is released and the reference cleared.
        super.destroy();
        releasePlayer();
        if (adRefHolder != null) {
            adRefHolder.clear();
            adRefHolder = null;
        }
    }

    public final void startPlayer(WeakReference<Object> ref) {
        try {
            adPlayerHolder = new AdReshowController(
                    getEventDispatcher(),
                    ref,
                    AdFormat.INTERSTITIAL,
                    CacheType.APPLOVIN_INTERSTITIAL_OBJECT,
                    (AdAdapter) adapter.getAdHolder()
            );
        } catch (Exception e) {
            // A failed construction is only logged; adPlayerHolder keeps its previous value.
            MibeFenLogger.logException(e);
        }
    }
}
