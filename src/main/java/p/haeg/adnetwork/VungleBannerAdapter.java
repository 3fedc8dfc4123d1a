/*
 * Controls Vungle banner ads on top of BaseAdController. The constructor passes a FeatureManager
 * with no activity class names and no callback. It fetches the Vungle banner adapter and calls
 * onAdRendered with the ad reference and a new AdDataEnricher. onAdObjectReady wraps the ad in a
 * VungleAdHandler. When the ad loads, the banner's WebView is attached to blockChecker, straight
 * away if it is already in the view tree, or otherwise through ReflectionHelper with the adapter's
 * configured md once the WebView is ready.
 */
package p.haeg.adnetwork;

import android.webkit.WebView;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerView;

import java.util.Collections;

public class VungleBannerAdapter extends BaseAdController {

    public VungleAdapter vungleAdapter;

    public VungleBannerAdapter(final AdNetworkParams adNetworkParams) {
        super(adNetworkParams,
                new FeatureManager(new FeaturesParams(
                        adNetworkParams.getEventBus(),
                        adNetworkParams.getCoroutineScope(),
                        AdSdk.VUNGLE,
                        Collections.EMPTY_LIST,
                        AdFormat.BANNER,
                        adNetworkParams.getMediatorData().getAdSdk(),
                        adNetworkParams.getMediatorData().getAdUnitId(),
                        null,
                        null
                ))
                , true);
        loadVungleAdapter();
        onAdRendered(adNetworkParams.getAdReference(), adNetworkParams.getMediatorData(), null, new AdDataEnricher());
    }


    @Override
    public void attach(Object instance) {
        super.attach(instance);
    }

    @Override
    public void onAdObjectReady(Object adObject, AdInfo2 adInfo) {
        adHandle = new VungleAdHandler(adObject, null, adInfo, AdFormat.BANNER, new VungleAdDataExtractor(AdFormat.BANNER), getEventDispatcher());
    }

    @Override
    public void refresh() {
        loadVungleAdapter();
    }

    @Override
    public void onAdLoaded(Object adObject) {
        super.onAdLoaded(adObject);

        // && short-circuits, so the class checks run before instanceof BannerAd, which needs the
        // Vungle class to be present.
        if (MediationUtils.isClassAvailableCached("com.vungle.ads.BannerAd")
                && MediationUtils.isClassAvailableCached("com.vungle.ads.BannerView")
                && (adObject instanceof BannerAd)) {
            BannerView bannerView = ((BannerAd) adObject).getBannerView();
            WebView webview = WebViewUtils.findWebViewInView(bannerView);
            if (webview != null) {
                blockChecker.attachWebView(webview);
            } else {
                // md is unboxed into an int, so a null md throws NullPointerException here.
                // minDelay is passed into the callback, but onWebViewReady does not use it.
                Integer md = vungleAdapter.getConfig().getMd();
                int minDelay = md;
                ReflectionHelper.invokeWebViewReady(CacheType.VUNGLE_BANNER_WEBVIEW, WebView.class, bannerView, md, (webView) -> onWebViewReady(minDelay, webView));
            }
        }
    }

    public final void loadVungleAdapter() {
        // The cast expects AdNetworkManager to return a VungleAdapter for VUNGLE and BANNER.
        vungleAdapter = (VungleAdapter) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.VUNGLE, AdFormat.BANNER);
    }

    private void onWebViewReady(int minDelay, WebView webView) {
        blockChecker.attachWebView(webView);
    }
}
