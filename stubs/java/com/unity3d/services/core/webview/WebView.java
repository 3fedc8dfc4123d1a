// Stand-in for com.unity3d.services.core.webview.WebView (Unity Ads SDK, not served).
package com.unity3d.services.core.webview;

import android.content.Context;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
