/*
 * Adapts AdColony banner callbacks for the mediation layer. internalListener, handed out by
 * getListener, receives each AdColony event, calls the listener's own super method where one is
 * called, does the SDK's bookkeeping, and then forwards the event to the app's listener taken from
 * the mediation params. On a fill it stores the view in the wrapper held by adWeakRef, builds
 * AdNetworkParams and asks AdNetworkHandlerFactory for an adapter. That adapter's shared handler
 * then receives onAdLoaded, and onStop on close.
 */
package p.haeg.adnetwork;

import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.mediators.adcolony.banner.AdColonyBannerWrapper;

public class AdColonyBannerAdapter extends AdHandler3<AdColonyBannerWrapper> {

    public AdColonyBannerAdapter(MediationParams adParams) {
        super(adParams);
        // May be null, and each forwarding call below checks for that. The cast throws
        // ClassCastException if the params carry a listener of another type.
        externalListener = (AdColonyAdViewListener) adParams.getAdListener();
        initialize();
    }

    public final AdColonyAdViewListener externalListener;

    public final AdColonyAdViewListener internalListener = new AdColonyAdViewListener() {

        @Override
        public void onClicked(AdColonyAdView ad) {
            super.onClicked(ad);
            if (externalListener != null) {
                externalListener.onClicked(ad);
            }
        }

        @Override
        public void onClosed(AdColonyAdView ad) {
            super.onClosed(ad);
            // adNetworkHandler stays null until a request fills, so a close before any fill reaches
            // only the app's listener.
            if (adNetworkHandler != null) {
                adNetworkHandler.onStop();
            }
            if (externalListener != null) {
                externalListener.onClosed(ad);
            }
        }

        @Override
        public void onLeftApplication(AdColonyAdView ad) {
            super.onLeftApplication(ad);
            if (externalListener != null) {
                externalListener.onLeftApplication(ad);
            }
        }

        @Override
        public void onOpened(AdColonyAdView ad) {
            super.onOpened(ad);
            if (externalListener != null) {
                externalListener.onOpened(ad);
            }
        }

        @Override
        public void onRequestFilled(AdColonyAdView adColonyAdView) {
            // The view must be stored first, because createAdInfo reads the zone id through the
            // wrapper. Each fill replaces adNetworkHandler with the one built for the new ad.
            adWeakRef.get().setAdColonyAdView(adColonyAdView);
            clearState();
            AdNetworkParams params = new AdNetworkParams(adStateManager, createAdInfo(adWeakRef.get(), null, null), adColonyAdView, adScheduler, ahListener, inAppBidding);
            params.setAdViewContainer(adWeakRef.get().getContainer());
            adLoader = AdNetworkHandlerFactory.INSTANCE.createAdapter(params);
            // If the factory returns no adapter, adNetworkHandler stays null. The loaded
            // notification and later onStop calls are then skipped, while the app listener still
            // gets the fill.
            adNetworkHandler = adLoader != null ? adLoader.getSharedParamsCache() : null;
            if (adNetworkHandler != null) {
                adNetworkHandler.onAdLoaded(adColonyAdView);
            }
            if (externalListener != null) {
                externalListener.onRequestFilled(adColonyAdView);
            }
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            super.onRequestNotFilled(zone);
            if (externalListener != null) {
                externalListener.onRequestNotFilled(zone);
            }
        }
    };

    @Override
    public Object getListener() {
        return internalListener;
    }

    /**
     * tag and value are unused; every call yields an AdColony banner record built from the
     * wrapper's container and its view's zone id.
     */
    public AdInfo2 createAdInfo(AdColonyBannerWrapper adObject, String tag, Object value) {
        return new AdInfo2(AdSdk.ADCOLONY, adObject.getContainer(), AdFormat.BANNER, adObject.getAdColonyAdView().getZoneId());
    }

    /**
     * Left empty because events arrive through internalListener, which getListener returns.
     */
    @Override
    public void setupListeners() {

    }

    @Override
    public void prepareAd() {

    }

}
