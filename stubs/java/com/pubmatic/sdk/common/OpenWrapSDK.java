// Stand-in for com.pubmatic.sdk.common.OpenWrapSDK (PubMatic OpenWrap SDK, not served): names the stand-in, not a PubMatic release.
package com.pubmatic.sdk.common;

public final class OpenWrapSDK {
    private OpenWrapSDK() {
    }

    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
