// Stand-in for com.vungle.ads.VungleAds (Vungle SDK, not served): the SDK version names the stand-in, not a Vungle release.
package com.vungle.ads;

public final class VungleAds {
    private VungleAds() {
    }

    public static String getSdkVersion() {
        return "0.0.0-stand-in";
    }
}
