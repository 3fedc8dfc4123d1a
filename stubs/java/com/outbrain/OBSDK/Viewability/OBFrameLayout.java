// Stand-in for com.outbrain.OBSDK.Viewability.OBFrameLayout (Outbrain SDK, not served).
package com.outbrain.OBSDK.Viewability;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OBFrameLayout extends FrameLayout {
    public OBFrameLayout(Context context) {
        super(context);
    }

    public OBFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OBFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
