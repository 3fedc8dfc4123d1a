package com.mibefen.sdk.engine.mediators.adcolony.banner;

import android.view.ViewGroup;

import com.adcolony.sdk.AdColonyAdView;

/**
 * An AdColony banner slot as the SDK watches it: the container the app shows the banner in, and
 * the AdColony view once a request has filled.
 */
public class AdColonyBannerWrapper {

    private final ViewGroup container;
    private AdColonyAdView adColonyAdView;

    public AdColonyBannerWrapper(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public AdColonyAdView getAdColonyAdView() {
        return adColonyAdView;
    }

    public void setAdColonyAdView(AdColonyAdView adColonyAdView) {
        this.adColonyAdView = adColonyAdView;
    }
}
