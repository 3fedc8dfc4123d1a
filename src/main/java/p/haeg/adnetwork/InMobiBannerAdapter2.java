/*
 * Controls an InMobi banner: it builds its feature manager for InMobi banners, looks up the banner
 * config provider, and on load searches the ad for a WebView to pass to the block checker. The
 * provider is fetched before onAdRendered and again on each refresh.
 */
package p.haeg.adnetwork;

import android.webkit.WebView;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.util.Collections;

public class InMobiBannerAdapter2 extends BaseAdController {

    public BannerAdConfig4 provider;

    public InMobiBannerAdapter2(AdNetworkParams adNetworkParams) {
        super(adNetworkParams,new FeatureManager(new FeaturesParams(adNetworkParams.getEventBus(), adNetworkParams.getCoroutineScope(), AdSdk.INMOBI, Collections.emptyList(), AdFormat.BANNER,adNetworkParams.getMediatorData().getAdSdk(), adNetworkParams.getMediatorData().getAdUnitId(), null, null )), false);
        // Runs before onAdRendered so provider is already set when onAdLoaded reads its wv config.
        loadProvider();
        onAdRendered(adNetworkParams.getAdReference(), adNetworkParams.getMediatorData(), null, new FileUrlEnricher());
    }

    @Override
    public void onAdObjectReady(Object inMobiBanner, AdInfo2 mediatorData) {
        try {
            // Any failure here, such as the holder not being an InMobiNativeAdapter3, is logged
            // and leaves adHandle as it was.
            adHandle = new BannerAdImpl(inMobiBanner, mediatorData, (InMobiNativeAdapter3) getAdNetworkParams().getAdHolder());
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    @Override
    public void refresh() {
        loadProvider();
    }

    @Override
    public void onAdLoaded(Object loadedAd) {
        super.onAdLoaded(loadedAd);
        // Hand the banner's WebView to the block checker once it is found
        ReflectionHelper.attachListener(CacheType.UNCACHEABLE, WebView.class, loadedAd, provider.getWvConfig().getActualMd(adHandle.getAdSdk(), AdFormat.BANNER), view -> attachView(loadedAd, view));
    }

    public final void loadProvider() {
        provider = (BannerAdConfig4) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.INMOBI, AdFormat.BANNER);
    }

    private void attachView(Object ad, WebView view) {
        blockChecker.attachWebView(view);
    }
}
