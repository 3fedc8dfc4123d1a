// Stand-in for com.amazon.aps.ads.Aps (Amazon Publisher Services SDK, not served): names the stand-in, not a release.
package com.amazon.aps.ads;

public final class Aps {
    private Aps() {
    }

    public static String getSdkVersion() {
        return "0.0.0-stand-in";
    }
}
