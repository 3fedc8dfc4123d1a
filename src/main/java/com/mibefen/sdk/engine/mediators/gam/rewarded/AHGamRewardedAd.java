package com.mibefen.sdk.engine.mediators.gam.rewarded;

/**
 * A GAM rewarded slot handed to the GAM rewarded flow when a Prebid or OpenWrap ad was rendered
 * through GAM. Its callers read nothing from it.
 */
public class AHGamRewardedAd {
}
