// Stand-in for com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd (Pangle SDK, not served) (no loader here hands one out).
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGAd;

public interface PAGInterstitialAd extends PAGAd {
    void setAdInteractionListener(PAGInterstitialAdInteractionListener listener);
}
