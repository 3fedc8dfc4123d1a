// Stand-in for com.adobe.marketing.mobile.UserProfile (Adobe Experience Platform SDK, not served): its extension class.
package com.adobe.marketing.mobile;

public final class UserProfile {
    public static final Class<? extends Extension> EXTENSION = UserProfileExtension.class;

    private UserProfile() {
    }

    static final class UserProfileExtension extends Extension {
    }
}
