package p.haeg.adnetwork;

import android.webkit.WebView;

import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONTokener;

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
     * Keeps the web view and reports the page it shows (a web view with no page yet reports no
     * page), then reads the page's markup in the web view (on its thread) and reports it as an
     * event of the page's content, which the listener checks against the block list.
     */
    public void attachWebView(WebView webView) {
        webViewRef = new WeakReference<>(webView);
        if (listener == null || webView == null) return;
        String url = webView.getUrl();
        if (url != null) {
            listener.reportEvent(webViewRef, url, false);
        }
        WeakReference<WebView> ref = webViewRef;
        webView.post(() -> webView.evaluateJavascript(MARKUP_SCRIPT, value -> {
            String markup = decode(value);
            if (listener != null && markup != null) listener.reportEvent(ref, true, markup);
        }));
    }

    /** Reads the page's markup in the web view. */
    public static final String MARKUP_SCRIPT = "document.documentElement.outerHTML";

    /** The script's answer is a JSON value: the markup as a JSON string, null when there is none. */
    public static String decode(String value) {
        try {
            Object markup = value == null ? null : new JSONTokener(value).nextValue();
            return markup instanceof String ? (String) markup : null;
        } catch (JSONException e) {
            return null;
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
