/*
 * Tracks an AdMob rewarded ad for the SDK. The constructor builds feature parameters statically,
 * loads the AdMob rewarded config from AdNetworkManager and reports the ad as rendered. When the
 * ad loads, sendEvent asks the tracker to pull the ad's WebView through a ReflectionRequest and
 * hands it to onWebViewReady. That method either attaches the view to blockChecker or, when no
 * view arrives, reports the ad as validated only on display. When the ad's activity shows,
 * sendEvent runs again without a callback and a PlayerLoader session starts; refresh reloads the
 * config and destroy stops the session.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.webkit.WebView;

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import kotlin.jvm.functions.Function1;

public class AdMobRewardedAdapter extends BaseAdController {

    public PlayerLoader sessionTracker;
    public AdMobRewardedConfig rewardedAd;

    public AdMobRewardedAdapter(AdNetworkParams networkParams) {
        // createAdapterParams is static because it must run inside the super call, before this
        // instance exists.
        super(networkParams, createAdapterParams(networkParams), false);
        initRewardedAd();

        onAdRendered(networkParams.getAdReference(), networkParams.getMediatorData(), AdMarkupType.REWARDED_AD_HTML, null);
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        try {
            super.onAdActivityDisplayed(activity);
            sendEvent(activity, "onAdDisplayed", null);
            // Any exception from the superclass, the event or the tracker is logged and swallowed,
            // so display handling does not throw to the caller.
            startSessionTracking(activity);
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    public final void startSessionTracking(Activity activity) {
        if (rewardedAd != null) {
            // Stops an earlier session first so repeated displays do not leave two trackers
            // running; without a loaded config no session starts at all.
            if (sessionTracker != null) {
                sessionTracker.stop();
            }
            this.sessionTracker = new PlayerLoader(rewardedAd.getAdObject(), rewardedAd.getRewardedSession(), getAdNetworkParams().getCoroutineScope(), getAdNetworkParams().getEventBus());
            sessionTracker.start(activity);
        }
    }

    @Override
    public void refresh() {
        initRewardedAd();
        // The config is re-read before the handle refreshes, so sendEvent and startSessionTracking
        // then use the current one.
        adHandle.refresh();
    }

    @Override
    public void onAdLoaded(Object networkAdObject) {
        super.onAdLoaded(networkAdObject);
        sendEvent(networkAdObject, "onAdLoaded", this::onWebViewReady);
    }

    /**
     * Reports the ad as not verified because it will be validated on display.
     */
    public final void reportDisplayVerification() {
        AdNetworkParams networkParams = getAdNetworkParams();
        if (networkParams != null) {
            AdVerificationHandler adVerificationHandler = networkParams.getAdUnitParams();
            AdInfo2 adData = networkParams.getMediatorData();

            // Skipped silently when the params, the verification handler or the mediator data are
            // missing.
            if (adVerificationHandler != null && adData != null) {
                adVerificationHandler.reportNotVerified(
                        adData.getAdObject(),
                        adData.getFormat(),
                        adData.getSelectedSdk(),
                        adData.getAdUnitId(),
                        DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY,
                        networkParams.getListener()
                );
            }
        }
    }

    public final void initRewardedAd() {
        this.rewardedAd = (AdMobRewardedConfig) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.ADMOB, AdFormat.REWARDED);
    }

    @Override
    public void onAdObjectReady(Object networkAdObject, AdInfo2 mediatorData) {
        try {
            // If construction throws, the exception is logged and adHandle keeps its previous
            // value, which sendEvent and refresh go on using.
            adHandle = new AdMobAdapter2(networkAdObject, getAdData().getParams().getDisplayActivityClassNameList(), getEventDispatcher(), adFormat, mediatorData, (AdAdapter) getAdNetworkParams().getAdHolder());
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    public final VoidResult onWebViewReady(WebView webView) {
        // A null view leaves nothing to attach, so the ad is reported as validated on display
        // instead.
        if (webView == null) {
            reportDisplayVerification();
        } else {
            if (blockChecker != null) {
                blockChecker.attachWebView(webView);
            }
        }
        return VoidResult.INSTANCE;
    }

    /**
     * Has two modes. With a callback, blockChecker is not passed, and the extracted object is cast
     * to WebView and given to the callback. Without one, blockChecker is passed and no callback
     * runs. The metadata comes from the config's provider for the handle's SDK, so rewardedAd and
     * adHandle must both be set.
     */
    public final void sendEvent(Object source, String callerMethodName, Function1<WebView, VoidResult> callback) {
        getTracker().extract(
                new ReflectionRequest(
                        getAdNetworkParams().getCoroutineScope(),
                        CacheType.ADMOB_REWARDED_WEBVIEW,
                        source,
                        rewardedAd.getAdProvider().getActualMd(adHandle.getAdSdk(), AdFormat.REWARDED),
                        callback == null ? blockChecker : null,
                        AdMobRewardedAdapter.class, callerMethodName, callback == null ? null : v -> callback.invoke((WebView) v))
        );
    }

    @Override
    public void destroy() {
        // The session is stopped and cleared before super.destroy(), so a second destroy does not
        // stop it again.
        if (sessionTracker != null) {
            sessionTracker.stop();
            sessionTracker = null;
        }
        super.destroy();
    }

    public static AdCallback2 createRequestParams(AdNetworkParams networkParams) {
        return new AudioTrackLoader(
                new PlayerParams(
                        AdSdk.ADMOB,
                        AdFormat.REWARDED,
                        AdDataType.UNKNOWN,
                        networkParams.getCoroutineScope(),
                        CacheType.ADMOB_REWARDED_AUDIO_TRACK,
                        DeviceInfo.getPlayerExtractorDispatcher(),
                        DeviceInfo.getCallbackDispatcher(),
                        CacheType.ADMOB_REWARDED_AUDIO_TRACK.toString(),
                        PlayerConfigOwner.AD,
                        null
                )
        );
    }

    public static FeatureManager createAdapterParams(AdNetworkParams networkParams) {
        // The display-activity list holds just the AdMob ad activity class name; the mediator SDK
        // and ad unit id come from the network params.
        return new FeatureManager(new FeaturesParams(
                networkParams.getEventBus(), networkParams.getCoroutineScope(), AdSdk.ADMOB, JsonUtils.splitToList("com.google.android.gms.ads.AdActivity"), AdFormat.REWARDED, networkParams.getMediatorData().getAdSdk(), networkParams.getMediatorData().getAdUnitId(), createRequestParams(networkParams), null));
    }

}
