// Stand-in for com.yandex.mobile.ads.common.AdRequestError (Yandex Mobile Ads SDK, not served).
package com.yandex.mobile.ads.common;

public class AdRequestError {
    public static final int NO_FILL = 4;

    private final int code;
    private final String description;
    private final String adUnitId;

    public AdRequestError(int code, String description, String adUnitId) {
        this.code = code;
        this.description = description;
        this.adUnitId = adUnitId;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
