// Stand-in for com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler (Mintegral SDK, not served) (found by type only).
package com.mbridge.msdk.interstitialvideo.out;

public class MBBidInterstitialVideoHandler {
}
