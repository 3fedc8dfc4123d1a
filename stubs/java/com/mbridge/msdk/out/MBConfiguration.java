// Stand-in for com.mbridge.msdk.out.MBConfiguration (Mintegral SDK, not served): names the stand-in, not a Mintegral release.
package com.mbridge.msdk.out;

public final class MBConfiguration {
    public static final String SDK_VERSION = "0.0.0-stand-in";

    private MBConfiguration() {
    }
}
