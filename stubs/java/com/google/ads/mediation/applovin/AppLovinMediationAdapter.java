// Stand-in for com.google.ads.mediation.applovin.AppLovinMediationAdapter (AdMob's AppLovin adapter, not served;
// found by type only).
package com.google.ads.mediation.applovin;

public class AppLovinMediationAdapter {
}
