// Stand-in for org.prebid.mobile.rendering.bidding.data.bid.BidResponse (Prebid Mobile SDK, not served): no bid is ever won here.
package org.prebid.mobile.rendering.bidding.data.bid;

import org.prebid.mobile.configuration.AdUnitConfiguration;

public class BidResponse {
    private final AdUnitConfiguration adUnitConfiguration = new AdUnitConfiguration();

    public Bid getWinningBid() {
        return null;
    }

    public AdUnitConfiguration getAdUnitConfiguration() {
        return adUnitConfiguration;
    }
}
