/*
 * Lifecycle hooks plus event reporting and permission checks for a WebView held by weak reference;
 * the two isEventAllowed overloads take the widget list as a Set or as a JSONArray.
 */
package p.haeg.adnetwork;

import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.Set;

import org.json.JSONArray;

public interface WebViewEventListener {
    void start();
    void stop();
    void pause();
    void resume();
    void destroy();

    void reportEvent(WeakReference<WebView> webView, String eventName, boolean isIframe);

    void reportEvent(WeakReference<WebView> webView, boolean isViewability, String parameters);

    boolean isEventAllowed(WeakReference<WebView> webView, boolean isViewability, Set<String> widgetList);

    boolean isEventAllowed(WeakReference<WebView> webView, boolean isViewability, JSONArray widgetList);
}
