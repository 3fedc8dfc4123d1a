// Stand-in for com.adobe.marketing.mobile.MobileCore (Adobe Experience Platform SDK, not served): no data is sent;
// every call is recorded (Recorded.calls()).
package com.adobe.marketing.mobile;

import android.app.Application;
import java.util.List;
import java.util.Map;

public final class MobileCore {
    private static Application application;
    private static LoggingMode logLevel = LoggingMode.ERROR;

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    public static void configureWithAppId(String appId) {
        Recorded.call("configureWithAppId", appId);
    }

    public static void registerExtensions(List<Class<? extends Extension>> extensions, AdobeCallback<?> completion) {
        Recorded.call("registerExtensions", extensions.size());
        // The completion runs at once on the calling thread, whereas MobileCore proper calls it
        // only after the extensions have registered.
        if (completion != null) {
            completion.call(null);
        }
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
        Recorded.call("lifecycleStart", additionalContextData);
    }

    public static void lifecyclePause() {
        Recorded.call("lifecyclePause");
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        Recorded.call("trackAction", action, contextData);
    }

    public static void trackState(String state, Map<String, String> contextData) {
        Recorded.call("trackState", state, contextData);
    }

    public static void updateConfiguration(Map<String, ?> configMap) {
        Recorded.call("updateConfiguration", configMap);
    }
}
