/*
 * Verifies Chartboost rewarded ads on top of BaseAdController. Construction builds a feature
 * manager listing Chartboost's impression and embedded-browser activity classes and an ExoPlayer
 * muter, looks up the rewarded adapter config, then renders the ad. Loading and display each start
 * a reflection extraction of the ad's WebView, using that config's method details for the
 * wrapper's SDK, and the load-time run reports the ad as not verified when no WebView turns up.
 * attach keeps a weak reference that display uses as a second target and as a fallback for player
 * data.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

/**
 * Adapter for Chartboost SDK rewarded ads.
 *
 * Extracts rewarded ad content, player video, and WebView content
 * for verification.
 */
public class ChartboostRewardedAdapter3 extends BaseAdController {

    /**
     * Weak, so it does not keep the attached object alive; set by attach and cleared by destroy.
     */
    public WeakReference<Object> webViewRef;

    /**
     * Interface for handling WebView extraction callbacks.
     */
    @FunctionalInterface
    public interface WebViewCallback {
        VoidResult onWebViewReady(WebView webView);
    }

    /**
     * Every extraction reads WebView method details from it, so it must be set before
     * trackWebViewEvent; refresh reloads it.
     */
    public RewardedConfig playerAdapter;

    public ChartboostRewardedAdapter3(AdNetworkParams params) {
        super(
                params,
                createFeatureManager(params),
                false
        );
        // Runs before onAdRendered so the config is already in place when rendering starts.
        initPlayer();
        onAdRendered(params.getAdReference(), params.getMediatorData(), null, null);
    }

    public static FeatureManager createFeatureManager(AdNetworkParams params) {
        return new FeatureManager(
                new FeaturesParams(
                        params.getEventBus(),
                        params.getCoroutineScope(),
                        AdSdk.CHARTBOOST,
                        JsonUtils.toList("com.chartboost.sdk.view.CBImpressionActivity",
                                "com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity"),
                        AdFormat.REWARDED,
                        params.getMediatorData().getAdSdk(),
                        params.getMediatorData().getAdUnitId(),
                        createPlayerMuter(params),
                        null
                )
        );
    }

    public static AdCallback2 createPlayerMuter(AdNetworkParams params) {
        // Mute adapter for MRAID data in the Chartboost rewarded media-player cache, using the
        // device's player-extraction and callback dispatchers.
        return new ExoPlayerMuteAdapter(new PlayerParams(
                AdSdk.CHARTBOOST,
                AdFormat.REWARDED,
                AdDataType.MRAID,
                params.getCoroutineScope(),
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
        // The activity is extracted first, then player data is reported, then the attached object
        // is extracted if it is still reachable.
        trackWebViewEvent(activity, "onAdDisplayed", null);
        reportPlayerView(activity);
        if (webViewRef != null && webViewRef.get() != null) {
            trackWebViewEvent(webViewRef.get(), "onAdDisplayed", null);
        }
    }

    public final void reportPlayerView(Activity activity) {
        // A SurfaceView in the activity is preferred and the attached object is the fallback;
        // nothing is published when neither exists.
        View view = ViewFinder.findViewByClassName(activity, new String[]{"android.view.SurfaceView"});
        if (view != null) {
            getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, view);
        } else if (webViewRef != null && webViewRef.get() != null) {
            getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, webViewRef.get());
        }
    }

    @Override
    public void refresh() {
        initPlayer();
    }

    @Override
    public void onAdLoaded(Object ad) {
        super.onAdLoaded(ad);
        // Only this extraction passes a callback, so the missing-WebView check runs on load, not
        // on display.
        trackWebViewEvent(ad, "onAdLoaded", this::onWebViewReady);
    }

    public final void initPlayer() {
        playerAdapter = (RewardedConfig) AdNetworkManager.getDefaultInstance()
                .getAdapter(AdSdk.CHARTBOOST, AdFormat.REWARDED);
    }

    @Override
    public void onAdObjectReady(Object adObject, AdInfo2 bannerSize) {
        try {
            // If the wrapper cannot be built, the exception is logged and adHandle keeps its
            // earlier value.
            adHandle = new ChartboostAdWrapper(
                    adObject,
                    null,
                    bannerSize,
                    ((AdAdapter) getAdNetworkParams().getAdHolder()).getAdMarkupType(),
                    (AdAdapter) getAdNetworkParams().getAdHolder(),
                    getEventDispatcher());
        } catch (Exception ex) {
            MibeFenLogger.logException(ex);
        }
    }

    @Override
    public void attach(Object ad) {
        webViewRef = new WeakReference<>(ad);
        super.attach(ad);
    }

    public final void trackWebViewEvent(Object adObject, String eventName, WebViewCallback callback) {
        // The callback is adapted to cast the extracted object to WebView; without a callback,
        // null is passed.
        getTracker().extract(
                new ReflectionRequest(
                        getAdNetworkParams().getCoroutineScope(),
                        CacheType.CHARTBOOST_REWARDED_WEBVIEW,
                        adObject,
                        playerAdapter.getWebViewDetails().getActualMd(adHandle.getAdSdk(), AdFormat.REWARDED),
                        blockChecker,
                        ChartboostRewardedAdapter3.class,
                        eventName,
                        callback != null ? webView -> callback.onWebViewReady((WebView) webView) : null
                )
        );
    }

    // Reports the ad as not verified when no WebView was found.
    public final VoidResult onWebViewReady(WebView webView) {
        // Both outcomes return the same VoidResult; a report with reason AD_VALIDATED_ON_DISPLAY
        // goes out only when no WebView was found and ad unit params exist.
        if (webView != null) {
            return VoidResult.INSTANCE;
        }
        if (getAdNetworkParams().getAdUnitParams() != null) {
            getAdNetworkParams().getAdUnitParams().reportNotVerified(
                    getAdNetworkParams().getMediatorData().getAdObject(),
                    AdFormat.REWARDED,
                    AdSdk.CHARTBOOST,
                    getAdNetworkParams().getMediatorData().getAdUnitId(),
                    DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY,
                    getAdNetworkParams().getListener());
        }
        return VoidResult.INSTANCE;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (webViewRef != null) {
            webViewRef.clear();
            webViewRef = null;
        }
    }
}
