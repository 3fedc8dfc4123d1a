// Stand-in for com.chartboost.sdk.ads.Banner (Chartboost SDK, not served).
package com.chartboost.sdk.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout implements Ad {
    public Banner(Context context) {
        super(context);
    }
}
