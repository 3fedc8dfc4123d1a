/*
 * Returns a new CustomAudience.Builder on every call, so no builder state is shared between
 * callers.
 */
package app.adservices;

import android.adservices.customaudience.CustomAudience;

public abstract class CustomAudienceBuilderFactory {

    public static CustomAudience.Builder createBuilder() {
        return new CustomAudience.Builder();
    }
}
