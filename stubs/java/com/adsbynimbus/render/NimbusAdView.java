// Stand-in for com.adsbynimbus.render.NimbusAdView (Nimbus SDK, not served).
package com.adsbynimbus.render;

import android.content.Context;
import android.widget.FrameLayout;

public class NimbusAdView extends FrameLayout {
    public NimbusAdView(Context context) {
        super(context);
    }
}
