/*
 * Builds the rewarded VAST controller for Fyber. The constructor creates a feature manager that
 * watches the Fyber full-screen activity with a VAST audio-track loader, then loads the Fyber
 * rewarded config, then renders with the holder. renderAd wraps the ad together with that holder.
 * On display, the config's player keys and web view entry drive the player lookup and the
 * extraction.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.View;

import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

/**
 * Controller for Fyber rewarded VAST video ads, the rewarded counterpart of FyberInterstitialVast
 * (FyberRewardedFactory builds it when the holder found a VAST tag; FyberRewardedAd2 serves the
 * others). The factory hands the holder in as the ad reference. When the ad activity is shown it
 * locates the player view and reports the display through the web view extractor.
 */
public class FyberRewardedAd extends AbstractAdController {

    /**
     * Fyber's rewarded config. onAdActivityDisplayed reads its player view keys and its web view
     * entry, so it must be loaded before the ad can display.
     */
    public RewardedConfig3 mediatorConfig;

    public FyberRewardedAd(AdNetworkParams params) {
        super(params, new FeatureManager(createFeaturesParams(params)), false);
        // Runs before handleRender, so mediatorConfig is already set when the display callback
        // dereferences it.
        loadMediatorConfig();
        handleRender(params.getAdReference(), params.getMediatorData(), new VastDataEnricher());
    }

    /**
     * The player params mark the ad data as VAST and uncacheable, which matches the VAST-only flow
     * this controller serves.
     */
    private static FeaturesParams createFeaturesParams(AdNetworkParams params) {
        return new FeaturesParams(
                params.getEventBus(),
                params.getCoroutineScope(),
                AdSdk.FYBER,
                JsonUtils.splitToList("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity"),
                AdFormat.REWARDED,
                params.getMediatorData().getAdSdk(),
                params.getMediatorData().getAdUnitId(),
                new AudioTrackLoader(
                        new PlayerParams(
                                AdSdk.FYBER,
                                AdFormat.REWARDED,
                                AdDataType.VAST,
                                params.getCoroutineScope(),
                                CacheType.UNCACHEABLE,
                                DeviceInfo.getPlayerExtractorDispatcher(),
                                DeviceInfo.getCallbackDispatcher(),
                                CacheType.UNCACHEABLE.toString(),
                                PlayerConfigOwner.AD,
                                null
                        )
                ), null
        );
    }

    @Override
    public void renderAd(Object ad, AdInfo2 adInfo) {
        // The holder handed in as the ad reference becomes the wrapper's holder. The markup,
        // creative id, placement id and ad type that the wrapper reports therefore come from the
        // holder's reads.
        this.adWrapper = new FyberAdWrapper(ad, getAdUnitIds(), adInfo, AdMarkupType.REWARDED_AD_VAST, (FyberRewardedHolder) getAdNetworkParams().getAdReference(), getEventDispatcher());
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        // The base handling runs first. With a null activity nothing else happens.
        super.onAdActivityDisplayed(activity);
        if (activity != null) {
            // The player view is searched by the package keys of the VAST player config and is
            // published only when found. The web view extraction below runs either way.
            View playerView = ViewFinder.findViewByPackageName(activity, mediatorConfig.getPlayerConfig(AdDataType.VAST).getPlayerViewPackageKeys().toArray(new String[0]));
            if (playerView != null) {
                getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, playerView);
            }
            // The extraction uses the Fyber rewarded web view cache, the config's VAST web view
            // entry and the controller's verifier, and names this class and onAdDisplayed as its
            // origin.
            getTracker().extract(new ReflectionRequest(
                    getAdNetworkParams().getCoroutineScope(),
                    CacheType.FYBER_REWARDED_WEBVIEW,
                    activity,
                    mediatorConfig.getWebViewConfig().getVastMD(),
                    verifier,
                    FyberRewardedAd.class,
                    "onAdDisplayed",
                    null
            ));
        }
    }

    public final void loadMediatorConfig() {
        this.mediatorConfig = (RewardedConfig3) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.FYBER, AdFormat.REWARDED);
    }
}
