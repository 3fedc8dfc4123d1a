// Stand-in for com.vungle.ads.BannerView (Vungle / Liftoff Monetize SDK, not served).
package com.vungle.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }
}
