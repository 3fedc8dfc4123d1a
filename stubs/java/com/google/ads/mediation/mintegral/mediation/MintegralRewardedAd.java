// Stand-in for com.google.ads.mediation.mintegral.mediation.MintegralRewardedAd (AdMob's Mintegral adapter, not
// served; found by type only).
package com.google.ads.mediation.mintegral.mediation;

public class MintegralRewardedAd {
}
