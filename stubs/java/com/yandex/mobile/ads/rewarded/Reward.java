// Stand-in for com.yandex.mobile.ads.rewarded.Reward (Yandex Mobile Ads SDK, not served).
package com.yandex.mobile.ads.rewarded;

public interface Reward {
    int getAmount();

    String getType();
}
