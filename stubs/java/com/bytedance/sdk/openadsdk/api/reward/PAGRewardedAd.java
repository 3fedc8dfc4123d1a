// Stand-in for com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd (Pangle SDK, not served) (no loader here hands one out).
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGAd;

public interface PAGRewardedAd extends PAGAd {
    void setAdInteractionListener(PAGRewardedAdInteractionListener listener);
}
