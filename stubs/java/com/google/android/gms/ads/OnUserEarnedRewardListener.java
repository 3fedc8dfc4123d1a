// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.OnUserEarnedRewardListener (v20+ API).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
