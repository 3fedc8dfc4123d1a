// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.AdListener (v20+ API, plus the older
// onAdFailedToLoad(int) that the older app's banners override; the LoadAdError form hands its code on to it).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        onAdFailedToLoad(loadAdError.getCode());
    }

    /** The pre-v20 form, reached through {@link #onAdFailedToLoad(LoadAdError)}. */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
