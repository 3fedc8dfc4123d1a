// Stand-in for org.prebid.mobile.BannerAdUnit (Prebid Mobile SDK, not served): no Prebid server is reached, so every
// demand fetch answers NO_BIDS.
package org.prebid.mobile;

public class BannerAdUnit {
    private final String configId;
    private final int width;
    private final int height;

    public BannerAdUnit(String configId, int width, int height) {
        this.configId = configId;
        this.width = width;
        this.height = height;
    }

    public String getConfigId() {
        return configId;
    }

    public void fetchDemand(Object adObject, OnCompleteListener listener) {
        listener.onComplete(ResultCode.NO_BIDS);
    }

    public void stopAutoRefresh() {
    }
}
