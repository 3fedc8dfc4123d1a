/*
 * Ad controller for Unity interstitials. The constructor wraps the ad in a FeatureManager that
 * names Unity's two display activities and an MRAID, uncacheable player, then reports the ad as
 * rendered with a DataEnricher. On load, Unity's current web view decides the path. If a web view
 * exists, the displayed flag is set and the view is attached to blockChecker. Otherwise the ad is
 * reported as not verified, with reason AD_VALIDATED_ON_DISPLAY. When an activity is shown, the
 * displayed event is sent only if the flag is unset. Pausing or exceeding the duration forces
 * Unity's show module to complete, and destroy clears the flag.
 */
package p.haeg.adnetwork;

import android.app.Activity;

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowModule;
import com.unity3d.services.core.webview.WebView;
import com.unity3d.services.core.webview.WebViewApp;

import java.util.concurrent.atomic.AtomicBoolean;

import p.haeg.adnetwork.VoidResult;

public class UnityInterstitialAdapter3 extends BaseAdController {

    public final DataEnricher eventTracker;
    /**
     * Set in onAdLoaded when Unity already has a web view, and cleared in destroy. While it is
     * set, onAdActivityDisplayed skips sendDisplayedEvent.
     */
    public final AtomicBoolean displayed = new AtomicBoolean(false);

    public UnityInterstitialAdapter3(AdNetworkParams params) {
        super(params, createAdWrapper(params), false);
        eventTracker = new DataEnricher(DeviceInfo.getPlayerExtractorDispatcher());
        // Must run after eventTracker is assigned, because the tracker is passed here.
        onAdRendered(params.getAdReference(), params.getMediatorData(), null, eventTracker);
    }

    /**
     * The two class names are Unity's full-screen activities, which the wrapper uses to recognize
     * the ad's display.
     */
    public static FeatureManager createAdWrapper(AdNetworkParams params) {
        FeaturesParams wrapperParams = new FeaturesParams(
                params.getEventBus(),
                params.getCoroutineScope(),
                AdSdk.UNITY,
                JsonUtils.toList(
                        "com.unity3d.services.ads.adunit.AdUnitActivity",
                        "com.unity3d.ads.adplayer.FullScreenWebViewDisplay"
                ),
                AdFormat.INTERSTITIAL,
                params.getMediatorData().getAdSdk(),
                params.getMediatorData().getAdUnitId(),
                createPlayerParams(params),
                null
        );
        return new FeatureManager(wrapperParams);
    }

