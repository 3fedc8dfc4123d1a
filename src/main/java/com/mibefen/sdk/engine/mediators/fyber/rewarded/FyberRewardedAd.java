package com.mibefen.sdk.engine.mediators.fyber.rewarded;

/**
 * A Fyber (FairBid) rewarded placement handed to the SDK's Fyber rewarded flow (RewardedAdHandler).
 * FairBid requests and shows its ads by placement id, so the placement id is what the slot holds.
 */
public class FyberRewardedAd {
    private final String placementId;

    public FyberRewardedAd(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
