// Stand-in for com.yandex.mobile.ads.rewarded.RewardedAd (Yandex Mobile Ads SDK, not served) (no loader here hands one out).
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdInfo;

public interface RewardedAd {
    AdInfo getInfo();

    void setAdEventListener(RewardedAdEventListener listener);
}
