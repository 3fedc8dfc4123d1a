// Stand-in for org.prebid.mobile.api.rendering.InterstitialAdUnit (Prebid Mobile SDK, not served): loadAd answers "no bids".
package org.prebid.mobile.api.rendering;

import org.prebid.mobile.api.exceptions.AdException;
import org.prebid.mobile.api.rendering.listeners.InterstitialAdUnitListener;
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse;

public class InterstitialAdUnit {
    private InterstitialAdUnitListener listener;
    private final BidResponse bidResponse = new BidResponse();

    public void setInterstitialAdUnitListener(InterstitialAdUnitListener listener) {
        this.listener = listener;
    }

    public BidResponse getBidResponse() {
        return bidResponse;
    }

    /**
     * Fails at once via the listener; Prebid instead requests a bid first.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onAdFailed(this, new AdException("No bids", "No bids"));
        }
    }
}
