// Stand-in for org.prebid.mobile.PrebidMobile (Prebid Mobile SDK, not served): keeps the settings; initialisation
// reaches no server and reports its status at once.
package org.prebid.mobile;

import android.content.Context;
import org.prebid.mobile.api.data.InitializationStatus;
import org.prebid.mobile.rendering.listeners.SdkInitializationListener;

public class PrebidMobile {
    private static String prebidServerAccountId = "";
    private static Host prebidServerHost = Host.CUSTOM;
    private static boolean disableStatusCheck;
    private static boolean shareGeoLocation;
    private static boolean initialized;

    public static String getPrebidServerAccountId() {
        return prebidServerAccountId;
    }

    public static void setPrebidServerAccountId(String accountId) {
        prebidServerAccountId = accountId;
    }

    public static Host getPrebidServerHost() {
        return prebidServerHost;
    }

    public static void setPrebidServerHost(Host host) {
        prebidServerHost = host;
    }

    public static void setDisableStatusCheck(boolean disable) {
        disableStatusCheck = disable;
    }

    public static boolean isShareGeoLocation() {
        return shareGeoLocation;
    }

    public static void setShareGeoLocation(boolean share) {
        shareGeoLocation = share;
    }

    public static boolean isSdkInitialized() {
        return initialized;
    }

    /** Without the status check the SDK counts as ready; with it, the unreachable server is a warning. */
    public static void initializeSdk(Context context, String serverHost, SdkInitializationListener listener) {
        initialized = true;
        InitializationStatus status = disableStatusCheck
                ? InitializationStatus.SUCCEEDED
                : InitializationStatus.SERVER_STATUS_WARNING;
        if (listener != null) {
            listener.onInitializationComplete(status);
        }
    }
}
