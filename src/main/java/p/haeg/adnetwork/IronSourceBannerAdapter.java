/*
 * Controls one banner of the network registered as AdSdk.IRONSOURCE. initBanner reads that
 * network's banner config from the default manager, and onAdObjectReady wraps the ad in a
 * BannerAdWrapper. Each load looks through the ad's views for a WebView, which is then attached to
 * the block checker; refresh only re-reads the config.
 */
package p.haeg.adnetwork;

import android.webkit.WebView;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.util.Collections;

public class IronSourceBannerAdapter extends BaseAdController {
    public IronSourceBannerConfig banner;

    public IronSourceBannerAdapter(AdNetworkParams params) {
        super(params, new FeatureManager(new FeaturesParams(
                params.getEventBus(), params.getCoroutineScope(), AdSdk.IRONSOURCE, Collections.emptyList(),
                AdFormat.BANNER, params.getMediatorData().getAdSdk(),
                params.getMediatorData().getAdUnitId(),
                null, null
        )), false);
        initBanner();
        onAdRendered(params.getAdReference(), params.getMediatorData(), null, new FileUrlEnricher());
    }

    @Override
    public void onAdObjectReady(Object ad, AdInfo2 adData) {
        try {
            // If the context's holder is not an AdAdapter, the cast throws, the error is logged
            // and adHandle keeps its old value.
            AdAdapter adapter = (AdAdapter) getAdContext().getAdHolder();
            this.adHandle = new BannerAdWrapper(ad, adData, adapter, getAdContext().isPaused());
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    @Override
    public void refresh() {
        initBanner();
    }

    @Override
    public void onAdLoaded(Object ad) {
        super.onAdLoaded(ad);
        // The config must give a non-null value here, since unboxing it on the next line throws
        // otherwise.
        Integer md = banner.getRawConfig().getActualMd(adHandle.getAdSdk(), AdFormat.BANNER);
        int mdValue = md;
        ReflectionHelper.findView(
                CacheType.IRONSOURCE_BANNER_WEBVIEW, WebView.class, ad, md,
                v -> this.onWebViewFound(mdValue, ad, v));

    }

    public final void initBanner() {
        banner = (IronSourceBannerConfig) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.IRONSOURCE, AdFormat.BANNER);
    }

    private void onWebViewFound(int md, Object ad, WebView webView) {
        blockChecker.attachWebView(webView);
    }
}
