/*
 * Wires an AdColony interstitial into the shared ad controller. The constructor builds a feature
 * manager for the AdColony fullscreen activity, loads the AdColony interstitial settings and calls
 * onAdRendered. When the ad object is ready it is wrapped in an AdColonyHandle. On attach, the
 * AdColonyInterstitial inside the ad object is found by reflection, and a poller keeps trying to
 * read its WebView and hands the result to the block checker. adapterConfig is shared by every
 * reflection lookup, so it must be loaded before attach or onAdObjectReady run.
 */
package p.haeg.adnetwork;

import android.webkit.WebView;

import com.adcolony.sdk.AdColonyInterstitial;
import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.mibefen.sdk.configuration.model.adnetworks.RefDynamicPollerConfigAdNetworksDetails;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import kotlin.Unit;
import p.haeg.adnetwork.VoidResult;

public class AdColonyInterstitialAdapter2 extends BaseAdController {

    public InterstitialAdParams adapterConfig;

    public AdColonyInterstitialAdapter2(AdNetworkParams adRequest) {
        // buildAdConfig has to be static because it is evaluated inside the super(...) call,
        // before the instance exists.
        super(adRequest, buildAdConfig(adRequest), false);
        // Must come right after super, since getWebView, attach and onAdObjectReady all
        // dereference adapterConfig, which is null until this runs.
        loadAdapterConfig();
        onAdRendered(adRequest.getAdReference(), adRequest.getMediatorData(), null, null);
    }

    public static FeatureManager buildAdConfig(AdNetworkParams adRequest) {
        // The single fullscreen activity class name is passed through JsonUtils.splitToList as the
        // activity list; the mediator's SDK and ad unit id come from the mediator data.
        FeaturesParams adConfiguration = new FeaturesParams(adRequest.getEventBus(), adRequest.getCoroutineScope(), AdSdk.ADCOLONY, JsonUtils.splitToList("com.adcolony.sdk.AdColonyInterstitialActivity"), AdFormat.INTERSTITIAL, adRequest.getMediatorData().getAdSdk(), adRequest.getMediatorData().getAdUnitId(), null, null);
        return new FeatureManager(adConfiguration);
    }

    private WebView getWebView(Object adObject) {
        // Reads a WebView field from the interstitial object by reflection, using the md value
        // from the generic WebView config; a null result is logged as an extraction failure in
        // handleWebView.
        return ReflectionHelper.findField(CacheType.ADCOLONY_REWARDED_WEBVIEW, WebView.class, adObject, adapterConfig.getGenericWebViewConfig().getMd());
    }

    @Override
    public void onAdLoaded(Object adObject) {
        super.onAdLoaded(adObject);
        // At load time the ad is reported as not verified, with reason AD_VALIDATED_ON_DISPLAY;
        // this is skipped when no ad unit params are attached.
        if (getAdNetworkParams().getAdUnitParams() != null) {
            getAdNetworkParams().getAdUnitParams().reportNotVerified(getAdNetworkParams().getMediatorData().getAdObject(), AdFormat.INTERSTITIAL, AdSdk.ADCOLONY, getAdNetworkParams().getMediatorData().getAdUnitId(), DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY, getAdNetworkParams().getListener());
        }
    }

    public final void loadAdapterConfig() {
        // The cast expects the manager to return InterstitialAdParams for the AdColony
        // interstitial pair.
        adapterConfig = (InterstitialAdParams) AdNetworkManager.getInstance().getAdapter(AdSdk.ADCOLONY, AdFormat.INTERSTITIAL);
    }

    @Override
    public void refresh() {
        // Delegates to the holder of the handle that onAdObjectReady assigns.
        adHandle.getAdHolder().reload();
    }

    @Override
    public void onAdObjectReady(Object adObject, AdInfo2 adData) {
        // Creative ids are read through a CreativeIdAdViewHandler keyed by
        // ADCOLONY_INTERSTITIAL_CID and backed by adapterConfig.
        adHandle = new AdColonyHandle(adObject, getAdData().getParams().getDisplayActivityClassNameList(), adData, new CreativeIdAdViewHandler(adFormat, adapterConfig, CacheType.ADCOLONY_INTERSTITIAL_CID), getEventDispatcher());
    }

    @Override
    public void attach(Object adObject) {
        super.attach(adObject);
        // Without an AdColonyInterstitial inside the ad object there is no WebView to look for, so
        // polling is never started.
        Object interstitialRef = ReflectionHelper.findFieldOfType(AdColonyInterstitial.class, adObject, adapterConfig.getGenericObjConfig().getMd());
        if (interstitialRef == null) {
            return;
        }
        // Taken before polling starts, so a failure log can report how many milliseconds
        // extraction took.
        long startTime = System.currentTimeMillis();
        RefDynamicPollerConfigAdNetworksDetails dynamicPollerConfig = adapterConfig.getDynamicPollerConfig();
        // Initial delay, timeout and delay multiplier all come from the remote dynamic poller
        // config; the class name and label identify this poller.
        PollerConfig config = new PollerConfig(dynamicPollerConfig.getInitialDelayMS(), dynamicPollerConfig.getTimeoutMS(), dynamicPollerConfig.getDelayMultiplier(), getAdNetworkParams().getCoroutineScope(), AdColonyInterstitialAdapter2.class.getSimpleName(), "Adcolony Webview");
        // Poll until the interstitial's WebView can be read, then hand it to the checker
        DynamicPoller.Companion.create(config, () -> getWebView(interstitialRef), webViewObject -> {
            handleWebView(interstitialRef, startTime, (WebView) webViewObject);
            return Unit.INSTANCE;
        });
    }

    private VoidResult handleWebView(Object interstitialRef, long startTime, WebView webViewObject) {
        // The checker receives the WebView even when it is null; a null one is also logged as an
        // extraction failure with the elapsed time, under the onAdDisplayed method name.
        blockChecker.attachWebView(webViewObject);
        if (webViewObject == null) {
            getTracker().logExtractionFailure(interstitialRef, adapterConfig.getGenericWebViewConfig().getMd().intValue(), AdColonyInterstitialAdapter2.class, "onAdDisplayed", System.currentTimeMillis() - startTime);
        }
        return VoidResult.INSTANCE;
    }

}
