// Stand-in for com.amazon.device.ads.DTBAdResponse (Amazon Publisher Services SDK, not served).
package com.amazon.device.ads;

import android.os.Bundle;

public class DTBAdResponse {
    private String crid;
    private String bidId;
    private Bundle renderingBundle;

    public String getBidId() {
        return bidId;
    }

    public Bundle getRenderingBundle() {
        return renderingBundle;
    }

    public String getCrid() {
        return crid;
    }
}
