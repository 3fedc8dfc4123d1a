// Stand-in for com.vungle.ads.NativeAd (Vungle / Liftoff Monetize SDK, not served): the assets of a native ad (none is loaded here).
package com.vungle.ads;

public class NativeAd extends BaseAd {
    private String adTitle;
    private String adBodyText;
    private String adCallToActionText;
    private Double adStarRating;
    private String adSponsoredText;

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdBodyText() {
        return adBodyText;
    }

    public String getAdCallToActionText() {
        return adCallToActionText;
    }

    public Double getAdStarRating() {
        return adStarRating;
    }

    public String getAdSponsoredText() {
        return adSponsoredText;
    }
}
