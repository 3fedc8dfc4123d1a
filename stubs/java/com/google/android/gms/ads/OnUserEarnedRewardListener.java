// Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener (Google Mobile Ads v20+ API; the served 19.0.1
// lacks it).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
