/*
 * Shared base for ad network wrappers that checks each loaded ad against block rules and then
 * blocks, reports or verifies it. onAdLoaded and attach extract the ad, and processAdResponse
 * hands the subclass's JSON form to the renderer and to applyBlockingRules. applyBlockingRules
 * sorts matches into block and report reasons, updates the shared AdResult and reports to the ad
 * unit params. The verifier's callbacks arrive through eventListener, and full-screen formats also
 * subscribe to duration and click-threshold events that block the ad. destroy releases every
 * collaborator and clears the recorded matches.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.mibefen.sdk.adapter.VerificationStatus;
import com.mibefen.sdk.engine.AdBlockReason;
import com.mibefen.sdk.engine.AdResult;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.AdStateResult;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.features.clickthreshold.ClickThresholdData;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdNetworkBase extends AdNetworkWrapper {
    public final boolean webViewAd;
    /**
     * Created by createRenderer, which must run first because onAdLoaded, processAdResponse,
     * pause, refresh and destroy dereference it.
     */
    public AdRenderer renderer;
    public AdFormat adFormat;
    /**
     * First block match seen. Once it is set, applyBlockingRules returns early and
     * eventListener.isReady reports true.
     */
    public BlockListMatch blockedResult = null;
    /**
     * First report match seen. Once it is set, eventListener.isLoaded reports true.
     */
    public BlockListMatch reportedResult = null;
    public BlockReasonStore resultParser;
    /**
     * Must be assigned before onAdLoaded, attach, createRenderer or destroy run, since each of
     * them dereferences it.
     */
    public AdNetworkSettingsProvider adapter;
    public final AdWebViewController verifier;
    /**
     * Outcome state, starting at UNKNOWN. applyBlockingRules moves it through
     * changeAdStateIfNeeded, and getAdResult merges it with the verifier's result.
     */
    public AdResult result;


    public AdNetworkBase(AdNetworkParams adNetworkParams, FeatureManager adRequest, boolean createWebViewAd) {
        super(adNetworkParams, adRequest);
        this.webViewAd = createWebViewAd;
        // adFormat has to be set before initCallbacks, because both register methods subscribe
        // only for full-screen formats.
        this.adFormat = adRequest.getParams().getAdFormat();
        initCallbacks();
        resultParser = new BlockReasonStore();
        // Instance field initializers run before this constructor body, so eventListener already
        // exists when it is handed to the verifier. The bidding properties are null when there is
        // no ad holder.
        verifier = new AdWebViewController(eventListener, this.adFormat, adNetworkParams.getMediatorData().getAdObject(),
                adNetworkParams.getAdHolder() != null ? adNetworkParams.getAdHolder().getBiddingProperties() : null, resultParser, false);
        result = new AdResult(AdStateResult.UNKNOWN);
    }

    public abstract Object extractAdObject(Object adObject, String className);

    public abstract Object extractAdView(Object adObject);

    public abstract void bindAdData(Object adObject, AdInfo2 adData);

    public abstract JSONObject toJson(Object adObject);

    /**
     * Callbacks raised by verifier when it decides about the ad's web view.
     */
    public final AdBlockListener eventListener = new AdBlockListener() {

        @Override
        public void notifyBlocked(WeakReference<WebView> webView, Set<AdBlockReason> reasons, String appStore, String topDomains) {
            // A block raised by the verifier pauses the ad, publishes ON_AD_BLOCKED with the
            // reasons as an array and files an incident with an empty set of report reasons.
            onPause();
            getEventDispatcher().publish(AdEvent.ON_AD_BLOCKED, reasons.toArray(new AdBlockReason[reasons.size()]));

            AdNetworkBase.this.notifyAdBlockCallback(
                    webView.get(), reasons, new HashSet<>(), appStore, topDomains
            );
        }

        @Override
        public boolean isReady() {
            return AdNetworkBase.this.blockedResult != null;
        }

        @Override
        public void clearWebView() {
            onResume();
        }

        @Override
        public void onBlockCleared() {
            // ON_AD_TYPE_EXTRACTED is published only once. The first call sets the isClosed flag,
            // and later calls do nothing.
            if (!isClosed().get()) {
                isClosed().set(true);
                getEventDispatcher().publish(AdEvent.ON_AD_TYPE_EXTRACTED, getAdInfo());
            }
        }

        @Override
        public void notifyBlockedWithReasons(WeakReference<WebView> webView, Set<AdBlockReason> blockedResult, Set<AdBlockReason> reportedResult, String adStore, String topDomains) {
            // Unlike notifyBlocked, this path only files the incident; it neither pauses nor
            // publishes an event.
            AdNetworkBase.this.notifyAdBlockCallback(
                    webView.get(), blockedResult, reportedResult, adStore, topDomains
            );
        }

        @Override
        public boolean isLoaded() {
            return AdNetworkBase.this.reportedResult != null;
        }
    };


    @Override
    public AdSdk getSdk() {
        return adapter.getAdSdk();
    }

    @Override
    public void refresh() {
        renderer.refresh();
    }

    @Override
    public VerificationStatus getVerificationStatus() {
        // Always WAIT_FOR_DIAGNOSING, whatever the blocking outcome.
        return VerificationStatus.WAIT_FOR_DIAGNOSING;
    }


    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdLoaded(Object adObject) {
        super.onAdLoaded(adObject);

        // The renderer is told of a native load only when webViewAd is set.
        if (webViewAd)
            renderer.onNativeAdLoaded();

        verifier.onResume();
        // The subclass extracts the inner ad with no class name. A null result skips validation
        // and, when ad unit params exist, reports the ad as not verified with
        // AD_VALIDATED_ON_DISPLAY.
        Object ad = extractAdObject(adObject, null);
        adapter.onAdLoaded(ad);
        if (ad != null) {
            processAdResponse(adObject, ad);
        } else if (getAdNetworkParams().getAdUnitParams() != null) {
            getAdNetworkParams().getAdUnitParams().reportNotVerified(
                    getAdNetworkParams().getMediatorData().getAdObject(),
                    adFormat,
                    adapter.getAdSdk(),
                    getAdNetworkParams().getMediatorData().getAdId(),
                    DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY,
                    getAdNetworkParams().getListener()
            );
        }
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        // The adapter sees the activity before the superclass handles the display.
        adapter.onActivityAttached(activity);
        super.onAdActivityDisplayed(activity);
    }

    @Override
    public void onStop() {

    }

    /**
     * Each register method subscribes only for full-screen formats, so for other formats both rule
     * fields stay null.
     */
    public final void initCallbacks() {
        registerDurationLimit();
        registerClickThreshold();
    }

    public AdType getAdInfo() {
        return adapter.getAdType();
    }

    public final void registerClickThreshold() {
        if (adFormat.isFullScreenFormat()) {
            // Event bus handlers return kotlin.Unit, so the lambda forwards to the Java handler
            // and then returns Unit.INSTANCE.
            clickThresholdRule = new EventBusParams<>(AdEvent.ON_FULLSCREEN_AD_EXCEEDED_CLICK_THRESHOLD,
                    data -> { onClickThresholdExceeded(data); return kotlin.Unit.INSTANCE; });
            getEventDispatcher().subscribe(clickThresholdRule);
        }
    }

    public final void registerDurationLimit() {
        if (adFormat.isFullScreenFormat()) {
            durationLimitRule = new EventBusParams<>(AdEvent.ON_FULLSCREEN_AD_EXCEEDED_LIMIT_DURATION,
                    data -> { onDurationExpired(data); return kotlin.Unit.INSTANCE; });
            getEventDispatcher().subscribe(durationLimitRule);
        }
    }

    @Override
    public void pause() {
        renderer.pause();
    }

    public void bindAndCreateRenderer(Object adView, AdInfo2 adData, AdDataListener listener) {
        bindAdData(adView, adData);
        createRenderer(adData.getAdId(), listener);
    }

    @Override
    public AdResult getAdResult() {
        // Callers get the local rule outcome combined with whatever the verifier recorded.
        return result.merge(verifier.getAdResult());
    }

    public final void createRenderer(String uuid, AdDataListener listener) {
        // The renderer is built with !webViewAd as a flag and initialized with the adapter's
        // settings, and then the verifier is attached to both the adapter and the renderer.
        renderer = new AdRenderer<>(buildRequest(uuid), adapter, listener, adFormat, getAdNetworkParams().getMediatorData().getAdObject(), getEventDispatcher(), getAdNetworkParams().hasAdUnitParams(), !webViewAd, getAdNetworkParams().getMediatorData().getJson());
        renderer.initialize(uuid, adapter, adapter.getSettings(), listener);
        verifier.attach(adapter, renderer);
    }

    public final AdData4 buildRequest(String uuid) {
        // The real format goes in as the mediation format, while the request's own ad format is
        // fixed to NATIVE.
        AdData4 adRequest = new AdData4(uuid, adapter.getAdSdk());
        adRequest.setMediationFormat(adFormat);
        adRequest.setAdFormat(AdFormat.NATIVE);
        adRequest.setDetails(adapter.getDetails());
        adRequest.setExtra(adapter.getExtra());
        return adRequest;
    }

    public final void processAdResponse(Object adView, Object ad) {
        // The renderer receives the validation data before the blocking rules run on the same
        // JSON.
        JSONObject response = toJson(ad);
        renderer.setValidationData(adView, response);
        applyBlockingRules(adView, response);
    }

    public final void applyBlockingRules(Object adView, JSONObject response) {
        boolean isBlocked = blockedResult != null;
        boolean isReported = reportedResult != null;

        // Once a block match is recorded, later responses are ignored, so an ad is blocked and
        // reported only once.
        if (isBlocked) {
            return;
        }

        // Adapters that skip validation leave the result state untouched.
        if (adapter.isSkipValidation()) {
            return;
        }

        try {
            Set<BlockListMatch> results = resultParser.findMatches(response);
            // Data held by the ad holder is matched as well, and its match joins the matches from
            // the response.
            if (getAdNetworkParams().getAdHolder() != null && getAdNetworkParams().getAdHolder().getData() != null) {
                results.add(resultParser.matchContent(getAdNetworkParams().getAdHolder().getData()));
            }


            // Example: one BLOCK_AND_SEND match with reason X and app store "a", plus one
            // REPORT_AND_SEND match with reason Y, give blockedReasons {X} and reportedReasons
            // {Y}. The ad is blocked, then REPORTED is applied, and one incident carries both sets
            // with app store "a".
            if (!results.isEmpty()) {
                Set<AdBlockReason> blockedReasons = new HashSet<>();
                Set<AdBlockReason> reportedReasons = new HashSet<>();
                String appStore = null, topDomains = null;

                for (BlockListMatch result : results) {
                    // Actions other than BLOCK_AND_SEND and REPORT_AND_SEND are ignored. Only the
                    // first match of each kind is stored, but every reason is collected. The app
                    // store and domains come from the first block match that gives a non-empty
                    // value.
                    switch (result.getBlockAction(false)) {
                        case BLOCK_AND_SEND:
                            if (blockedResult == null) {
                                blockedResult = result;
                            }
                            blockedReasons.add(result.getBlockReason());
                            if (TextUtils.isEmpty(appStore)) {
                                appStore = result.getBrandSafetyApp();
                            }
                            if (TextUtils.isEmpty(topDomains)) {
                                topDomains = result.getBrandSafetyDomain();
                            }
                            break;
                        case REPORT_AND_SEND:
                            if (reportedResult == null) {
                                reportedResult = result;
                            }
                            reportedReasons.add(result.getBlockReason());
                            break;
                    }
                }
                // Reasons are added to the AdResult sets, so reasons recorded earlier are kept.
                result.getBlockReasons().addAll(blockedReasons);
                result.getReportReasons().addAll(reportedReasons);

                // Without block reasons the ad counts as verified, even if there are report
                // matches.
                if (blockedReasons.isEmpty()) {
                    result.changeAdStateIfNeeded(AdStateResult.VERIFIED);
                    if (getAdNetworkParams().getAdUnitParams() != null) {
                        getAdNetworkParams().getAdUnitParams().reportVerified(
                                getAdNetworkParams().getMediatorData().getAdObject(),
                                adFormat,
                                adapter.getAdSdk(),
                                getAdNetworkParams().getMediatorData().getAdId(),
                                getAdNetworkParams().getListener()
                        );
                    }
                } else {
                    if (!isBlocked) {
                        renderer.reportMatch(adView, response, blockedResult, true, false);
                    }
                    // The block sequence calls onResume, sets BLOCKED and clears the adapter
                    // state. It then blocks the native ad when webViewAd is set, or else the
                    // verifier's web view. Finally it pauses the session and the ad before
                    // publishing ON_AD_BLOCKED.
                    onResume();
                    result.changeAdStateIfNeeded(AdStateResult.BLOCKED);
                    adapter.clearAdState();
                    if (webViewAd) {
                        renderer.blockNativeAd();
                    } else {
                        renderer.blockWebView(new WeakReference<>(verifier.getWebView()));
                    }

                    verifier.pauseSession();
                    onPause();
                    getEventDispatcher().publish(AdEvent.ON_AD_BLOCKED, blockedReasons.toArray(new AdBlockReason[blockedReasons.size()]));

                }

                if (!reportedReasons.isEmpty()) {
                    // The report match goes to the renderer only if none had been recorded before
                    // this call.
                    if (!isReported && reportedResult != null) {
                        renderer.reportMatch(adView, response, reportedResult, false, false);
                    }
                    result.changeAdStateIfNeeded(AdStateResult.REPORTED);
                }

                // Both reason sets go out in one incident. When only ignored actions matched, both
                // sets are empty and nothing is sent.
                notifyAdBlockCallback(
                        adView, blockedReasons, reportedReasons, appStore, topDomains
                );
            } else {
                result.changeAdStateIfNeeded(AdStateResult.VERIFIED);
                if (getAdNetworkParams().getAdUnitParams() != null) {
                    getAdNetworkParams().getAdUnitParams().reportVerified(
                            getAdNetworkParams().getMediatorData().getAdObject(),
                            adFormat,
                            adapter.getAdSdk(),
                            getAdNetworkParams().getMediatorData().getAdId(),
                            getAdNetworkParams().getListener()
                    );
                }
            }
        } catch (JSONException e) {
            // A JSON failure is only printed; the result state and any matches already recorded
            // stay as they are.
            e.printStackTrace();
        }
    }

    public final void notifyAdBlockCallback(Object adObject, Set<AdBlockReason> blockReasons, Set<AdBlockReason> reportReasons, String appStore, String topDomains) {
        // Nothing is reported when both sets are empty or when there are no ad unit params.
        if ((!blockReasons.isEmpty() || !reportReasons.isEmpty()) && getAdNetworkParams().getAdUnitParams() != null) {
            getAdNetworkParams().getAdUnitParams().reportIncident(
                    getAdNetworkParams().getMediatorData().getAdObject(),
                    adFormat,
                    adapter.getAdSdk(),
                    adapter.getAdMarkup(adObject),
                    adapter.getAdUnitId(),
                    getAdNetworkParams().getListener(),
                    blockReasons,
                    reportReasons,
                    appStore,
                    topDomains
            );
        }
    }

    @Override
    public void attach(Object adObject) {
        // Banners are skipped entirely, including the superclass attach. Other formats go through
        // the same validation as onAdLoaded, using the extracted view.
        if (adFormat != AdFormat.BANNER) {
            super.attach(adObject);

            Object adObjectExtracted = extractAdView(adObject);
            adapter.onAdLoaded(adObjectExtracted);
            if (adObjectExtracted != null) {
                processAdResponse(adObject, adObjectExtracted);
            }
        }
    }

    @Override
    public void destroy() {
        // The renderer, adapter and verifier are released first, then the parser and result. Both
        // subscriptions are removed and the match fields cleared, so isReady and isLoaded return
        // false, and the superclass teardown runs last.
        renderer.destroy();
        adapter.release();
        verifier.destroy();
        if (resultParser != null) {
            resultParser.clear();
            resultParser = null;
        }

        result.releaseResources();

        getEventDispatcher().unsubscribe(durationLimitRule);
        durationLimitRule = null;

        getEventDispatcher().unsubscribe(clickThresholdRule);
        clickThresholdRule = null;

        blockedResult = null;
        reportedResult = null;
        super.destroy();

    }

    public EventBusParams<Long> durationLimitRule;

    public EventBusParams<ClickThresholdData.ClickThresholdItem> clickThresholdRule;


    /**
     * Runs when a full-screen ad exceeds its allowed duration. It pauses the verifier session,
     * lets the renderer report the duration, publishes ON_AD_BLOCKED with
     * APP_EXPERIENCE_FORCE_CLOSE_AD and files an incident with that single reason.
     */
    public VoidResult onDurationExpired(Long duration) {
        verifier.pauseSession();
        renderer.reportDurationExceeded(duration);
        getEventDispatcher().publish(AdEvent.ON_AD_BLOCKED, new AdBlockReason[]{AdBlockReason.APP_EXPERIENCE_FORCE_CLOSE_AD});

        Set<AdBlockReason> blockReasons = new HashSet<>();
        blockReasons.add(AdBlockReason.APP_EXPERIENCE_FORCE_CLOSE_AD);
        notifyBlocked(blockReasons);

        return VoidResult.INSTANCE;
    }

    /**
     * Same sequence as onDurationExpired, but using APP_EXPERIENCE_CLICKS_THRESHOLD and the
     * exceeded threshold item.
     */
    public VoidResult onClickThresholdExceeded(ClickThresholdData.ClickThresholdItem item) {
        verifier.pauseSession();
        renderer.reportClickThresholdExceeded(item);
        getEventDispatcher().publish(AdEvent.ON_AD_BLOCKED, new AdBlockReason[]{AdBlockReason.APP_EXPERIENCE_CLICKS_THRESHOLD});

        Set<AdBlockReason> blockReasons = new HashSet<>();
        blockReasons.add(AdBlockReason.APP_EXPERIENCE_CLICKS_THRESHOLD);
        notifyBlocked(blockReasons);

        return VoidResult.INSTANCE;
    }

    /**
     * Incident for rule-triggered blocks. Markup is requested with a null ad object, and there are
     * no report reasons, app store or domains.
     */
    public final void notifyBlocked(Set<AdBlockReason> blockReasons) {
        if (getAdNetworkParams().getAdUnitParams() != null) {
            getAdNetworkParams().getAdUnitParams().reportIncident(
                    getAdNetworkParams().getMediatorData().getAdObject(),
                    adFormat,
                    adapter.getAdSdk(),
                    adapter.getAdMarkup(null),
                    adapter.getAdUnitId(),
                    getAdNetworkParams().getListener(),
                    blockReasons,
                    new HashSet<>(),
                    null,
                    null
            );
        }
    }
}
