// Stand-in for com.chartboost.sdk.Chartboost (Chartboost SDK, not served): names the stand-in, not a release.
package com.chartboost.sdk;

public final class Chartboost {
    private Chartboost() {
    }

    public static String getSDKVersion() {
        return "0.0.0-stand-in";
    }
}
