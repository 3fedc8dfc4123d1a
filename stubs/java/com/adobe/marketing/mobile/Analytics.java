// Stand-in for com.adobe.marketing.mobile.Analytics (Adobe Experience Platform SDK, not served): its extension class.
package com.adobe.marketing.mobile;

public final class Analytics {
    public static final Class<? extends Extension> EXTENSION = AnalyticsExtension.class;

    private Analytics() {
    }

    static final class AnalyticsExtension extends Extension {
    }
}
