// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.interstitial.InterstitialAd (v20+ API). No
// stand-in loader hands one out.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;

public abstract class InterstitialAd {
    public abstract String getAdUnitId();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract ResponseInfo getResponseInfo();
}
