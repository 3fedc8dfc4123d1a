package com.mibefen.unity.mediation;

/**
 * Stand-in for the SDK's Unity bridge, which only Unity builds ship; this app is no Unity build,
 * so there is no Unity version to report.
 */
public final class AHUnityMediators {
    private AHUnityMediators() {
    }

    public static String getUnityVersion() {
        return null;
    }
}
