/*
 * Returns a new AdData.Builder on each call; callers never share one builder.
 */
package app.adservices;

import android.adservices.common.AdData;

public abstract class AdDataBuilderFactory {

    public static AdData.Builder createBuilder() {
        return new AdData.Builder();
    }
}
