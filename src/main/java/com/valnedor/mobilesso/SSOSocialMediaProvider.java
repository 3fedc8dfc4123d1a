/*
 * Names the supported social sign-in providers; allProviders returns a new array of all four in
 * declaration order.
 */
package com.valnedor.mobilesso;

public enum SSOSocialMediaProvider {
    FACEBOOK,
    GOOGLE,
    APPLE,
    GOOGLE_ONE_TAP;

    public static SSOSocialMediaProvider[] allProviders() {
        return new SSOSocialMediaProvider[]{
                FACEBOOK,
                GOOGLE,
                APPLE,
                GOOGLE_ONE_TAP
        };
    }
}
