// Part of the Google Mobile Ads v20+ stand-ins: how the stand-in loaders answer a load (always "no fill").
package com.google.android.gms.ads;

public final class NoFill {
    private NoFill() {
    }

    public static <AdT> void answer(AdLoadCallback<AdT> callback) {
        if (callback != null) {
            callback.onAdFailedToLoad(LoadAdError.noFill());
        }
    }
}
