/*
 * Intercepts a Mintegral banner view's callbacks. setupListeners saves the publisher's
 * BannerAdListener, found by reflection, prepareAd installs mbListener in its place, and destroy
 * puts the saved listener back. mbListener forwards each callback to the saved listener when there
 * is one. On load success it first builds a new MintegralBannerAdapter for the view and reports
 * the load to it.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

public class MintegralBannerAdapter2 extends AdHandler3<MBBannerView> {

    /**
     * Null when no listener was found, and again after destroy; every forward checks it.
     */
    public BannerAdListener bannerListener = null;

    public MintegralBannerAdapter2(MediationParams mediationParams) {
        super(mediationParams);
        initialize();
    }

    @Override
    public void setupListeners() {
        // Keep the publisher's own listener so that callbacks can be forwarded to it
        bannerListener = ReflectionHelper.findField(CacheType.MINTEGRAL_BANNER_LISTENER_OBJECT, BannerAdListener.class, adWeakRef.get(), 3);
    }

    @Override
    public void prepareAd() {
        // The weak reference or its target may be gone, and then no listener is installed.
        if (adWeakRef != null && adWeakRef.get() != null) {
            adWeakRef.get().setBannerAdListener(mbListener);
        }
    }

    @Override
    public void destroy() {
        if (adWeakRef != null && adWeakRef.get() != null) {
            // The publisher's listener is restored before super.destroy, and the saved copy is
            // dropped after it.
            adWeakRef.get().setBannerAdListener(bannerListener);
        }
        super.destroy();
        bannerListener = null;
    }

    /**
     * Field initializers run right after super(...) returns, so mbListener is set before
     * initialize() runs in the constructor body.
     */
    public final BannerAdListener mbListener = new BannerAdListener() {
        @Override
        public void onLoadSuccessed(MBridgeIds mBridgeIds) {
            // Earlier state is cleared and a fresh handler is built for each successful load,
            // before the publisher's listener hears of it.
            clearState();
            adNetworkHandler = new MintegralBannerAdapter(new AdNetworkParams(adStateManager, createAdInfo(adWeakRef.get(), null, null), adWeakRef.get(), adScheduler, ahListener, inAppBidding));
            adNetworkHandler.onAdLoaded(adWeakRef.get());
            if (bannerListener != null) {
                bannerListener.onLoadSuccessed(mBridgeIds);
            }
        }

        @Override
        public void onLoadFailed(MBridgeIds mBridgeIds, String message) {
            if (bannerListener != null) {
                bannerListener.onLoadFailed(mBridgeIds, message);
            }
        }

        @Override
        public void onLogImpression(MBridgeIds mBridgeIds) {
            if (bannerListener != null) {
                bannerListener.onLogImpression(mBridgeIds);
            }
        }

        @Override
        public void onClick(MBridgeIds mBridgeIds) {
            if (bannerListener != null) {
                bannerListener.onClick(mBridgeIds);
            }
        }

        @Override
        public void showFullScreen(MBridgeIds mBridgeIds) {
            if (bannerListener != null) {
                bannerListener.showFullScreen(mBridgeIds);
            }
        }

        @Override
        public void closeFullScreen(MBridgeIds mBridgeIds) {
            if (bannerListener != null) {
                bannerListener.closeFullScreen(mBridgeIds);
            }
        }

        @Override
        public void onCloseBanner(MBridgeIds mBridgeIds) {
            if (bannerListener != null) {
                bannerListener.onCloseBanner(mBridgeIds);
            }
        }

        @Override
        public void onLeaveApp(MBridgeIds mBridgeIds) {
            if (bannerListener != null) {
                bannerListener.onLeaveApp(mBridgeIds);
            }
        }
    };

    public AdInfo2 createAdInfo(MBBannerView adObject, String secondaryId, Object subNetworkAdObject) {
        // secondaryId is stored as the cid; onLoadSuccessed passes null for it.
        AdInfo2 adInfo = new AdInfo2(AdSdk.MINTEGRAL, adObject, AdFormat.BANNER);
        adInfo.setCid(secondaryId);
        return adInfo;
    }

    @Override
    public Object getListener() {
        return null;
    }

}
