/*
 * Controls an InMobi interstitial. The constructor builds a FeatureManager keyed to
 * InMobiAdActivity, loads the InMobi interstitial config and passes the ad to onAdRendered, and
 * onAdObjectReady wraps the ad in an InMobiInterstitialAd. Reflection extraction of the webview is
 * requested twice. When the ad loads, validateWebView is the callback and reports the ad as not
 * verified if no webview was found. When the ad activity appears, the request carries no callback.
 * On resume the ad's mediation unit id is removed from CachedAdHolder's shared params, and refresh
 * only reloads the config.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.webkit.WebView;

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.mibefen.sdk.adapter.VerificationStatus;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.util.Map;

import p.haeg.adnetwork.VoidResult;

public class InMobiInterstitial2 extends BaseAdController {

    /**
     * Event tag sent when the ad activity is displayed.
     */
    private static final String ON_AD_DISPLAYED = "onAdDisplayed";
    public InterstitialConfig7 inMobiConfig;

    public InMobiInterstitial2(AdNetworkParams adParams) {
        super(adParams, new FeatureManager(new FeaturesParams(
                        adParams.getEventBus(),
                        adParams.getCoroutineScope(),
                        AdSdk.INMOBI,
                        JsonUtils.splitToList("com.inmobi.ads.rendering.InMobiAdActivity"),
                        AdFormat.INTERSTITIAL,
                        adParams.getMediatorData().getAdSdk(),
                        adParams.getMediatorData().getAdUnitId(),
                        null,
                        null
                )),
                false
        );

        // Loaded before onAdRendered, because sendDisplayEvent skips every request while
        // inMobiConfig is null.
        loadConfig();
        onAdRendered(adParams.getAdReference(), adParams.getMediatorData(), null, null);
    }

    @Override
    public void onAdObjectReady(Object ad, AdInfo2 adInfo) {
        this.adHandle = new InMobiInterstitialAd(ad, getAdUnitIds(), adInfo, inMobiConfig, getEventDispatcher());
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        super.onAdActivityDisplayed(activity);
        sendDisplayEvent(activity, ON_AD_DISPLAYED, null);
    }

    @Override
    public void refresh() {
        loadConfig();
    }

    @Override
    public VerificationStatus getVerificationStatus() {
        // A fixed status, returned whatever state the ad is in.
        return VerificationStatus.WAIT_FOR_DIAGNOSING;
    }

    @Override
    public void onAdLoaded(Object adObject) {
        super.onAdLoaded(adObject);
        // Uses the loaded ad object as the reflection root. validateWebView then receives the
        // WebView that was found, or null.
        sendDisplayEvent(adObject, "onAdLoaded", this::validateWebView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getSharedParams may return null, so the map is checked before this ad's mediation unit
        // id is removed.
        Map<String, Object> adCache = CachedAdHolder.Companion.getSharedParams();
        if (adCache != null) {
            adCache.remove(getAdNetworkParams().getMediatorData().getMediationUnitId());
        }
    }

    public final void loadConfig() {
        this.inMobiConfig = (InterstitialConfig7) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.INMOBI, AdFormat.INTERSTITIAL);
    }

    public final void sendDisplayEvent(Object interstitialObject, String event, WebViewCallback webViewCallback) {
        // A null target or a null config drops the request without any report.
        if (interstitialObject == null || inMobiConfig == null) {
            return;
        }
        // Reads the webview metadata for the SDK that adHandle reports, so adHandle is expected to
        // have been set by onAdObjectReady. The lambda casts the tracker's untyped view to WebView
        // before calling the callback.
        getTracker().extract(
                new ReflectionRequest(
                        getAdNetworkParams().getCoroutineScope(),
                        CacheType.INMOBI_INTERSTITIAL_WEBVIEW,
                        interstitialObject,
                        inMobiConfig.getWebviewConfig().getActualMd(adHandle.getAdSdk(), AdFormat.INTERSTITIAL),
                        blockChecker,
                        InMobiInterstitial2.class,
                        event,
                        webViewCallback == null ? null : webView -> webViewCallback.onWebView((WebView) webView)
                )
        );
    }

    @FunctionalInterface
    public interface WebViewCallback {
        VoidResult onWebView(WebView webView);
    }

    public final VoidResult validateWebView(WebView webView) {
        // Reports only a missing webview, and only when ad unit params exist. For example, webView
        // null with params present calls reportNotVerified with AD_VALIDATED_ON_DISPLAY.
        if (webView == null && getAdNetworkParams().getAdUnitParams() != null) {
            getAdNetworkParams().getAdUnitParams().reportNotVerified(
                    getAdNetworkParams().getMediatorData().getAdObject(),
                    AdFormat.INTERSTITIAL,
                    AdSdk.INMOBI,
                    getAdNetworkParams().getMediatorData().getAdUnitId(),
                    DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY,
                    getAdNetworkParams().getListener()
            );
        }
        // Returns the unit value that the callback signature requires.
        return VoidResult.INSTANCE;
    }

}
