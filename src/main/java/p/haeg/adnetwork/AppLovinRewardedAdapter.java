/*
 * Adapts an AppLovin rewarded ad. At construction it builds a feature manager that lists
 * AppLovin's two fullscreen activity classes and a player extractor chosen by SDK version, then
 * loads the rewarded config and binds a renderer. When an ad activity appears, a WebView
 * extraction request is issued. The player view is then looked up by package keys and published as
 * ON_AD_PLAYER_DATA_READY. extractAdObject keeps a weak reference to the ad, which attach later
 * hands to an AdReshowController; destroy releases that controller and clears the reference.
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


public class AppLovinRewardedAdapter extends AdNetworkBase {

    /**
     * Created for the mediator's SDK; it re-attaches bid data whenever the ad resumes.
     */
    public final BidHelper viewTracker;
    public AppLovinRewardedAdConfig rewardedAdapter;
    /**
     * Null until attach builds it; releaseMediaTracker sets it back to null, so a second release
     * does nothing.
     */
    public AdReshowController mediaTracker;
    /**
     * Set by extractAdObject and read by attach; held weakly so the ad object can still be
     * collected.
     */
    public WeakReference<Object> adRef;

    public AppLovinRewardedAdapter(AdNetworkParams appLovinRef) {
        super(appLovinRef, buildAdConfig(appLovinRef), false);
        viewTracker = new BidHelper(appLovinRef.getMediatorData().getAdSdk());
        // Loaded in the constructor so that later callbacks such as loadPlayerView,
        // notifyDisplayed and onResume can read rewardedAdapter.
        loadRewardedConfig();
        bindAndCreateRenderer(appLovinRef.getAdReference(), appLovinRef.getMediatorData(), null);
    }

    /**
     * Each branch builds a PlayerParams keyed by its own cache type, which is also passed along in
     * its string form.
     */
    public static AdCallback2 createPlayerAdapter(AdNetworkParams appLovinRef) {
        CacheType playerCache;
        // Newer SDK versions play through an AudioTrack, older ones through a MediaPlayer
        if (MaxBidHelper.INSTANCE.isVersionSupported(AppLovinAdNetwork.versionInfo.getVersion())) {
            playerCache = CacheType.APPLOVIN_REWARDED_JSON_AUDIO_TRACK;
            return new AudioTrackLoader(createPlayerRequest(appLovinRef, playerCache));
        } else {
            playerCache = CacheType.APPLOVIN_REWARDED_JSON_MEDIA_PLAYER;
            return new MediaPlayerAdapter(createPlayerRequest(appLovinRef, playerCache));
        }
    }

    public static FeatureManager buildAdConfig(AdNetworkParams adRequest) {
        // The player adapter comes from createPlayerAdapter, so the SDK version check runs once
        // for each adapter constructed.
        FeaturesParams adConfiguration = new FeaturesParams(adRequest.getEventBus(), adRequest.getCoroutineScope(), AdSdk.APPLOVIN, getActivityClassNames(), AdFormat.REWARDED, adRequest.getMediatorData().getAdSdk(), adRequest.getMediatorData().getAdUnitId(), createPlayerAdapter(adRequest), null);
        return new FeatureManager(adConfiguration);
    }

    public static List<String> getActivityClassNames() {
        // Returns a new mutable list on every call, holding both fullscreen activity class names.
        List<String> activityClassNames = new ArrayList<>();
        activityClassNames.add("com.applovin.adview.AppLovinFullscreenActivity");
        activityClassNames.add("com.applovin.adview.AppLovinFullscreenThemedActivity");
        return activityClassNames;
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        super.onAdActivityDisplayed(activity);
        // super handles the activity first; then WebView extraction and the player view lookup run
        // against it.
        loadPlayerView(activity);
    }

    public final void loadPlayerView(Activity activity) {
        notifyDisplayed(activity);
        // Searches the activity's views for one whose package matches any key in the JSON player
        // config; nothing is published when no view matches.
        View playerView = ViewFinder.findViewByPackageName(activity, rewardedAdapter.getPlayerConfig(AdDataType.JSON).getPlayerViewPackageKeys().toArray(new String[0]));
        if (playerView != null) {
            getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, playerView);
        }
    }

    @Override
    public JSONObject toJson(Object adObject) {
        // Returns the ad's JSON only when both the holder and its data exist; the data is expected
        // to be a JSONObject.
        AdData2 appLovinAdapter = adapter.getAdHolder();
        if (appLovinAdapter == null) {
            return null;
        }
        Object appLovinAdObject = appLovinAdapter.getData();
        if (appLovinAdObject != null) {
            return (JSONObject) appLovinAdObject;
        } else {
            return null;
        }
    }

    @Override
    public Object extractAdView(Object adObject) {
        return null;
    }

    public final void notifyDisplayed(Object adObject) {
        // Extraction runs on the request's coroutine scope with the JSON md value from the WebView
        // details and the verifier; onAdDisplayed is passed as the calling method name.
        ReflectionRequest request = new ReflectionRequest(getAdNetworkParams().getCoroutineScope(), CacheType.APPLOVIN_REWARDED_JSON_WEBVIEW, adObject, rewardedAdapter.getWebViewDetails().getJsonMD().intValue(), verifier, AppLovinRewardedAdapter.class, "onAdDisplayed", null);
        getTracker().extract(request);
    }

    @Override
    public void onResume() {
        // Either the config or its core section may be missing, and then no bid is attached.
        if (rewardedAdapter != null && rewardedAdapter.getCoreConfig() != null) {
            viewTracker.attachBid(rewardedAdapter.getCoreConfig(), getAdNetworkParams().getMediatorData());
        }
    }

    public final void releaseMediaTracker() {
        if (mediaTracker != null) {
            mediaTracker.release();
            mediaTracker = null;
        }
    }

    public final void loadRewardedConfig() {
        rewardedAdapter = (AppLovinRewardedAdConfig) AdNetworkManager.getInstance().getAdapter(AdSdk.APPLOVIN, AdFormat.REWARDED);
    }

    public static PlayerParams createPlayerRequest(AdNetworkParams appLovinRef, CacheType playerCache) {
        // Every player request describes AppLovin rewarded JSON data owned by the ad, with
        // separate dispatchers for extraction and for callbacks.
        return new PlayerParams(AdSdk.APPLOVIN, AdFormat.REWARDED, AdDataType.JSON, appLovinRef.getCoroutineScope(), playerCache, DeviceInfo.getPlayerExtractorDispatcher(), DeviceInfo.getCallbackDispatcher(), playerCache.toString(), PlayerConfigOwner.AD, null);
    }

    @Override
    public void bindAdData(Object adObject, AdInfo2 adInfo) {
        // The holder comes from the request params; without it no AppLovinRewardedAd is built and
        // adapter keeps its previous value.
        AdData2 appLovinAdapter = getAdNetworkParams().getAdHolder();
        if (appLovinAdapter == null) {
            return;
        }
        adapter = new AppLovinRewardedAd(adObject, getAdUnitIds(), adInfo, AdMarkupType.REWARDED_AD_JSON, (AdInstance) appLovinAdapter, getEventDispatcher());
    }

    @Override
    public Object extractAdObject(Object ad, String className) {
        // Returns the ad unchanged; only a weak reference is stored, for attach to use.
        adRef = new WeakReference<>(ad);
        return ad;
    }

    @Override
    public void attach(Object adObject) {
        // adRef comes from extractAdObject, which has to run first to give the tracker a target.
        startMediaTracking(adRef);
        onAdDisplayed(adObject);
    }

    public final void startMediaTracking(WeakReference<Object> weakRef) {
        try {
            // If building the controller throws, the error is logged and mediaTracker stays null;
            // the holder is cast to AdAdapter.
            mediaTracker = new AdReshowController(getEventDispatcher(), weakRef, AdFormat.REWARDED, CacheType.APPLOVIN_REWARDED_OBJECT, (AdAdapter) adapter.getAdHolder());
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    @Override
    public void destroy() {
        // super runs first, then the tracker and the weak reference are dropped; the null checks
        // make a repeated destroy skip parts already released.
        super.destroy();
        releaseMediaTracker();
        if (adRef != null) {
            adRef.clear();
            adRef = null;
        }
    }

}
