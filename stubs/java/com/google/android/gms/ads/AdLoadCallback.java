// Stand-in for com.google.android.gms.ads.AdLoadCallback (Google Mobile Ads v20+ API; the served 19.0.1 lacks it).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
