package com.mibefen.sdk.engine.mediators.gam.interstitial;

/**
 * A GAM interstitial slot handed to the GAM interstitial flow when a Prebid or OpenWrap ad was
 * rendered through GAM. Its callers read nothing from it.
 */
public class AHGamInterstitialAd {
}
