// Stand-in for org.prebid.mobile.rendering.bidding.data.bid.Bid (Prebid Mobile SDK, not served).
package org.prebid.mobile.rendering.bidding.data.bid;

public class Bid {
    private String adm;
    private String crid;

    public String getAdm() {
        return adm;
    }

    public String getCrid() {
        return crid;
    }
}
