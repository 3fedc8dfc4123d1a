// Stand-in for com.yandex.mobile.ads.common.AdError (Yandex Mobile Ads SDK, not served).
package com.yandex.mobile.ads.common;

public class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
