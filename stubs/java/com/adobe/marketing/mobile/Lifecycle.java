// Stand-in for com.adobe.marketing.mobile.Lifecycle (Adobe Experience Platform SDK, not served): its extension class.
package com.adobe.marketing.mobile;

public final class Lifecycle {
    public static final Class<? extends Extension> EXTENSION = LifecycleExtension.class;

    private Lifecycle() {
    }

    static final class LifecycleExtension extends Extension {
    }
}
