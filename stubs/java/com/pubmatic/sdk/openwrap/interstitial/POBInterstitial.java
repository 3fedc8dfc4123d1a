// Stand-in for com.pubmatic.sdk.openwrap.interstitial.POBInterstitial (PubMatic OpenWrap SDK, not served): loadAd answers "no ads".
package com.pubmatic.sdk.openwrap.interstitial;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBRequest;

public class POBInterstitial {
    private POBInterstitialListener listener;
    private POBRequest adRequest;

    public void setListener(POBInterstitialListener listener) {
        this.listener = listener;
    }

    public POBRequest getAdRequest() {
        return adRequest;
    }

    /**
     * Fails within the call with NO_ADS_AVAILABLE and sends no request; the SDK loads
     * asynchronously and can report onAdReceived.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onAdFailedToLoad(this, new POBError(POBError.NO_ADS_AVAILABLE, "No ads available"));
        }
    }

    public abstract static class POBInterstitialListener {
        public void onAdReceived(POBInterstitial ad) {
        }

        public void onAdFailedToLoad(POBInterstitial ad, POBError error) {
        }

        public void onAdFailedToShow(POBInterstitial ad, POBError error) {
        }

        public void onAdImpression(POBInterstitial ad) {
        }

        public void onAppLeaving(POBInterstitial ad) {
        }

        public void onAdOpened(POBInterstitial ad) {
        }

        public void onAdClosed(POBInterstitial ad) {
        }

        public void onAdClicked(POBInterstitial ad) {
        }

        public void onAdExpired(POBInterstitial ad) {
        }
    }
}
