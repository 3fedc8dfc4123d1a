// Stand-in for com.vungle.ads.BaseAd (Vungle / Liftoff Monetize SDK, not served).
package com.vungle.ads;

public abstract class BaseAd {
    private String creativeId;

    public String getCreativeId() {
        return creativeId;
    }
}
