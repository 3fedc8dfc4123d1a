// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.AdLoadCallback (v20+ API).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
