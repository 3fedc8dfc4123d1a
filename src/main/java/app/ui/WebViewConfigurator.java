/*
 * Applies shared settings to a WebView through one instance and ignores a null view.
 */
package app.ui;

import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebViewConfigurator {

    public static final WebViewConfigurator instance = new WebViewConfigurator();

    public final void configure(WebView webView) {
        if (webView == null)
            return;

        // Compatibility mode lets HTTPS pages load some HTTP content, and third-party cookies are
        // then accepted for this view.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }
}
