// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.rewarded.RewardItem (the reward a rewarded ad
// grants; the code only hands it on).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
