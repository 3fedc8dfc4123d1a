// Stand-in for com.yandex.mobile.ads.common.MobileAds (Yandex Mobile Ads SDK, not served): names the stand-in, not a Yandex release.
package com.yandex.mobile.ads.common;

public final class MobileAds {
    private MobileAds() {
    }

    public static String getLibraryVersion() {
        return "0.0.0-stand-in";
    }
}
