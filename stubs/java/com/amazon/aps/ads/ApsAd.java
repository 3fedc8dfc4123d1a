// Stand-in for com.amazon.aps.ads.ApsAd (Amazon Publisher Services SDK, not served).
package com.amazon.aps.ads;

public class ApsAd {
    private String bidId;
    private String crid;

    public String getBidId() {
        return bidId;
    }

    public String getCrid() {
        return crid;
    }
}
