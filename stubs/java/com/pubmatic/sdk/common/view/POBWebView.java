// Stand-in for com.pubmatic.sdk.common.view.POBWebView (PubMatic OpenWrap SDK, not served).
package com.pubmatic.sdk.common.view;

import android.content.Context;
import android.webkit.WebView;

public class POBWebView extends WebView {
    public POBWebView(Context context) {
        super(context);
    }
}
