// Stand-in for com.pubmatic.sdk.rewardedad.POBRewardedAd (PubMatic OpenWrap SDK, not served): loadAd answers "no ads".
package com.pubmatic.sdk.rewardedad;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBRequest;

public class POBRewardedAd {
    private POBRewardedAdListener listener;
    private POBRequest adRequest;

    public void setListener(POBRewardedAdListener listener) {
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

    public abstract static class POBRewardedAdListener {
        public void onAdReceived(POBRewardedAd ad) {
        }

        public void onAdFailedToLoad(POBRewardedAd ad, POBError error) {
        }

        public void onAdFailedToShow(POBRewardedAd ad, POBError error) {
        }

        public void onAdImpression(POBRewardedAd ad) {
        }

        public void onAppLeaving(POBRewardedAd ad) {
        }

        public void onAdOpened(POBRewardedAd ad) {
        }

        public void onAdClosed(POBRewardedAd ad) {
        }

        public void onAdClicked(POBRewardedAd ad) {
        }

        public void onAdExpired(POBRewardedAd ad) {
        }
    }
}
