// Stand-in for com.mbridge.msdk.out.MBBannerView (Mintegral SDK, not served): load answers "no fill" through the listener.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onLoadFailed(new MBridgeIds(null, null), "no fill");
        }
    }
}
