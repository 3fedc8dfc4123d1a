/*
 * Callback contract for watching ads in a WebView, keyed by a weak reference to it: messages,
 * resets, URL events, block-list matches and block callbacks, plus ready and loaded queries and a
 * clear call.
 */
package p.haeg.adnetwork;

import android.webkit.WebView;

import com.mibefen.sdk.engine.AdBlockReason;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * Listener for a WebView that monitors ads and applies block lists to them.
 */
public interface AdWebViewListener {
    void onMessage(String message);
    void onWebViewReset(WeakReference<WebView> ref);
    void notifyEvent(WeakReference<WebView> ref, String url);
    void notifyBlockList(WeakReference<WebView> ref, List<BlockListMatch> matches, SafeTask processTask);
    void notifyBlockList(WeakReference<WebView> ref, List<BlockListMatch> matches, boolean purging, boolean reset);
    void notifyAdBlockCallback(WeakReference<WebView> ref, Set<AdBlockReason> reasons, String appName, String domain);
    /**
     * Variant that splits the reasons into blocked and report-only sets.
     */
    void notifyAdBlockCallback(WeakReference<WebView> ref, Set<AdBlockReason> blockedReasons, Set<AdBlockReason> reportOnlyReasons, String appName, String domain);
    boolean isReady();
    boolean isLoaded();
    void clearWebView();
}
