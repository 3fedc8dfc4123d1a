/*
 * Wraps a caller-supplied WebView in an ad session, turning JavaScript on when it is off before
 * handing the view to the inherited c.
 */
package app.adsession;

import android.webkit.WebView;

import com.iab.omid.library.prebidorg.publisher.AdSessionStatePublisher;

public class WebViewSession extends AdSessionStatePublisher {

    public WebViewSession(WebView webView) {

        if (webView != null) {
            // ensure JS is enabled on the webview
            if (!webView.getSettings().getJavaScriptEnabled()) {
                webView.getSettings().setJavaScriptEnabled(true);
            }
        }

        c(webView);
    }

}
