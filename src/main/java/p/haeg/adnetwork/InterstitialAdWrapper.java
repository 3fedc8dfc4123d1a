/*
 * Wraps a Google Mobile Ads InterstitialAd so that loading and showing pass through verification.
 * The mediation layer receives adLoadCallback through getListener(). On load, handleAdLoaded
 * stores the ad weakly, builds and reports an AdInfo2, obtains an adapter and its handler, and
 * forwards the load to the publisher's InterstitialAdLoadCallback. prepareAd then swaps in
 * fullScreenListener, which forwards each full-screen event to the publisher's content callback
 * saved in fullScreenCallback, and destroy() puts that callback back on the ad.
 */
package p.haeg.adnetwork;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdWrapper extends AdHandler3<InterstitialAd> {

    /**
     * This callback, not the publisher's, is what getListener() hands out; results reach the
     * publisher through loadCallback.
     */
    public final InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            super.onAdLoaded(ad);
            MediationUtils.runOnMainOrExecutor(() -> handleAdLoaded(ad));
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            // Failures reach the publisher directly, with no verification step or state change.
            super.onAdFailedToLoad(adError);
            if (loadCallback != null) {
                loadCallback.onAdFailedToLoad(adError);
            }
        }

        private void handleAdLoaded(InterstitialAd ad) {
            clearState();
            adWeakRef = new WeakReference<>(ad);
            AdInfo2 adInfo;
            // The adapter class name from the response names the mediated network, with the ADMOB
            // display name used when ad is null.
            String mediationAdapter = ad != null ? ad.getResponseInfo().getMediationAdapterClassName() : AdSdk.ADMOB.getDisplayName();

            adInfo = createAdInfo(adWeakRef.get(), null, null);

            AdEventReporter.reportResponseInfo(ad.getResponseInfo(), adInfo);
            AdEventReporter.reportAd(ad, adInfo, mediationAdapter);

            adLoader = AdNetworkHandlerFactory.INSTANCE.createAdapter(createRequest(adWeakRef.get(), adInfo, mediationAdapter));

            // When the loader is missing the method stops here: no handler is set, the publisher's
            // loadCallback is not told of the load, and prepareAd does not run.
            if (reportMissingLoader(adLoader, AdFormat.INTERSTITIAL)) {
                return;
            }
            adNetworkHandler = adLoader.getSharedParamsCache();

            // Without a handler the ad is reported not verified as AD_NETWORK_NOT_SUPPORTED, yet
            // the load still goes on to the publisher.
            if (adNetworkHandler != null) {
                adNetworkHandler.onAdLoaded(adWeakRef.get());
            } else {
                adStateManager.reportNotVerified(adWeakRef.get(), AdFormat.INTERSTITIAL, AdSdk.NONE, adUnitId, DirectMediationAdNotVerifyReason.AD_NETWORK_NOT_SUPPORTED, ahListener);
            }
            if (loadCallback != null) {
                loadCallback.onAdLoaded(ad);
                onReset();
            }

            // Read before prepareAd replaces it; read afterwards, it would be fullScreenListener
            // itself, and forwarding would call back into the same listener.
            fullScreenCallback = ad.getFullScreenContentCallback();

            prepareAd();
        }
    };

    @Override
    public void setupListeners() {

    }

    @Override
    public void prepareAd() {
        // The listener is installed only when a handler exists, so an ad without one keeps the
        // publisher's callback untouched.
        if (adWeakRef != null && adWeakRef.get() != null && adNetworkHandler != null) {
            adWeakRef.get().setFullScreenContentCallback(fullScreenListener);
        }
    }

    public FullScreenContentCallback fullScreenCallback;

    public final FullScreenContentCallback fullScreenListener = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();

            // The publisher callback is dropped right after forwarding, so it hears the dismissal
            // only once.
            clearState();

            if (fullScreenCallback != null) {
                fullScreenCallback.onAdDismissedFullScreenContent();
                fullScreenCallback = null;
            }

            if (adWeakRef != null) {
                if (adWeakRef.get() != null) {
                    // The ad's callback is removed on dismiss and on a failed show, so later
                    // events from this ad reach no listener.
                    adWeakRef.get().setFullScreenContentCallback(null);
                }
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            if (fullScreenCallback != null) {
                fullScreenCallback.onAdFailedToShowFullScreenContent(adError);
            }

            if (adWeakRef != null) {
                if (adWeakRef.get() != null) {
                    adWeakRef.get().setFullScreenContentCallback(null);
                }
            }
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            if (fullScreenCallback != null) {
                fullScreenCallback.onAdImpression();
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            // Blocking happens as soon as the ad is shown, before the handler attaches to it.
            adStateManager.block();
            if (adNetworkHandler != null && adWeakRef.get() != null) {
                adNetworkHandler.attach(adWeakRef.get());
            }
            if (fullScreenCallback != null) {
                fullScreenCallback.onAdShowedFullScreenContent();
                // onDestroy runs only when a publisher callback was saved; without one, the
                // wrapper is not destroyed here.
                onDestroy();
            }
        }
    };

    @Override
    public Object getListener() {
        return adLoadCallback;
    }

    @Override
    public void destroy() {
        // hand the publisher's own callback back to the ad before releasing it
        if (adWeakRef != null) {
            if (adWeakRef.get() != null) {
                if (adNetworkHandler != null) {
                    // Restored only when a handler exists, the same condition under which
                    // prepareAd swapped it out; fullScreenCallback is cleared only after this.
                    adWeakRef.get().setFullScreenContentCallback(fullScreenCallback);
                }
            }
        }
        fullScreenCallback = null;
        super.destroy();
        loadCallback = null;
    }

    public AdInfo2 createAdInfo(InterstitialAd ad, String html, Object baseAd) {
        // ad must be non-null, since its unit id is read here.
        return new AdInfo2(AdSdk.ADMOB, ad, AdFormat.INTERSTITIAL, ad.getAdUnitId());
    }

    public InterstitialAdLoadCallback loadCallback;

    public InterstitialAdWrapper(MediationParams mediationParams) {
        super(mediationParams);
        // A non-null listener of another type throws ClassCastException here; initialize() runs
        // only after the callback is stored.
        this.loadCallback = (InterstitialAdLoadCallback) mediationParams.getAdListener();
        initialize();
    }
}
