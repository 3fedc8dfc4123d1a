// Stand-in for com.iab.omid.library.prebidorg.publisher.AdSessionStatePublisher (Open Measurement SDK bundled with
// Prebid, not served): holds the ad's web view and whether the session runs; nothing is measured. c, o and x are the
// renamed setWebView, finish and start the app calls.
package com.iab.omid.library.prebidorg.publisher;

import android.webkit.WebView;
import java.lang.ref.WeakReference;

public abstract class AdSessionStatePublisher {
    private WeakReference<WebView> webView = new WeakReference<>(null);
    private boolean started;

    public WebView getWebView() {
        return webView.get();
    }

    /** setWebView(webView) */
    public void c(WebView view) {
        webView = new WeakReference<>(view);
    }

    /** finish() */
    public void o() {
        started = false;
    }

    /** start() */
    public void x() {
        started = true;
    }
}
