// Stand-in for com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd (Pangle SDK, not served) (no loader here hands one out).
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;
import com.bytedance.sdk.openadsdk.api.PAGAd;

public interface PAGBannerAd extends PAGAd {
    View getBannerView();

    void setAdInteractionListener(PAGBannerAdInteractionListener listener);
}
