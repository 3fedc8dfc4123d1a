/*
 * Base for controllers that watch a rendered ad for blocking. For full-screen formats the
 * constructor subscribes duration and click-threshold listeners. It then builds an
 * AdWebViewController fed by adEventListener, plus an AdRenderer. onAdRendered calls the subclass
 * hook onAdObjectReady and then trackAd, which binds both to adHandle. Block callbacks set
 * isBlocked or isBlockedWithReasons, pause, publish ON_AD_BLOCKED and report incidents through the
 * ad unit params. destroy unsubscribes the listeners, releases its parts and resets both flags.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.webkit.WebView;

import com.mibefen.sdk.adapter.VerificationStatus;
import com.mibefen.sdk.engine.AdBlockReason;
import com.mibefen.sdk.engine.AdResult;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.features.clickthreshold.ClickThresholdData;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseAdController extends AdNetworkWrapper {

    /**
     * Built with adEventListener, so its block and clear callbacks update this controller's flags
     * and reports.
     */
    public final AdWebViewController blockChecker;
    public AdRenderer adTracker;

    /** The renderer that reports this ad. */
    public AdRenderer getAdTracker() {
        return adTracker;
    }
    public AdHandler adHandle;
    public boolean isBlocked = false;
    public boolean isBlockedWithReasons = false;
    public EventBusParams<ClickThresholdData.ClickThresholdItem> clickThresholdListener;
    public EventBusParams<Long> durationLimitListener;
    public final AdFormat adFormat;
    /**
     * Callback handed to blockChecker; isReady and isLoaded report the two block flags, not load
     * state.
     */
    public final AdBlockListener adEventListener = new AdBlockListener() {

        @Override
        public boolean isReady() {
            return isBlocked;
        }

        @Override
        public boolean isLoaded() {
            return isBlockedWithReasons;
        }

        @Override
        public void clearWebView() {
            BaseAdController.this.onResume();
        }

        @Override
        public void onBlockCleared() {
            // Runs once: the closed flag is checked and then set before any work, so later clears
            // return at once.
            if (isClosed().get()) return;
            isClosed().set(true);
            // Captured in a local because the background task may run after destroy has set
            // adHandle to null.
            final AdHandler handle = adHandle;
            AdTaskExecutor.getInstance().executeBackground(new SafeTask(() -> {
                // Verification is reported only when a handle exists, the markup's pattern matches
                // do not make isBlockedBy true, and ad unit params are present.
                if (handle != null && !isBlockedBy(WebViewUtils.extractMatches(handle.getAdMarkup(getAdNetworkParams().getMediatorData().getAdObject()), AdNetworkManager.getDefaultInstance().getPattern()))) {
                    if (getAdNetworkParams().getAdUnitParams() != null) {
                        getAdNetworkParams().getAdUnitParams().reportVerified(getAdNetworkParams().getMediatorData().getAdObject(), adFormat, handle.getAdSdk(), handle.getAdUnitId(), getAdNetworkParams().getListener());
                    }
                }
            }));
            // Published on the calling thread, without waiting for the background verification
            // check.
            getEventDispatcher().publish(AdEvent.ON_AD_TYPE_EXTRACTED, adHandle.getExtractedAdType());
        }

        @Override
        public void notifyBlocked(WeakReference<WebView> webView, Set<AdBlockReason> report, String html, final String foundScripts) {
            // isBlocked is set before pausing and publishing, so isReady already reports true to
            // anything reacting to ON_AD_BLOCKED.
            isBlocked = true;
            onPause();
            getEventDispatcher().publish(AdEvent.ON_AD_BLOCKED, report.toArray(new AdBlockReason[0]));
            // Also files the incident, passing an empty set of reasons that should be reported.
            notifyBlockedWithReasons(webView, report, new HashSet<>(), html, foundScripts);
        }

        @Override
        public void notifyBlockedWithReasons(WeakReference<WebView> webView, Set<AdBlockReason> report, Set<AdBlockReason> shouldReport, String html, final String foundScripts) {
            isBlockedWithReasons = true;
            if (getAdNetworkParams().getAdUnitParams() != null) {
                // Markup is read from the weakly held web view that raised the block.
                getAdNetworkParams().getAdUnitParams().reportIncident(getAdNetworkParams().getMediatorData().getAdObject(), adFormat, adHandle.getAdSdk(), adHandle.getAdMarkup(webView.get()), adHandle.getAdUnitId(), getAdNetworkParams().getListener(), report, shouldReport, html, foundScripts);
            }
        }
    };

    public BaseAdController(AdNetworkParams params,
                            FeatureManager featureParams,
                            boolean useIronSource) {
        // Tracking defaults to on.
        this(params, featureParams, useIronSource, true);
    }

    public BaseAdController(AdNetworkParams params,
                            FeatureManager featureParams,
                            boolean useIronSource,
                            boolean canTrack) {
        super(params, featureParams);
        // adFormat must be set before initListeners, since both listeners subscribe only for
        // full-screen formats.
        adFormat = featureParams.getParams().getAdFormat();
        initListeners();
        // Bidding properties come from the ad holder when one was set on params; otherwise null is
        // passed.
        blockChecker = new AdWebViewController(adEventListener,
                adFormat,
                params.getMediatorData().getAdObject(),
                params.getAdHolder() != null ? params.getAdHolder().getBiddingProperties() : null,
                null,
                useIronSource);
        adTracker = new AdRenderer<>(new AdData4(params.getMediatorData().getAdUnitId(), params.getMediatorData().getAdSdk()), null, null, adFormat, params.getMediatorData().getAdObject(), getEventDispatcher(), params.hasAdUnitParams(), canTrack, params.getMediatorData().getJson());
    }

    @Override
    public AdResult getAdResult() {
        return blockChecker.getAdResult();
    }

    @Override
    public VerificationStatus getVerificationStatus() {
        return VerificationStatus.DO_NOT_WAIT;
    }

    @Override
    public AdSdk getSdk() {
        // NONE until a handle is set, and again after destroy clears it.
        return adHandle != null ? adHandle.getAdSdk() : AdSdk.NONE;
    }

    @Override
    public void refresh() {
       if (adTracker != null) {
           adTracker.refresh();
       }
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        adHandle.onActivityAttached(activity);
        super.onAdActivityDisplayed(activity);
    }

    /**
     * Order matters: onAdObjectReady runs first so that trackAd passes the resulting adHandle to
     * the renderer and the block checker.
     */
    public void onAdRendered(Object ad, AdInfo2 data, AdMarkupType adMarkupType, AdDataListener listener) {
        onAdObjectReady(ad, data);
        trackAd(data.getAdUnitId(), adMarkupType, listener);
    }

    @Override
    public void onStop() {
        // onStop only pauses the checking session, whereas pause closes it.
        blockChecker.pauseSession();
    }

    @Override
    public void pause() {
        blockChecker.closeSession();
    }

    @Override
    public void destroy() {
        if (blockChecker != null) {
            blockChecker.destroy();
        }
        // The tracker and handle are nulled after release, so a second destroy skips them.
        if (adTracker != null) {
            adTracker.destroy();
            adTracker = null;
        }
        if (adHandle != null) {
            adHandle.release();
            adHandle = null;
        }
        getEventDispatcher().unsubscribe(durationLimitListener);
        durationLimitListener = null;
        getEventDispatcher().unsubscribe(clickThresholdListener);
        clickThresholdListener = null;
        isBlocked = false;
        isBlockedWithReasons = false;
        super.destroy();
    }

    public final void trackAd(String adUnitId, AdMarkupType adMarkupType, AdDataListener adDataListener) {

        // The renderer is initialized before it is attached to the block checker along with the
        // same handle.
        adTracker.initialize(adUnitId, adHandle, adMarkupType, adDataListener);
        blockChecker.attach(adHandle, adTracker);
    }

    public abstract void onAdObjectReady(Object ad, AdInfo2 data);

    public final void initListeners() {
        initDurationListener();
        initClickThresholdListener();
    }

    public final void initClickThresholdListener() {
        if (adFormat.isFullScreenFormat()) {
            // The event bus takes a Kotlin function, so each lambda casts its argument and returns
            // Unit.INSTANCE.
            clickThresholdListener = new EventBusParams<>(AdEvent.ON_FULLSCREEN_AD_EXCEEDED_CLICK_THRESHOLD, arg -> { onClickThresholdExceeded((ClickThresholdData.ClickThresholdItem) arg); return kotlin.Unit.INSTANCE; });
            getEventDispatcher().subscribe(clickThresholdListener);
        }
    }

    public final void initDurationListener() {
        if (adFormat.isFullScreenFormat()) {
            durationLimitListener = new EventBusParams<>(AdEvent.ON_FULLSCREEN_AD_EXCEEDED_LIMIT_DURATION, arg -> { onDurationExceeded((Long) arg); return kotlin.Unit.INSTANCE; });
            getEventDispatcher().subscribe(durationLimitListener);
        }
    }

    public boolean isBlockedBy(Set<String> cachedAdUnits) {
        // Every condition must hold: a non-empty set, a handle and a checker, an ironSource or
        // forced ad, and blockChecker.isAllowed on the set. An empty set gives false without
        // reaching the checker.
        return !cachedAdUnits.isEmpty() &&
                adHandle != null &&
                blockChecker != null &&
                adHandle.isIronSourceOrForced() &&
                blockChecker.isAllowed(cachedAdUnits);
    }

    public final void notifyBlocked(Set<AdBlockReason> blockedReasons) {
        if (getAdNetworkParams().getAdUnitParams() != null) {
            // Reports markup read without a web view, an empty should-report set, and no html or
            // scripts.
            getAdNetworkParams().getAdUnitParams().reportIncident(getAdNetworkParams().getMediatorData().getAdObject(), adFormat, adHandle.getAdSdk(), adHandle.getAdMarkup(null), adHandle.getAdUnitId(), getAdNetworkParams().getListener(), blockedReasons, new HashSet<>(), null, null);
        }
    }

    public VoidResult onDurationExceeded(Long duration) {
        // Pauses the session, stores the duration as the timeout, publishes ON_AD_BLOCKED with the
        // force-close reason, then reports that single reason.
        blockChecker.pauseSession();
        blockChecker.setTimeout(duration);
        getEventDispatcher().publish(AdEvent.ON_AD_BLOCKED, new AdBlockReason[]{AdBlockReason.APP_EXPERIENCE_FORCE_CLOSE_AD});
        Set<AdBlockReason> blockedReasons = new HashSet<>();
        blockedReasons.add(AdBlockReason.APP_EXPERIENCE_FORCE_CLOSE_AD);
        notifyBlocked(blockedReasons);
        return VoidResult.INSTANCE;
    }

    public VoidResult onClickThresholdExceeded(ClickThresholdData.ClickThresholdItem item) {
        // Same sequence as onDurationExceeded, but the click threshold item goes to the checker
        // and the reason is the clicks threshold.
        blockChecker.pauseSession();
        blockChecker.onClickThresholdReached(item);
        getEventDispatcher().publish(AdEvent.ON_AD_BLOCKED, new AdBlockReason[]{AdBlockReason.APP_EXPERIENCE_CLICKS_THRESHOLD});
        Set<AdBlockReason> blockedReasons = new HashSet<>();
        blockedReasons.add(AdBlockReason.APP_EXPERIENCE_CLICKS_THRESHOLD);
        notifyBlocked(blockedReasons);
        return VoidResult.INSTANCE;
    }

}
