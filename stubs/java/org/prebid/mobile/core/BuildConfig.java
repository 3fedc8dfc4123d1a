// Stand-in for org.prebid.mobile.core.BuildConfig (Prebid Mobile SDK, not served): names the stand-in, not a Prebid release.
package org.prebid.mobile.core;

public final class BuildConfig {
    public static final String VERSION = "0.0.0-stand-in";

    private BuildConfig() {
    }
}
