// Stand-in for com.bytedance.sdk.openadsdk.AdSlot (Pangle SDK, not served) (found by type; getBidAdm read by the banner reader).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    /** The bid markup of a bidding request; none here. */
    public String getBidAdm() {
        return null;
    }
}
