// Stand-in for com.vungle.ads.BannerAd (Vungle / Liftoff Monetize SDK, not served) (nothing loads, so there is no banner view).
package com.vungle.ads;

public class BannerAd extends BaseAd {
    public BannerView getBannerView() {
        return null;
    }
}
