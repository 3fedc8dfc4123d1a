// Stand-in for com.pubmatic.sdk.openwrap.core.POBBidEvent (PubMatic OpenWrap SDK, not served).
package com.pubmatic.sdk.openwrap.core;

public interface POBBidEvent {
    POBBid getBid();
}
