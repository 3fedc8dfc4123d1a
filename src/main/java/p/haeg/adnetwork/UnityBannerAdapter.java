/*
 * Wraps a Unity Ads BannerView by capturing the app's IListener and installing its own listener,
 * which forwards callbacks to it. On a successful load it builds a BannerLoadedCallback from the
 * adapter's state manager, ad info, scheduler and bidding data, and calls it before telling the
 * app. destroy restores the app's listener on the view.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public class UnityBannerAdapter extends AdHandler3<BannerView> {

    /**
     * Read from the view in setupListeners, which has to run before prepareAd swaps in the
     * internal listener.
     */
    public BannerView.IListener adListener = null;

    public UnityBannerAdapter(MediationParams allData) {
        super(allData);
        initialize();
    }

    public final BannerView.IListener listener = new BannerView.IListener() {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
            // State is cleared first, then a fresh handler is made for each loaded banner, so a
            // reload replaces the previous handler.
            clearState();
            adNetworkHandler = new BannerLoadedCallback(new AdNetworkParams(adStateManager, createAdInfo(bannerAdView, null, null),
                    bannerAdView, adScheduler, ahListener, inAppBidding));
            adNetworkHandler.onAdLoaded(bannerAdView);
            if (adListener != null) {
                adListener.onBannerLoaded(bannerAdView);
            }
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo bannerErrorInfo) {
            if (adListener != null) {
                adListener.onBannerFailedToLoad(bannerAdView, bannerErrorInfo);
            }
        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {
            if (adListener != null) {
                adListener.onBannerClick(bannerAdView);
            }
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerAdView) {
            if (adListener != null) {
                adListener.onBannerLeftApplication(bannerAdView);
            }
        }

        public void onBannerShown(BannerView bannerAdView) {

        }
    };

    @Override
    public void setupListeners() {
        adListener = adWeakRef.get().getListener();
    }

    @Override
    public void prepareAd() {
        if (adWeakRef != null && adWeakRef.get() != null) {
            adWeakRef.get().setListener(listener);
        }
    }

    @Override
    public Object getListener() {
        return null;
    }

    public AdInfo2 createAdInfo(BannerView ad, String placementId, Object extras) {
        // The placement id is taken from the view itself.
        return new AdInfo2(AdSdk.UNITY, ad, AdFormat.BANNER, ad.getPlacementId());
    }

    @Override
    public void destroy() {
        if (adWeakRef != null && adWeakRef.get() != null) {
            // Puts the app's listener back, so the view no longer calls this adapter's listener.
            adWeakRef.get().setListener(adListener);
        }
        super.destroy();
    }
}
