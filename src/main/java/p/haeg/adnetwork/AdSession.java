package p.haeg.adnetwork;

import android.webkit.WebView;

import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * The inspection session of one ad's web view, as AdWebViewController runs it: it holds the ad's
 * handle and its web view (weakly), hands the page the web view shows to the controller's listener
 * as an event to match against the block list, and passes pause, stop and the allowed-event check
 * on to that listener.
 */
public class AdSession {

    public WebViewEventListener listener;
    public final AdFormat adFormat;
    public final boolean useClientPlatform;
    public AdHandler adHandler;
    public WeakReference<WebView> webViewRef;

    public AdSession(WebViewEventListener listener, AdFormat adFormat, boolean useClientPlatform) {
        this.listener = listener;
        this.adFormat = adFormat;
        this.useClientPlatform = useClientPlatform;
    }

    public void attach(AdHandler adHandler) {
        this.adHandler = adHandler;
    }

    /**
     * Keeps the web view and reports the page it shows; a web view with no page yet reports
     * nothing.
     */
    public void attachWebView(WebView webView) {
        webViewRef = new WeakReference<>(webView);
        if (listener == null || webView == null) return;
        String url = webView.getUrl();
        if (url != null) {
            listener.reportEvent(webViewRef, url, false);
        }
    }

    public WebView getWebView() {
        return webViewRef != null ? webViewRef.get() : null;
    }

    public void pause() {
        if (listener != null) listener.pause();
    }

    public void stop() {
        if (listener != null) listener.stop();
    }

    /** Whether events with these tags are allowed; only a session that still has its web view asks. */
    public boolean isAllowed(Set<String> blockReasonTags) {
        if (listener == null) return false;
        return listener.isEventAllowed(webViewRef, getWebView() != null, blockReasonTags);
    }

    public void destroy() {
        if (webViewRef != null) webViewRef.clear();
        adHandler = null;
        listener = null;
    }
}
