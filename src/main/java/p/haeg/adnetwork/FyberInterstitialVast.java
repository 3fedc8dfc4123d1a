/*
 * Controls a Fyber interstitial VAST ad. The constructor builds a FeatureManager from the ad
 * params: the full-screen activity class name, the ad unit data and an audio-track loader cached
 * under FYBER_INTERSTITIAL_VAST_AUDIO_TRACK. It then loads the Fyber interstitial config and hands
 * the ad to handleRender, and renderAd wraps the ad in a FyberAdWrapper. When the ad activity
 * appears, the controller searches that activity's views for the player and publishes it as
 * ON_AD_PLAYER_DATA_READY. It then requests a reflection extraction of the VAST webview data
 * tagged onAdDisplayed.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.View;

import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;


public class FyberInterstitialVast extends AbstractAdController {

    public InterstitialConfig6 mediatorConfig;

    public FyberInterstitialVast(AdNetworkParams params) {
        // createFeaturesParams is static because it runs before super returns and cannot use
        // instance state.
        super(params, new FeatureManager(createFeaturesParams(params)), false);
        // mediatorConfig is loaded here, before handleRender. dispatchPlayerView and
        // sendDisplayedEvent read it later.
        loadMediatorConfig();
        handleRender(params.getAdReference(), params.getMediatorData(), new VastDataEnricher());
    }

    private static FeaturesParams createFeaturesParams(AdNetworkParams params) {
        // The audio loader's cache key is the string form of the same CacheType used as its cache
        // type.
        return new FeaturesParams(
                params.getEventBus(),
                params.getCoroutineScope(),
                AdSdk.FYBER,
                JsonUtils.splitToList("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity"),
                AdFormat.INTERSTITIAL,
                params.getMediatorData().getAdSdk(),
                params.getMediatorData().getAdUnitId(),
                new AudioTrackLoader(
                        new PlayerParams(
                                AdSdk.FYBER,
                                AdFormat.INTERSTITIAL,
                                AdDataType.VAST,
                                params.getCoroutineScope(),
                                CacheType.FYBER_INTERSTITIAL_VAST_AUDIO_TRACK,
                                DeviceInfo.getPlayerExtractorDispatcher(),
                                DeviceInfo.getCallbackDispatcher(),
                                CacheType.FYBER_INTERSTITIAL_VAST_AUDIO_TRACK.toString(),
                                PlayerConfigOwner.AD,
                                null
                        )
                ), null
        );
    }

    @Override
    public void attach(Object ad) {
        super.attach(ad);
    }

    @Override
    public void renderAd(Object ad, AdInfo2 adInfo) {
        // Casts the holder to FyberRewardedHolder, which throws ClassCastException for any other
        // holder type. The wrapper is marked INTERSTITIAL_VAST.
        this.adWrapper = new FyberAdWrapper(ad, getAdUnitIds(), adInfo, AdMarkupType.INTERSTITIAL_VAST, (FyberRewardedHolder) getAdNetworkParams().getAdHolder(), getEventDispatcher());
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        super.onAdActivityDisplayed(activity);
        // A null activity gets only the base handling, with no player search and no extraction.
        if (activity != null) {
            dispatchPlayerView(activity);
            sendDisplayedEvent(activity);
        }
    }

    public final void dispatchPlayerView(Activity activity) {
        // Matches views whose package name starts with any configured player package key. The
        // first match in depth-first order wins, and nothing is published when no view matches.
        View playerView = ViewFinder.findViewByPackageName(activity, mediatorConfig.getPlayerConfig(AdDataType.VAST).getPlayerViewPackageKeys().toArray(new String[0]));
        if (playerView != null) {
            getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, playerView);
        }
    }

    public final void sendDisplayedEvent(Activity activity) {
        // The request is tagged with this class and "onAdDisplayed" and carries no result
        // callback.
        getTracker().extract(
                new ReflectionRequest(
                        getAdNetworkParams().getCoroutineScope(),
                        CacheType.FYBER_INTERSTITIAL_VAST_WEBVIEW,
                        activity,
                        mediatorConfig.getWebViewConfig().getVastMD(),
                        verifier,
                        FyberInterstitialVast.class,
                        "onAdDisplayed",
                        null
                )
        );
    }

    public final void loadMediatorConfig() {
        // The cast assumes the manager returns an InterstitialConfig6 for FYBER interstitials.
        this.mediatorConfig = (InterstitialConfig6) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.FYBER, AdFormat.INTERSTITIAL);
    }
}
