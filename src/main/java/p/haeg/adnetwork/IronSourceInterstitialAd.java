/*
 * Tracks an AdSdk.IRONSOURCE interstitial. The constructor builds a FeatureManager from the
 * network params, loads the interstitial config adapter, and reports the ad as rendered. When the
 * ad's activity is shown, it searches the view tree for a WebView and, if none is found, falls
 * back to ReflectionHelper.findView. Either way, the WebView it finds is handed to blockChecker.
 * onAdLoaded reports the ad as not verified, and the verification status tells callers not to
 * wait.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.webkit.WebView;

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.mibefen.sdk.adapter.VerificationStatus;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

public class IronSourceInterstitialAd extends BaseAdController {

    public IronSourceInterstitialConfig interstitialAdapter;

    public IronSourceInterstitialAd(AdNetworkParams adNetworkParams) {
        super(adNetworkParams, new FeatureManager(new FeaturesParams(adNetworkParams.getEventBus(), adNetworkParams.getCoroutineScope(), AdSdk.IRONSOURCE, AdSdkResolver.INSTANCE.getDisplayActivityClassNames(), AdFormat.INTERSTITIAL, adNetworkParams.getMediatorData().getAdSdk(), adNetworkParams.getMediatorData().getAdUnitId(), null, null)), false);
        // Must run before showWebView, which reads interstitialAdapter.
        loadAdapter();
        onAdRendered(adNetworkParams.getAdReference(), adNetworkParams.getMediatorData(), null, null);
    }

    @Override
    public void onAdObjectReady(Object ad, AdInfo2 adOwner) {
        try {
            // Assigns adHandle, which showWebView later reads for its SDK. Any exception is logged
            // and leaves adHandle unchanged.
            adHandle = new IronSourceRewardedAd(ad, getAdData().getParams().getDisplayActivityClassNameList(), adOwner, getEventDispatcher(), (AdAdapter<Object>) getAdNetworkParams().getAdHolder(), getAdNetworkParams().isPaused());
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        super.onAdActivityDisplayed(activity);
        try {
            // Searches the decor view tree directly first. The reflection-based lookup runs only
            // when that search finds no WebView.
            final WebView webView = WebViewUtils.findWebView(activity);
            if (webView != null) {
                attachWebView(webView);
            } else {
                showWebView(activity);
            }
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    public final void showWebView(Activity activity) {
        // Passes attachWebView as the callback, so a WebView found by reflection reaches
        // blockChecker the same way as a directly found one.
        ReflectionHelper.findView(
                CacheType.IRONSOURCE_INTERSTITIAL_WEBVIEW,
                WebView.class,
                activity,
                interstitialAdapter.getStringConfig()
                        .getActualMd(
                                adHandle.getAdSdk(),
                                AdFormat.INTERSTITIAL),
                this::attachWebView);
    }

    @Override
    public void refresh() {
        // Re-fetches the adapter so later lookups use whatever instance AdNetworkManager holds at
        // that moment.
        loadAdapter();
    }

    @Override
    public VerificationStatus getVerificationStatus() {
        return VerificationStatus.DO_NOT_WAIT;
    }

    @Override
    public void onAdLoaded(Object ad) {
        super.onAdLoaded(ad);
        try {
            AdVerificationHandler verificationHandler = getAdNetworkParams().getAdUnitParams();
            // Without ad unit params there is nobody to notify, so the not-verified report is
            // skipped.
            if (verificationHandler == null) {
                return;
            }
            // Reports the ad object with reason AD_VALIDATED_ON_DISPLAY, matching the DO_NOT_WAIT
            // status above. Any exception is logged rather than thrown.
            verificationHandler.reportNotVerified(getAdNetworkParams().getMediatorData().getAdObject(), AdFormat.INTERSTITIAL, AdSdk.IRONSOURCE,
                    getAdNetworkParams().getMediatorData().getAdUnitId(), DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY, getAdNetworkParams().getListener());
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    public final void loadAdapter() {
        interstitialAdapter = (IronSourceInterstitialConfig) AdNetworkManager.getDefaultInstance()
                .getAdapter(AdSdk.IRONSOURCE, AdFormat.INTERSTITIAL);
    }

    public final void attachWebView(WebView webView) {
        blockChecker.attachWebView(webView);
    }

}
