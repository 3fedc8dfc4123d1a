/*
 * Connects a Vungle interstitial to the shared controller base. The constructor builds a
 * FeatureManager for the Vungle activity class, loads the registered interstitial config and calls
 * onAdRendered. onAdObjectReady wraps the ad in a VungleAdHandler. When the ad activity is
 * displayed, a dynamic poller, timed by the config, looks for a WebView in the activity and passes
 * it to blockChecker. Loaded ads are reported as not verified with reason AD_VALIDATED_ON_DISPLAY,
 * and the verification status is always WAIT_FOR_DIAGNOSING.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.webkit.WebView;

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.mibefen.sdk.adapter.VerificationStatus;
import com.mibefen.sdk.configuration.model.adnetworks.RefDynamicPollerConfigAdNetworksDetails;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

public class VungleInterstitialAd extends BaseAdController {

    public InterstitialAdConfig vungleConfig;

    public VungleInterstitialAd(AdNetworkParams adNetworkParams) {
        // Unlike the AppLovin controller, no player config is given, the activity list has a
        // single name, and the third super argument is always false.
        super(adNetworkParams, new FeatureManager(
                new FeaturesParams(
                        adNetworkParams.getEventBus(),
                        adNetworkParams.getCoroutineScope(),
                        AdSdk.VUNGLE,
                        JsonUtils.splitToList("com.vungle.ads.internal.ui.VungleActivity"),
                        AdFormat.INTERSTITIAL,
                        adNetworkParams.getMediatorData().getAdSdk(), adNetworkParams.getMediatorData().getAdUnitId(), null, null
                )), false);
        // loadMraidPlayer dereferences vungleConfig without a null check, so the config is loaded
        // here and again by refresh.
        initPlayerConfig();
        onAdRendered(adNetworkParams.getAdReference(), adNetworkParams.getMediatorData(), null, null);
    }

    @Override
    public void onAdObjectReady(Object ad, AdInfo2 adData) {
        // The display activity class list is passed only when getAdData() and its params are both
        // non-null, otherwise null. An ad holder that is not a VungleAdDataExtractor makes the
        // cast throw.
        this.adHandle = new  VungleAdHandler(ad, getAdData() != null && getAdData().getParams() != null ? getAdData().getParams().getDisplayActivityClassNameList() : null, adData, AdFormat.INTERSTITIAL, (VungleAdDataExtractor) getAdNetworkParams().getAdHolder(), getEventDispatcher());
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        super.onAdActivityDisplayed(activity);
        // The base handling still runs for a null activity. Only polling is skipped.
        if (activity == null) return;
        // Any exception from building or starting the poller, such as a missing config, is logged
        // and does not reach the display callback.
        try {
            loadMraidPlayer(activity);
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    public final void loadMraidPlayer(Activity activity) {
        RefDynamicPollerConfigAdNetworksDetails details = vungleConfig.getDynamicWvConfig();
        // The initial delay, timeout and delay multiplier come from the config's dynamic WebView
        // settings. The two strings are a preference key and a name for this poller.
        PollerConfig pollerConfig = new PollerConfig(
                details.getInitialDelayMS(),
                details.getTimeoutMS(),
                details.getDelayMultiplier(),
                getAdNetworkParams().getCoroutineScope(),
                "VungleInterstitialMraidAdNetwork_dmp_pref_key",
                "VungleInterstitialMraidAdNetwork"
        );
        // Poll the activity until its WebView shows up, then hand it to the block checker
        DynamicPoller.Companion.create(pollerConfig, () -> WebViewUtils.findWebView(activity), (webView) -> {
            // The found object is cast to WebView, and kotlin.Unit.INSTANCE fills the Kotlin
            // function's return type.
            blockChecker.attachWebView((WebView) webView);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public VerificationStatus getVerificationStatus() {
        // Returned no matter what state the ad is in.
        return VerificationStatus.WAIT_FOR_DIAGNOSING;
    }

    @Override
    public void onAdLoaded(Object ad) {
        super.onAdLoaded(ad);
        // The report is sent only when ad unit params exist.
        if (getAdNetworkParams().getAdUnitParams() != null) {
            getAdNetworkParams().getAdUnitParams().reportNotVerified(
                    getAdNetworkParams().getMediatorData().getAdObject(),
                    AdFormat.INTERSTITIAL,
                    AdSdk.VUNGLE,
                    getAdNetworkParams().getMediatorData().getAdUnitId(),
                    DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY,
                    getAdNetworkParams().getListener()
            );
        }
    }

    public final void initPlayerConfig() {
        vungleConfig = (InterstitialAdConfig) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.VUNGLE, AdFormat.INTERSTITIAL);
    }

    @Override
    public void refresh() {
        // refresh only reloads vungleConfig.
        initPlayerConfig();
    }
}
