// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.admanager.AdManagerInterstitialAd (v20+ API). No
// stand-in loader hands one out.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
}
