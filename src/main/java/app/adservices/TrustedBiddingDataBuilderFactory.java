/*
 * Returns a new TrustedBiddingData.Builder on every call, so each caller configures its own
 * instance.
 */
package app.adservices;

import android.adservices.customaudience.TrustedBiddingData;

public abstract class TrustedBiddingDataBuilderFactory {

    public static TrustedBiddingData.Builder createBuilder() {
        return new TrustedBiddingData.Builder();
    }
}
