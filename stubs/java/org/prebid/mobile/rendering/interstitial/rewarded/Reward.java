// Stand-in for org.prebid.mobile.rendering.interstitial.rewarded.Reward (Prebid Mobile SDK, not served).
package org.prebid.mobile.rendering.interstitial.rewarded;

public class Reward {
    private final String type;
    private final int count;

    public Reward(String type, int count) {
        this.type = type;
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