    public static AdCallback2 createPlayerParams(AdNetworkParams params) {
        return new UnityVideoAdapter(new PlayerParams(
                AdSdk.UNITY,
                AdFormat.INTERSTITIAL,
                AdDataType.MRAID,
                params.getCoroutineScope(),
                CacheType.UNCACHEABLE,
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
        // A null activity skips both the displayed event and the ON_AD_PLAYER_DATA_READY publish,
        // though the super call above has already run.
        if (activity != null) {
            if (!displayed.get()) {
                sendDisplayedEvent(activity);
            }
            getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity);
        }
    }

    public final void sendDisplayedEvent(Activity activity) {
        // Requests a reflective extraction for this class under the name onAdDisplayed. The
        // request uses the params' coroutine scope, no caching, the displayed activity and
        // blockChecker.
        getTracker().extract(new ReflectionRequest(
                getAdNetworkParams().getCoroutineScope(),
                CacheType.UNCACHEABLE,
                activity,
                0,
                blockChecker,
                UnityInterstitialAdapter3.class,
                "onAdDisplayed",
                null));
    }

    @Override
    public void refresh() {
        // Refreshes only when adHandle implements AdNetworkSettingsProvider. Otherwise, including
        // when it is null, nothing happens.
        if (adHandle instanceof AdNetworkSettingsProvider) ((AdNetworkSettingsProvider) adHandle).refresh();
    }

    @Override
    public void onAdLoaded(Object ad) {
        super.onAdLoaded(ad);
        try {
            // Checking availability first keeps the WebViewApp reference from being resolved when
            // Unity's classes are not on the classpath.
            if (ReflectionHelper.isClassAvailableCached("com.unity3d.services.core.webview.WebViewApp")) {
                WebViewApp app = WebViewApp.getCurrentApp();
                if (app != null) {
                    WebView webView = app.getWebView();
                    // With no web view yet, the ad is reported for validation on display. A
                    // present view instead sets displayed, so the later displayed event is not
                    // sent.
                    if (webView == null) {
                        reportAdValidated();
                    } else {
                        displayed.set(true);
                    }
                    // Runs in both branches, so a null Unity web view is attached as well.
                    blockChecker.attachWebView(webView);
                    // Returning here skips the fallback report and the null attach below.
                    return;
                }
            }
            // Without a Unity web view the ad can only be validated once it is displayed.
            reportAdValidated();
            // The cast picks the android.webkit.WebView overload of attachWebView for a null
            // argument.
            blockChecker.attachWebView((android.webkit.WebView) null);
        } catch (Exception e) {
            // Exceptions are logged and not rethrown, and super.onAdLoaded has already run.
            MibeFenLogger.logException(e);
        }
    }

    @Override
    public void onPause() {
        // Unity's show is completed before the base pause logic runs.
        completeUnityShow();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void reportAdValidated() {
        AdNetworkParams params = getAdNetworkParams();
        // If the params or the verification handler are missing, nothing is reported.
        if (params != null) {
            AdVerificationHandler handle = params.getAdUnitParams();
            if (handle != null) {
                handle.reportNotVerified(
                        params.getAdReference(),
                        AdFormat.INTERSTITIAL,
                        AdSdk.UNITY,
                        params.getMediatorData().getAdUnitId(),
                        DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY,
                        params.getListener()
                );
            }
        }
    }

    public final void completeUnityShow() {
        if (ReflectionHelper.isClassAvailableCached("com.unity3d.services.ads.operation.show.ShowModule")) {
            // Always reports COMPLETED for the mediator's ad unit id, whatever state the ad is
            // actually in.
            ShowModule.getInstance()
                    .onUnityAdsShowComplete(getAdNetworkParams().getMediatorData().getAdUnitId(), UnityAds.UnityAdsShowCompletionState.COMPLETED);
        }
    }

    @Override
    public void onAdObjectReady(Object ad, AdInfo2 data) {
        try {
            // The generic cast is unchecked; only the raw AdAdapter cast is checked at runtime. A
            // ClassCastException is caught and logged below, leaving adHandle unchanged.
            AdAdapter<Object> adaptedData = (AdAdapter<Object>) getAdNetworkParams().getAdHolder();
            // The display activity list is null when the ad data or its params are missing.
            adHandle = new UnityRewardedAd(
                    ad,
                    getAdData() != null && getAdData().getParams() != null ? getAdData().getParams().getDisplayActivityClassNameList() : null,
                    data,
                    getEventDispatcher(),
                    adaptedData,
                    getAdNetworkParams().isPaused()
            );
            trackPlayerData(adaptedData);
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    public final void trackPlayerData(AdAdapter<Object> adapted) {
        try {
            if (adapted != null) {
                // Only AdContentData holders supply a raw id, their decoded content, to
                // eventTracker. Other holders and null are ignored.
                if (adapted instanceof AdContentData) {
                    AdContentData adContentData = (AdContentData) adapted;
                    eventTracker.setRawId(adContentData.getDecodedContent());
                }
            }
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cleared after the base teardown so that a reused instance sends the displayed event
        // again.
        displayed.set(false);
    }

    @Override
    public VoidResult onDurationExceeded(Long elapsed) {
        // Completing Unity's show first marks the ad finished before the base duration handling
        // runs.
        completeUnityShow();
        return super.onDurationExceeded(elapsed);
    }
}
