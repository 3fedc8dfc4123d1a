/*
 * Weak reference to a WebView, so the view can still be garbage-collected while it is referenced
 * here.
 */
package selnovo;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRef extends WeakReference {
    public WebViewRef(WebView webView) {
        super(webView);
    }
}
