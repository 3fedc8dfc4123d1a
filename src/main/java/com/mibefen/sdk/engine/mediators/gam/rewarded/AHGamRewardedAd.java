package com.mibefen.sdk.engine.mediators.gam.rewarded;

import com.mibefen.sdk.engine.mediators.admob.rewarded.AHAdMobRewardedAd;

/**
 * A GAM rewarded slot handed to the GAM rewarded flow when a Prebid or OpenWrap ad was rendered
 * through GAM. That flow (RewardedAdController, which also serves GAM rewarded ads) keeps the
 * loaded RewardedAd in it as in an AdMob slot.
 */
public class AHGamRewardedAd extends AHAdMobRewardedAd {
}
