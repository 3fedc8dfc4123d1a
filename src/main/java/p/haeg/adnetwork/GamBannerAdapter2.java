/*
 * Controls a Google Ad Manager banner. The constructor builds a FeatureManager for GAM banners,
 * fetches the shared GAM adapter from AdNetworkManager, and immediately renders the referenced ad.
 * When the ad object is ready, it is bound into a GamBannerBinding. On load, ReflectionHelper
 * locates the WebView inside the parent using the md of the adapter's wv config and hands it to
 * the block checker.
 */
package p.haeg.adnetwork;

import android.webkit.WebView;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.util.Collections;

public class GamBannerAdapter2 extends BaseAdController {

    public GamAdapter gamAdapter;

    public GamBannerAdapter2(AdNetworkParams adNetworkParams) {
        super(adNetworkParams, new FeatureManager(new FeaturesParams(
                        adNetworkParams.getEventBus(),
                        adNetworkParams.getCoroutineScope(),
                        AdSdk.GAM,
                        Collections.EMPTY_LIST, AdFormat.BANNER,
                        adNetworkParams.getMediatorData().getAdSdk(),
                        adNetworkParams.getMediatorData().getAdUnitId(),
                        null,
                        null))
                , false);
        // The adapter is fetched before rendering starts, so gamAdapter is already assigned when
        // the ad is rendered.
        initGamAdapter();
        onAdRendered(adNetworkParams.getAdReference(), adNetworkParams.getMediatorData(), null, new FileUrlEnricher());
    }

    @Override
    public void onAdObjectReady(Object googleAdManagerAdView, AdInfo2 adWrapper) {
        // Any exception goes to MibeFenLogger.logException, and adHandle keeps its earlier value.
        try {
            adHandle = new GamBannerBinding(googleAdManagerAdView,
                    adWrapper,
                    gamAdapter,
                    (AdAdapter<Object>) getAdNetworkParams().getAdHolder(),
                    getAdNetworkParams().isReady()
            );
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    @Override
    public void refresh() {
        initGamAdapter();
    }

    @Override
    public void onAdLoaded(Object parent) {
        super.onAdLoaded(parent);
        // Runs after the base load handling; the found WebView is passed through bindWebView to
        // the block checker.
        ReflectionHelper.bind(CacheType.GAM_BANNER_WEBVIEW, WebView.class, parent, gamAdapter.wvConfig.getMd(), view -> bindWebView(parent, view));
    }

    public final void initGamAdapter() {
        gamAdapter = (GamAdapter) AdNetworkManager.getDefaultInstance()
                .getAdapter(AdSdk.GAM, AdFormat.BANNER);
    }

    private void bindWebView(Object parent, WebView view) {
        blockChecker.attachWebView(view);
    }

}
