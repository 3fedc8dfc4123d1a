// Stand-in for com.pubmatic.sdk.openwrap.core.POBBid (PubMatic OpenWrap SDK, not served).
package com.pubmatic.sdk.openwrap.core;

public class POBBid {
    private final boolean won;
    private String partnerName;
    private double price;
    private String creativeId;
    private boolean video;
    private String renderableContent;

    public POBBid(boolean won) {
        this.won = won;
    }

    public boolean hasWon() {
        return won;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public double getPrice() {
        return price;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public boolean isVideo() {
        return video;
    }

    /** The bid's markup (HTML or VAST); null for a bid that carries none. */
    public String getRenderableContent() {
        return renderableContent;
    }
}
