// Stand-in for com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler (Mintegral SDK, not served): load answers "no fill".
package com.mbridge.msdk.interstitialvideo.out;

import com.mbridge.msdk.out.MBridgeIds;

public class MBInterstitialVideoHandler {
    private InterstitialVideoListener listener;

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onVideoLoadFail(new MBridgeIds(null, null), "no fill");
        }
    }
}
