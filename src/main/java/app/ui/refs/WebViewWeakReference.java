/*
 * Weak reference to a WebView; holding it does not keep the WebView from garbage collection.
 */
package app.ui.refs;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewWeakReference extends WeakReference<WebView> {

    public WebViewWeakReference(WebView webView) {
        super(webView);
    }
}
