/*
 * Wraps a Fyber interstitial so the SDK can follow its lifecycle. fyberListener, handed out by
 * getListener, receives the Fyber callbacks and drives the shared adNetworkHandler and
 * adStateManager. It then forwards each callback to the app's own InterstitialListener, taken from
 * the mediation params. onAvailable builds a fresh handler for the loaded ad, onShow blocks the
 * state manager and attaches the handler, and onHide reports the close and then clears state.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.mediators.fyber.interstitial.FyberInterstitialAd;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;

public class FyberInterstitialAdapter extends AdHandler3<FyberInterstitialAd> {

    public final InterstitialListener interstitialListener;
    public final InterstitialListener fyberListener = new InterstitialListener() {
        @Override
        public void onAvailable(String placementId) {
            // Clears anything left by an earlier ad before a new handler is built, so each
            // availability starts fresh.
            clearState();

            AdInfo2 adWrapper = createAdWrapper(adWeakRef.get(), null, null);
            adWrapper.setMediationUnitId(placementId);

            // build can return null, which is why every handler use below is null-checked.
            adNetworkHandler = new AdResponseBuilder().build((new AdNetworkParams(adStateManager, adWrapper, adWeakRef, adScheduler, ahListener, inAppBidding)));
            if (adNetworkHandler != null) {
                adNetworkHandler.onAdLoaded(adWeakRef.get());
            }
            // The app listener is called after internal handling, so the SDK has recorded the load
            // before the app reacts.
            if (interstitialListener != null) {
                interstitialListener.onAvailable(placementId);
            }
        }

        @Override
        public void onUnavailable(String placementId) {
            if (interstitialListener != null) {
                interstitialListener.onUnavailable(placementId);
            }
        }

        @Override
        public void onRequestStart(String placementId, String requestId) {
            if (interstitialListener != null) {
                interstitialListener.onRequestStart(placementId, requestId);
            }
        }

        @Override
        public void onShow(String placementId, ImpressionData impressionData) {
            // Blocks the state manager before attaching the handler to the shown ad.
            adStateManager.block();
            if (adNetworkHandler != null) {
                adNetworkHandler.attach(adWeakRef.get());
            }
            if (interstitialListener != null) {
                interstitialListener.onShow(placementId, impressionData);
            }
        }

        @Override
        public void onShowFailure(String placementId, ImpressionData impressionData) {
            if (interstitialListener != null) {
                interstitialListener.onShowFailure(placementId, impressionData);
            }
        }

        @Override
        public void onClick(String placementId) {
            if (adNetworkHandler != null) {
                adNetworkHandler.onAdClicked();
            }
            if (interstitialListener != null) {
                interstitialListener.onClick(placementId);
            }
        }

        @Override
        public void onHide(String placementId) {
            // The close is reported before clearState, while adNetworkHandler is still set.
            if (adNetworkHandler != null) {
                adNetworkHandler.onAdClosed();
            }
            clearState();
            if (interstitialListener != null) {
                interstitialListener.onHide(placementId);
            }
        }
    };

    public FyberInterstitialAdapter(MediationParams mediationParams) {
        super(mediationParams);
        // getAdListener must return an InterstitialListener or null, or the cast throws.
        // initialize runs only after this final field is assigned.
        this.interstitialListener = (InterstitialListener) mediationParams.getAdListener();
        initialize();
    }

    @Override
    public void setupListeners() {

    }

    public AdInfo2 createAdWrapper(FyberInterstitialAd ad, String v, Object o) {
        // When the ad is null, the placement ID is null.
        return new AdInfo2(
                AdSdk.FYBER,
                ad != null ? ad.getPlacementId() : null,
                AdFormat.INTERSTITIAL
        );
    }

    @Override
    public Object getListener() {
        return fyberListener;
    }

    @Override
    public void prepareAd() {

    }
}
