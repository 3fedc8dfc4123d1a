// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.LoadAdError (v20+ API).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The code of a request that found no ad. */
    static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The "no fill" answer every stand-in ad loader gives. */
    static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No fill");
    }
}
