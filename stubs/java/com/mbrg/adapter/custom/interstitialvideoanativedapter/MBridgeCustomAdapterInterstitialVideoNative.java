// Stand-in for com.mbrg.adapter.custom.interstitialvideoanativedapter.MBridgeCustomAdapterInterstitialVideoNative
// (Mintegral's AdMob custom-event adapter, not served; found by type only).
package com.mbrg.adapter.custom.interstitialvideoanativedapter;

public class MBridgeCustomAdapterInterstitialVideoNative {
}
