// Stand-in for io.bidmachine.BidMachineAd (BidMachine SDK, not served) (no auction is ever won here).
package io.bidmachine;

import io.bidmachine.models.AuctionResult;

public abstract class BidMachineAd<SelfT, AdRequestT, AdObjectT, AdObjectParamsT, UnifiedAdRequestParamsT, ListenerT> {
    public AuctionResult getAuctionResult() {
        return null;
    }
}
