// Stand-in for org.prebid.mobile.api.rendering.BannerView (Prebid Mobile SDK, not served): loadAd answers "no bids" through its listener.
package org.prebid.mobile.api.rendering;

import android.content.Context;
import android.widget.FrameLayout;
import org.prebid.mobile.api.exceptions.AdException;
import org.prebid.mobile.api.rendering.listeners.BannerViewListener;
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse;

public class BannerView extends FrameLayout {
    private BannerViewListener bannerViewListener;
    private final BidResponse bidResponse = new BidResponse();

    public BannerView(Context context) {
        super(context);
    }

    public void setBannerListener(BannerViewListener listener) {
        bannerViewListener = listener;
    }

    public BidResponse getBidResponse() {
        return bidResponse;
    }

    /**
     * Fails at once via the listener; Prebid instead requests a bid first.
     */
    public void loadAd() {
        if (bannerViewListener != null) {
            bannerViewListener.onAdFailed(this, new AdException("No bids", "No bids"));
        }
    }
}
