// Stand-in for com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback (GMA v20+ API).
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
