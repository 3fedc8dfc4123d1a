// Stand-in for com.pubmatic.sdk.openwrap.core.POBBid (PubMatic OpenWrap SDK, not served).
package com.pubmatic.sdk.openwrap.core;

public class POBBid {
    private final boolean won;

    public POBBid(boolean won) {
        this.won = won;
    }

    public boolean hasWon() {
        return won;
    }
}
