package com.mibefen.sdk.engine.mediators.adcolony.interstitial;

/**
 * An AdColony interstitial slot as the SDK watches it: the mediation's ad object that
 * AdColonyInterstitialAdapter holds weakly and hands on as the object of the ad's AdInfo2.
 */
public class AdColonyInterstitialWrapper {
}
