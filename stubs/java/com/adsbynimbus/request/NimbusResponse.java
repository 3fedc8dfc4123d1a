// Stand-in for com.adsbynimbus.request.NimbusResponse (Nimbus SDK, not served): a bid as the callers read it.
package com.adsbynimbus.request;

public class NimbusResponse {
    public final Bid bid;

    public NimbusResponse(Bid bid) {
        this.bid = bid;
    }

    public static class Bid {
        public String crid;
        public String type;
        public String network;
        public int bid_in_cents;
        public String markup;
        public String auction_id;
    }
}
