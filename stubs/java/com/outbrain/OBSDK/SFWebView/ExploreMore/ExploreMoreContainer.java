// Stand-in for com.outbrain.OBSDK.SFWebView.ExploreMore.ExploreMoreContainer (Outbrain SDK, not served).
package com.outbrain.OBSDK.SFWebView.ExploreMore;

import android.content.Context;
import java.lang.ref.WeakReference;

public class ExploreMoreContainer {
    private final WeakReference<Context> context;

    public ExploreMoreContainer(WeakReference<Context> context) {
        this.context = context;
    }
}
