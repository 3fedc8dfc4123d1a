// Stand-in for com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd (Pangle SDK, not served) (no loader here hands one out).
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGAd;

public interface PAGNativeAd extends PAGAd {
    PAGNativeAdData getNativeAdData();
}
