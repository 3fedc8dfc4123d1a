/*
 * Gates and delivers ad verification outcomes. reportVerified and reportNotVerified first forward
 * to an optional AnalyzeRequest. When the publisher's listener is an AHAnalyze, they then post an
 * AdAnalyzedInfo to the main thread. reportIncident builds an AdIncidentInfo and posts block and
 * incident callbacks, delayed for full-screen formats. Shared state lives in two atomic flags:
 * isBlocked, set by block() or onResume(), and isDestroyed, set by the first incident that carries
 * block reasons. Either flag silences later verified and not-verified reports, and reset() and
 * destroy() put both back to false.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.mibefen.sdk.engine.AdBlockReason;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.diagnostic.AHAdAnalyzedResult;
import com.mibefen.sdk.engine.listeners.AHAnalyze;
import com.mibefen.sdk.engine.listeners.AHIncident;
import com.mibefen.sdk.engine.listeners.AHListener;
import com.mibefen.sdk.engine.listeners.AdAnalyzedInfo;
import com.mibefen.sdk.engine.listeners.AdIncidentInfo;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdVerificationHandler {

    /**
     * Set by reportIncident when block reasons arrive, so it marks that a block was already
     * reported for this ad; it also stops reportVerified and reportNotVerified.
     */
    public AtomicBoolean isDestroyed;
    /**
     * Set by block(); for full-screen formats it turns the shouldLoadNewAd value off in
     * reportIncident, and it also stops verification reports.
     */
    public AtomicBoolean isBlocked;

    /**
     * When non-null, reports go to it first; in reportIncident its presence means the publisher
     * listener is never called directly.
     */
    public AnalyzeRequest eventListener = null;

    public AdVerificationHandler() {
        initFlags();
    }

    public void reset() {
        initFlags();
    }

    /**
     * Flags are cleared before the listener is released, so after destroy() the handler accepts
     * reports again and, with eventListener null, routes them straight to the publisher listener.
     */
    public void destroy() {
        initFlags();
        if (eventListener != null) {
            eventListener.release();
        }
        eventListener = null;
    }

    /**
     * Fresh AtomicBoolean objects replace the old ones rather than being set to false, so code
     * holding a previous instance keeps seeing its old value.
     */
    public final void initFlags() {
        isDestroyed = new AtomicBoolean(false);
        isBlocked = new AtomicBoolean(false);
    }

    public void onResume() {
        block();
    }

    /**
     * Once set, isBlocked stays true until reset(), destroy() or initFlags() swaps in new flags.
     */
    public void block() {
        isBlocked.set(true);
    }

    public final void onAnalyzed(AdAnalyzedInfo info) {

    }

    public boolean isListenerSet() {
        return this.eventListener != null;
    }

    /**
     * Runs on the main thread through postToMainThread; the cast holds because reportVerified only
     * posts this when the listener is an AHAnalyze.
     */
    private void deliverVerified(AHListener listener, AdAnalyzedInfo info) {
        ((AHAnalyze) listener).onAdAnalyzed(info);
        onAnalyzed(info);
    }

    public final void onIncident(AdIncidentInfo info) {

    }

    public void setEventListener(AnalyzeRequest listener) {
        this.eventListener = listener;
    }

    public AnalyzeRequest getEventListener() {
        return eventListener;
    }

    /**
     * Logs only in debug mode; a null network, format or view prints as empty, while unit and
     * creative ids are concatenated as-is, so a null id shows as "null".
     */
    public void logIncident(AdIncidentInfo info) {
        if (SdkCore.INSTANCE.isDebugMode()) {
            MibeFenLogger.logConfig(
                    "MibeFen Incident Detected - \n" +
                            " AdNetwork: " + (info.getAdNetwork() != null ? info.getAdNetwork() : "") + "\n" +
                            " AdFormat: " + (info.getAdFormat() != null ? info.getAdFormat().name() : "") + "\n" +
                            " AdUnitId: " + info.getUnitId() + "\n" +
                            " CreativeId: " + info.getCreativeId() + "\n" +
                            " Blocking Reasons: " + Arrays.toString(info.getBlockReasons()) + "\n" +
                            " Reporting Reasons: " + Arrays.toString(info.getReportReasons()) + "\n" +
                            " ShouldLoadNewAd: " + info.getShouldLoadNewAd() +
                            (!TextUtils.isEmpty(info.getUserDefineApp()) ? "\n User Define App: " + info.getUserDefineApp() : "") +
                            (!TextUtils.isEmpty(info.getUserDefineDomain()) ? "\n User Define Domain: " + info.getUserDefineDomain() : "") + "\n" +
                            " AdView Object HashCode: " + (info.getView() != null ? info.getView().hashCode() : "")
            );
        }
    }

    public void reportNotVerified(Object view, AdFormat adFormat, AdSdk adSdk, String unitId, DirectMediationAdNotVerifyReason reason, AHListener listener) {
        // Nothing happens, not even the AnalyzeRequest report, once the ad is blocked or a block
        // has been reported.
        if (!isBlocked.get() && !isDestroyed.get()) {
            if (eventListener != null) {
                eventListener.reportNotVerified(view, adFormat, reason, adSdk, unitId);
            }

            // The AnalyzeRequest is notified before this check, so a missing publisher listener
            // only skips the publisher callback.
            if (listener == null) {
                MibeFenLogger.logConfig("onAdNotVerified - ahAnalyzedListener is null can not deliver callback to publisher");
                return;
            }

            // The reason becomes the result: TIMEOUT gives WILL_ANALYZE_ON_DISPLAY, while
            // AD_NETWORK_NOT_SUPPORTED falls to the unsupported-network result.
            AdAnalyzedInfo adAnalyzedInfo = new AdAnalyzedInfo(toAnalyzedResult(reason));
            adAnalyzedInfo.setView(view);
            adAnalyzedInfo.setAdFormat(adFormat);
            adAnalyzedInfo.setUnitId(unitId);
            adAnalyzedInfo.setAdNetwork(adSdk);

            // A listener that is not an AHAnalyze gets nothing, and the info built above is
            // dropped.
            if (listener instanceof AHAnalyze) {
                MediationUtils.postToMainThread(() -> deliverNotVerified(listener, adAnalyzedInfo));
            }
        }
    }

    private void deliverNotVerified(AHListener listener, AdAnalyzedInfo info) {
        ((AHAnalyze) listener).onAdAnalyzed(info);
        onAnalyzed(info);
    }

    /**
     * Same gating and order as reportNotVerified, with the result fixed to
     * ANALYZED_SUCCESSFULLY_ON_AD_LOAD.
     */
    public void reportVerified(Object view, AdFormat adFormat, AdSdk adSdk, String unitId, AHListener listener) {
        if (!isBlocked.get() && !isDestroyed.get()) {
            if (eventListener != null) {
                eventListener.reportVerified(view, adFormat, adSdk, unitId);
            }

            if (listener == null) {
                MibeFenLogger.logConfig("onAdVerified - ahAnalyzedListener is null can not deliver callback to publisher");
                return;
            }

            AdAnalyzedInfo adAnalyzedInfo = new AdAnalyzedInfo(AHAdAnalyzedResult.ANALYZED_SUCCESSFULLY_ON_AD_LOAD);
            adAnalyzedInfo.setView(view);
            adAnalyzedInfo.setAdFormat(adFormat);
            adAnalyzedInfo.setUnitId(unitId);
            adAnalyzedInfo.setAdNetwork(adSdk);

            if (listener instanceof AHAnalyze) {
                MediationUtils.postToMainThread(() -> deliverVerified(listener, adAnalyzedInfo));
            }
        }
    }


    /**
     * blockReasons, reportReasons and adFormat must be non-null, since isEmpty and
     * isFullScreenFormat are called on them; unlike the verification reports, this runs even when
     * blocked or destroyed.
     */
    public void reportIncident(Object view,
                               AdFormat adFormat,
                               AdSdk adSdk,
                               String creativeId,
                               String unitId,
                               AHListener listener,
                               Set<AdBlockReason> blockReasons,
                               Set<AdBlockReason> reportReasons, String userDefineApp, String userDefineDomain) {

        // An incident with no reasons of either kind is not reported and leaves both flags
        // untouched.
        if (blockReasons.isEmpty() && reportReasons.isEmpty()) {
            return;
        }

        // Read before the set below, so the first blocking incident sees false and later delivers
        // onAdBlocked, while any later one sees true and skips it.
        boolean blockAlreadyReported = isDestroyed.get();
        boolean shouldLoadNewAdFromMibeFen;

        if (!blockReasons.isEmpty()) {
            isDestroyed.set(true);
        }

        // For a non-full-screen format the value is always true; for a full-screen format it is
        // true only while isBlocked is false, for example before block() has run.
        shouldLoadNewAdFromMibeFen = !adFormat.isFullScreenFormat() || !isBlocked.get();

        // With an AnalyzeRequest set, it alone receives the incident: no log is written and
        // nothing is posted to the publisher listener.
        if (eventListener != null) {
            eventListener.reportIncident(view, adFormat, adSdk, creativeId, unitId, blockReasons, reportReasons, userDefineApp, userDefineDomain, shouldLoadNewAdFromMibeFen, isBlocked.get());
            return;
        }

        if (listener == null) {
            return;
        }

        AdIncidentInfo adIncidentInfo = new AdIncidentInfo(
                blockReasons.toArray(new AdBlockReason[0]),
                reportReasons.toArray(new AdBlockReason[0]),
                shouldLoadNewAdFromMibeFen,
                userDefineApp,
                userDefineDomain
        );
        adIncidentInfo.setView(view);
        adIncidentInfo.setAdFormat(adFormat);
        adIncidentInfo.setUnitId(unitId);
        adIncidentInfo.setAdNetwork(adSdk);
        adIncidentInfo.setCreativeId(creativeId);

        logIncident(adIncidentInfo);

        // The lambda keeps references to both sets and reads them at delivery time, after the
        // delay chosen by getBlockDelay.
        MediationUtils.postToMainThreadDelayed(() -> deliverBlockAndIncident(blockReasons, blockAlreadyReported, adIncidentInfo, adFormat, listener, shouldLoadNewAdFromMibeFen), getBlockDelay(shouldLoadNewAdFromMibeFen, adFormat));
    }

    private void deliverBlockAndIncident(Set<AdBlockReason> blockReasons, boolean blockAlreadyReported, AdIncidentInfo adIncidentInfo, AdFormat adFormat, AHListener listener, boolean shouldLoadNewAdFromMibeFen) {
        // onAdBlocked needs block reasons and no earlier block report, so report-only incidents
        // skip it.
        if (!(blockReasons.isEmpty() || blockAlreadyReported)) {
            // isBlocked is read again at delivery, so it can differ from its value when
            // shouldLoadNewAdFromMibeFen was computed.
            adIncidentInfo.setShouldLoadNewAd(!adFormat.isFullScreenFormat() || !isBlocked.get());
            listener.onAdBlocked(adIncidentInfo);
            onIncident(adIncidentInfo);
        }
        // Incident listeners get every incident, blocking or not; the same info object given to
        // onAdBlocked is changed here, and a report-only incident always carries shouldLoadNewAd
        // false.
        if (listener instanceof AHIncident) {
            adIncidentInfo.setShouldLoadNewAd(shouldLoadNewAdFromMibeFen && !blockReasons.isEmpty());
            ((AHIncident) listener).onAdIncident(adIncidentInfo);
        }
    }

    public final long getBlockDelay(boolean shouldDelay, AdFormat adFormat) {
        // Example: an unblocked full-screen ad gives 800 ms; a blocked full-screen ad or any other
        // format gives 0, so delivery is posted without delay.
        return (shouldDelay && adFormat.isFullScreenFormat()) ? 800L : 0L;
    }

    /**
     * A null reason throws NullPointerException in the switch; every reason other than the two
     * listed maps to the unsupported result.
     */
    public final AHAdAnalyzedResult toAnalyzedResult(DirectMediationAdNotVerifyReason reason) {
        switch (reason) {
            case TIMEOUT:
            case AD_VALIDATED_ON_DISPLAY:
                return AHAdAnalyzedResult.WILL_ANALYZE_ON_DISPLAY;
            default:
                return AHAdAnalyzedResult.NOT_ANALYZED_UNSUPPORTED_AD_NETWORK_OR_VERSION_MISMATCH;
        }
    }

}
