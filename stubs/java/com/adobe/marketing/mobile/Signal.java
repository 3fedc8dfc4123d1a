// Stand-in for com.adobe.marketing.mobile.Signal (Adobe Experience Platform SDK, not served): its extension class.
package com.adobe.marketing.mobile;

public final class Signal {
    public static final Class<? extends Extension> EXTENSION = SignalExtension.class;

    private Signal() {
    }

    static final class SignalExtension extends Extension {
    }
}
