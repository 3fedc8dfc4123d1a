package p.haeg.adnetwork;

import android.webkit.WebView;

import com.mibefen.sdk.engine.AdBlockReason;
import com.mibefen.sdk.engine.AdResult;
import com.mibefen.sdk.engine.AdStateResult;

import org.json.JSONArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks what an ad's web view shows and does against the block list (BlockReasonStore): the
 * markup the renderer hands to listener, and the events the web view reports (their callbacks carry
 * the URLs). Matches go to the web view listener's block-list check and raise the ad's result to
 * the strongest state seen; an event whose URLs match an entry that blocks is not allowed. Each
 * event is checked once until reset (on resume), when counting starts over.
 */
public class ClickTracker {

    public BlockReasonStore blockReasonStore;
    public AdWebViewListener webViewListener;
    public AdResult adResult = new AdResult(AdStateResult.UNKNOWN);
    public final Set<String> reportedEvents = new HashSet<>();
    public WeakReference<WebView> lastWebViewRef;
    public final ResultCallback2<String> listener = this::onMarkup;

    public ClickTracker(BlockReasonStore blockReasonStore, AdWebViewListener webViewListener) {
        // The web-view controllers pass no store of their own: the block list's store is stateless.
        this.blockReasonStore = blockReasonStore != null ? blockReasonStore : new BlockReasonStore();
        this.webViewListener = webViewListener;
    }

    /** The markup the renderer read: its URLs are matched and the matches checked on the last web view seen. */
    public void onMarkup(String markup) {
        if (markup == null || blockReasonStore == null) {
            return;
        }
        check(lastWebViewRef, blockReasonStore.findMatches(markup));
    }

    public void reportEvent(WeakReference<WebView> webViewRef, String callback) {
        if (callback == null || blockReasonStore == null || !reportedEvents.add(callback)) {
            return;
        }
        lastWebViewRef = webViewRef;
        check(webViewRef, blockReasonStore.findMatches(callback));
    }

    public boolean isEventAllowed(WeakReference<WebView> webViewRef, Set<String> urls) {
        lastWebViewRef = webViewRef;
        if (urls == null || blockReasonStore == null) {
            return true;
        }
        for (String url : urls) {
            if (blocks(blockReasonStore.matchUrl(url))) {
                return false;
            }
        }
        return true;
    }

    public boolean isEventAllowed(WeakReference<WebView> webViewRef, JSONArray urls) {
        Set<String> urlSet = new HashSet<>();
        if (urls != null) {
            for (int i = 0; i < urls.length(); i++) {
                urlSet.add(urls.optString(i, null));
            }
        }
        return isEventAllowed(webViewRef, urlSet);
    }

    public final boolean blocks(BlockListMatch match) {
        MatchAction action = match.getBlockAction(false);
        return action == MatchAction.BLOCK_AND_SEND || action == MatchAction.BLOCK_ONLY;
    }

    public final void check(WeakReference<WebView> webViewRef, Set<BlockListMatch> found) {
        if (found == null || found.isEmpty()) {
            return;
        }
        List<BlockListMatch> matches = new ArrayList<>(found);
        Set<AdBlockReason> blocked = new HashSet<>();
        BlockListMatch first = null;
        for (BlockListMatch match : matches) {
            adResult.changeAdStateIfNeeded(match.getAdStateResult());
            if (blocks(match)) {
                adResult.getBlockReasons().add(match.getBlockReason());
                blocked.add(match.getBlockReason());
                if (first == null) first = match;
            } else {
                adResult.getReportReasons().add(match.getBlockReason());
            }
        }
        if (webViewListener != null) {
            webViewListener.notifyBlockList(webViewRef, matches, true, true);
            // The host is told of a block (with the brand-safety app and domain of the first
            // blocking match), as the other controllers tell theirs.
            if (first != null) {
                webViewListener.notifyAdBlockCallback(webViewRef, blocked, first.getBrandSafetyApp(), first.getBrandSafetyDomain());
            }
        }
    }

    public AdResult getAdResult() {
        return adResult;
    }

    public void reset() {
        reportedEvents.clear();
    }

    public void destroy() {
        reportedEvents.clear();
        adResult.releaseResources();
        lastWebViewRef = null;
        webViewListener = null;
        blockReasonStore = null;
    }
}
