/*
 * Declares what an ad WebView controller offers: attaching the view, optionally with an ad unit id
 * and a native flag, pausing and resuming, fetching and loading markup, a duration limit,
 * click-threshold and block-list handling, and teardown.
 */
package p.haeg.adnetwork;

import android.webkit.WebView;

import com.mibefen.sdk.engine.features.clickthreshold.ClickThresholdData;

import java.lang.ref.WeakReference;
import java.util.List;

public interface WebViewAdController {
    /**
     * The view comes through a WeakReference, which by itself does not keep the WebView reachable.
     */
    void attachWebView(WeakReference<WebView> ref);
    void attachWebView(WeakReference<WebView> ref, String adUnitId);
    void attachWebView(WeakReference<WebView> ref, String adUnitId, boolean isNative);
    void pause();
    void resume();
    void requestMarkup(ResultCallback2<String> callback);
    void loadMarkup(String markup);
    void setDurationLimit(long duration);
    void registerStoppable(Stoppable item);
    void onClickThresholdExceeded(ClickThresholdData.ClickThresholdItem clickThresholdItem);
    void checkBlockingRules(WeakReference<WebView> ref, List<BlockListMatch> list, SafeTask task);
    void checkBlockingRules(WeakReference<WebView> ref, List<BlockListMatch> list, boolean isNative, boolean isIntent, SafeTask task);
    void clear();
    void destroy();
}
