package com.mibefen.sdk.engine.mediators.fyber.interstitial;

/**
 * A Fyber (FairBid) interstitial placement handed to the SDK's Fyber interstitial flow
 * (FyberInterstitialAdapter). FairBid requests and shows its ads by placement id, so the placement
 * id is what the slot holds.
 */
public class FyberInterstitialAd {
    private final String placementId;

    public FyberInterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
