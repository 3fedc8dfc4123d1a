// Stand-in for com.amazon.aps.ads.ApsAdView (Amazon Publisher Services SDK, not served).
package com.amazon.aps.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class ApsAdView extends FrameLayout {
    private String bidId;

    public ApsAdView(Context context) {
        super(context);
    }

    public String getBidId() {
        return bidId;
    }
}
