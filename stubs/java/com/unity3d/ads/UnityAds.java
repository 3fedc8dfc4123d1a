// Stand-in for com.unity3d.ads.UnityAds (Unity Ads SDK, not served).
package com.unity3d.ads;

public final class UnityAds {
    private UnityAds() {
    }

    /** The SDK version; it names the stand-in, not a Unity Ads release. */
    public static String getVersion() {
        return "0.0.0-stand-in";
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }
}
