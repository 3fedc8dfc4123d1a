// Stand-in for io.bidmachine.models.AuctionResult (BidMachine SDK, not served).
package io.bidmachine.models;

import io.bidmachine.CreativeFormat;

public interface AuctionResult {
    String getCreativeId();

    CreativeFormat getCreativeFormat();
}
