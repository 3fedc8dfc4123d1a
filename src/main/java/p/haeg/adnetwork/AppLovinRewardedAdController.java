/*
 * Drives an AppLovin rewarded ad through the shared controller. The constructor builds a
 * FeatureManager with AppLovin's full-screen activity names and a VAST player extractor, loads the
 * rewarded config and starts rendering. onAdLoaded keeps a weak reference to the ad, and attach
 * wraps it in an AdReshowController. onAdActivityDisplayed looks for the player view and starts a
 * web view extraction in the shown activity.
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
import java.util.Objects;

public class AppLovinRewardedAdController extends AbstractAdController {

    public AppLovinRewardedAdConfig adConfig;
    public final BidHelper displayTracker;

    public AdReshowController rewardedObjectTracker;
    public WeakReference<Object> adObjectRef;

    public AppLovinRewardedAdController(AdNetworkParams adNetworkParams) {
        super(adNetworkParams, createAdRequest(adNetworkParams), false);
        displayTracker = new BidHelper(adNetworkParams.getMediatorData().getAdSdk());
        // adConfig has to be loaded before handleRender, and it is read later by attachPlayerView
        // and onResume.
        initAdConfig();
        handleRender(adNetworkParams.getAdReference(), adNetworkParams.getMediatorData(), null);
    }

    public static FeatureManager createAdRequest(AdNetworkParams adNetworkParams) {
        return new FeatureManager(
                new FeaturesParams(
                        adNetworkParams.getEventBus(),
                        adNetworkParams.getCoroutineScope(),
                        AdSdk.APPLOVIN,
                        getFullscreenActivityNames(),
                        AdFormat.REWARDED,
                        adNetworkParams.getMediatorData().getAdSdk(),
                        adNetworkParams.getMediatorData().getAdUnitId(),
                        createPlayer(adNetworkParams),
                        null
                )
        );
    }

    public static AdCallback2 createPlayer(AdNetworkParams adNetworkParams) {
        // A supported AppLovin SDK version gets AudioTrackLoader with the audio-track cache type.
        // Any other version gets MediaPlayerAdapter with the media-player cache type.
        if (MaxBidHelper.INSTANCE.isVersionSupported(AppLovinAdNetwork.versionInfo.getVersion())) {
            return new AudioTrackLoader(buildPlayerRequest(adNetworkParams, CacheType.APPLOVIN_REWARDED_VAST_AUDIO_TRACK));
        } else {
            return new MediaPlayerAdapter(buildPlayerRequest(adNetworkParams, CacheType.APPLOVIN_REWARDED_VAST_MEDIA_PLAYER));
        }
    }

    public static List<String> getFullscreenActivityNames() {
        List<String> activityNames = new ArrayList<>();
        activityNames.add("com.applovin.adview.AppLovinFullscreenActivity");
        activityNames.add("com.applovin.adview.AppLovinFullscreenThemedActivity");
        return activityNames;
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        super.onAdActivityDisplayed(activity);
        attachPlayerView(activity);
    }

    public final void attachPlayerView(Activity activity) {
        // Without an activity, nothing is searched for or extracted.
        if (activity == null) {
            return;
        }

        // The view is looked up by the VAST player config's package keys. ON_AD_PLAYER_DATA_READY
        // is published only when a view is found, but the web view extraction below runs either
        // way.
        View playerView = ViewFinder.findViewByPackageName(
                activity,
                adConfig.getPlayerConfig(AdDataType.VAST)
                        .getPlayerViewPackageKeys()
                        .toArray(new String[0])
        );
        if (playerView != null) {
            getEventDispatcher().publish(
                    AdEvent.ON_AD_PLAYER_DATA_READY,
                    playerView
            );
        }
        getTracker().extract(new ReflectionRequest(
                getAdNetworkParams().getCoroutineScope(),
                CacheType.APPLOVIN_REWARDED_VAST_WEBVIEW,
                activity,
                adConfig.getWebViewDetails().getVastMD(),
                verifier,
                AppLovinRewardedAdController.class,
                "onAdDisplayed",
                null
        ));
    }

    @Override
    public void onAdLoaded(Object rewardedAdObject) {
        super.onAdLoaded(rewardedAdObject);
        // A weak reference does not keep the ad reachable, and attach reads it later.
        adObjectRef = new WeakReference<>(rewardedAdObject);
    }

    @Override
    public void onResume() {
        // Each resume attaches the bid from the core config and the mediator data.
        displayTracker.attachBid(adConfig.getCoreConfig(), getAdNetworkParams().getMediatorData());
    }

    @Override
    public void renderAd(Object adObject, AdInfo2 adData) {
        List<String> fullscreenActivityNames =
                getAdUnitIds();
        AdMarkupType adMarkupType = AdMarkupType.REWARDED_AD_VAST;
        // requireNonNull throws when the ad holder is missing.
        AdInstance adInstance = (AdInstance) Objects.requireNonNull(getAdNetworkParams().getAdHolder());
        EventBus eventBus = getEventDispatcher();
        adWrapper = new AppLovinRewardedAd(adObject, fullscreenActivityNames, adData, adMarkupType, adInstance, eventBus);
    }

    @Override
    public void attach(Object adObject) {
        // If attach runs before onAdLoaded, adObjectRef is still null and the tracker is given
        // null.
        createRewardedObject(adObjectRef);
        onAdDisplayed(adObject);
    }

    public final void releaseRewardedObject() {
        if (rewardedObjectTracker != null) {
            rewardedObjectTracker.release();
            rewardedObjectTracker = null;
        }
    }

    public final void createRewardedObject(WeakReference<Object> adObject) {
        try {
            // Needs adWrapper from renderAd. Any exception, such as a missing wrapper or a failed
            // cast of the ad holder, is logged, and rewardedObjectTracker keeps its earlier value.
            rewardedObjectTracker = new AdReshowController(
                    getEventDispatcher(),
                    adObject,
                    AdFormat.REWARDED,
                    CacheType.APPLOVIN_REWARDED_OBJECT,
                    (AdAdapter) adWrapper.getAdHolder()
            );
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    public final void initAdConfig() {
        // The cast throws ClassCastException unless the manager's AppLovin rewarded adapter is an
        // AppLovinRewardedAdConfig.
        adConfig = (AppLovinRewardedAdConfig) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.APPLOVIN, AdFormat.REWARDED);
    }

    @Override
    public void destroy() {
        // The superclass is torn down first, then the tracker is released and the weak reference
        // is cleared.
        super.destroy();
        releaseRewardedObject();
        if (adObjectRef != null) {
            adObjectRef.clear();
            adObjectRef = null;
        }
    }

    public static PlayerParams buildPlayerRequest(AdNetworkParams adNetworkParams, CacheType cacheType) {
        return new PlayerParams(
                AdSdk.APPLOVIN,
                AdFormat.REWARDED,
                AdDataType.VAST,
                adNetworkParams.getCoroutineScope(),
                cacheType,
                DeviceInfo.getPlayerExtractorDispatcher(),
                DeviceInfo.getCallbackDispatcher(),
                cacheType.toString(),
                PlayerConfigOwner.AD,
                null
        );
    }
}
