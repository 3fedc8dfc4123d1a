// Stand-in for com.amazon.device.ads.DTBAdResponse (Amazon Publisher Services SDK, not served).
package com.amazon.device.ads;

public class DTBAdResponse {
    private String crid;

    public String getCrid() {
        return crid;
    }
}
