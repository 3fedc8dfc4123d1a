// Stand-in for com.adobe.marketing.mobile.Identity (Adobe Experience Platform SDK, not served): its extension class.
package com.adobe.marketing.mobile;

public final class Identity {
    public static final Class<? extends Extension> EXTENSION = IdentityExtension.class;

    private Identity() {
    }

    static final class IdentityExtension extends Extension {
    }
}
