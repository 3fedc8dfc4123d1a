// Stand-in for com.bytedance.sdk.openadsdk.BuildConfig (Pangle SDK, not served): names the stand-in, not a Pangle release.
package com.bytedance.sdk.openadsdk;

public final class BuildConfig {
    public static final String VERSION_NAME = "0.0.0-stand-in";

    private BuildConfig() {
    }
}
