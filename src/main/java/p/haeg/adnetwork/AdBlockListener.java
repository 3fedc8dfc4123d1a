package p.haeg.adnetwork;

import android.webkit.WebView;

import com.mibefen.sdk.engine.AdBlockReason;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * Listener interface for receiving callbacks about ad block events.
 */
public interface AdBlockListener {

    /**
     * Called when an ad was blocked.
     *
     * @param ref              WeakReference to the WebView.
     * @param configuration    The set of AdBlockReason enums triggering the block.
     * @param sourceAnalysisId First identifier reported with the block.
     * @param analysisId       Second identifier reported with the block.
     */
    void notifyBlocked(WeakReference<WebView> ref, Set<AdBlockReason> configuration, String sourceAnalysisId, String analysisId);

    /**
     * Called when an ad was blocked or reported.
     *
     * @param ref                WeakReference to the WebView.
     * @param configuration      Block reasons that result in action.
     * @param applicationContext Block reasons that are only reported.
     * @param sourceAnalysisId   First identifier reported with the block.
     * @param analysisId         Second identifier reported with the block.
     */
    void notifyBlockedWithReasons(WeakReference<WebView> ref, Set<AdBlockReason> configuration, Set<AdBlockReason> applicationContext, String sourceAnalysisId, String analysisId);

    /**
     * @return `true` if the listener is ready, `false` otherwise.
     */
    boolean isReady();

    /**
     * @return `true` if loaded, `false` otherwise.
     */
    boolean isLoaded();

    /**
     * Clears the monitored WebView.
     */
    void clearWebView();

    /**
     * Called when the block state has been cleared.
     */
    void onBlockCleared();
}
