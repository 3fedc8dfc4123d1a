/*
 * Base for controllers that wrap one network ad, render it through AdRenderer and check it against
 * block lists through BlockReasonStore and the AdWebViewController verifier. A subclass supplies
 * adWrapper and renderAd, and handleRender then builds adHandler, which most other methods use.
 * When an ad loads or is attached, its markup goes through processVastContent into
 * checkBlockingAndReport. That check classifies the holder data and each URL as block or report
 * matches, blocks the ad on a block match, and reports incidents. Full-screen formats also
 * subscribe to duration and click-threshold events that force a block.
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

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public abstract class AbstractAdController extends AdNetworkWrapper {

    /**
     * Chooses between the native-ad and WebView paths when loading and blocking.
     */
    public final boolean isNativeRender;
    public final AdWebViewController verifier;
    public AdNetworkSettingsProvider adWrapper;
    public AdFormat adFormat;
    public AdResult result;
    public AdRenderer adHandler;
    /**
     * Last match classified as a block; once set, later checks are skipped.
     */
    public BlockListMatch blockReason = null;
    public BlockListMatch reportReason = null;
    public BlockReasonStore blockReasonStore;
    /**
     * First non-empty values taken from matches, sent along with incident reports.
     */
    public String crid = null;
    public String appName = null;


    public AbstractAdController(AdNetworkParams adNetworkParams, FeatureManager adAdapterParams, boolean isNativeRender) {
        super(adNetworkParams, adAdapterParams);
        this.isNativeRender = isNativeRender;
        // adFormat must be set before initCallbacks, which reads it to decide on subscriptions.
        adFormat = adAdapterParams.getParams().getAdFormat();
        initCallbacks();
        blockReasonStore = new BlockReasonStore();
        // adEventListener is a field initializer, so it is already assigned when the verifier
        // receives it.
        verifier = new AdWebViewController(adEventListener, adFormat,
                adNetworkParams.getMediatorData().getAdSdk(),
                adNetworkParams.getAdHolder() != null ? adNetworkParams.getAdHolder().getBiddingProperties() : null, blockReasonStore, false);
        // Starts UNKNOWN; checkBlockingAndReport moves it to VERIFIED, BLOCKED or REPORTED through
        // changeAdStateIfNeeded.
        result = new AdResult(AdStateResult.UNKNOWN);
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        adWrapper.onActivityAttached(activity);
        super.onAdActivityDisplayed(activity);
    }

    @Override
    public AdSdk getSdk() {
        return adWrapper.getAdSdk();
    }

    @Override
    public void refresh() {
        adWrapper.refresh();
    }

    @Override
    public VerificationStatus getVerificationStatus() {
        // Always reports that diagnosis is still pending.
        return VerificationStatus.WAIT_FOR_DIAGNOSING;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdLoaded(Object ad) {
        super.onAdLoaded(ad);
        // Native ads notify the renderer before the verifier resumes and the wrapper sees the ad.
        if (isNativeRender) {
            adHandler.onNativeAdLoaded();
        }
        verifier.onResume();
        adWrapper.onAdLoaded(ad);
        // AD_VALIDATED_ON_DISPLAY is the reason reported when the wrapper returns no markup.
        processVastContent(ad, adWrapper.getAdMarkup(ad), DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY);
    }

    /**
     * Expects adHandler and adWrapper to be set; listeners are unsubscribed and state cleared
     * before the parent destroy runs.
     */
    @Override
    public void destroy() {
        adHandler.release();
        adWrapper.release();
        verifier.destroy();
        blockReasonStore = null;
        result.releaseResources();
        getEventDispatcher().unsubscribe(durationCallback);
        durationCallback = null;
        getEventDispatcher().unsubscribe(clickCallback);
        clickCallback = null;
        blockReason = null;
        reportReason = null;
        crid = null;
        appName = null;
        super.destroy();
    }

    public final void initCallbacks() {
        createDurationCallback();
        createClickThresholdCallback();
    }

    public final void createClickThresholdCallback() {
        // Only full-screen formats subscribe; for other formats clickCallback stays null.
        if (adFormat.isFullScreenFormat()) {
            clickCallback = new EventBusParams<>(AdEvent.ON_FULLSCREEN_AD_EXCEEDED_CLICK_THRESHOLD,
                    (clickItem) -> onClickThresholdExceeded(clickItem));
            getEventDispatcher().subscribe(clickCallback);
        }
    }

    public final void createDurationCallback() {
        if (adFormat.isFullScreenFormat()) {
            durationCallback = new EventBusParams<>(AdEvent.ON_FULLSCREEN_AD_EXCEEDED_LIMIT_DURATION,
                    (duration) -> onDurationExceeded(duration));
            getEventDispatcher().subscribe(durationCallback);
        }
    }

    @Override
    public void pause() {
        adHandler.pause();
    }

    /**
     * Subclass hook run by handleRender before the renderer is created.
     */
    public abstract void renderAd(Object ad, AdInfo2 adData);

    /**
     * renderAd runs first so the subclass can prepare adWrapper before createRenderer uses it.
     */
    public void handleRender(Object ad, AdInfo2 adData, AdDataListener adContainer) {
        renderAd(ad, adData);
        createRenderer(adData.getAdUnitId(), adContainer);
    }

    @Override
    public AdResult getAdResult() {
        // Merges the verifier's result into this controller's own.
        return result.merge(verifier.getAdResult());
    }

    /**
     * Creates adHandler and hands it, with adWrapper, to the verifier; before this call adHandler
     * is null.
     */
    public final void createRenderer(String unitId, AdDataListener adContainer) {
        adHandler = new AdRenderer<>(buildRequest(unitId),
                adWrapper,
                adContainer, adFormat, getAdNetworkParams().getMediatorData().getAdObject(),
                getEventDispatcher(),
                getAdNetworkParams().hasAdUnitParams(), isNativeRender, getAdNetworkParams().getMediatorData().getJson());
        adHandler.initialize(unitId, adWrapper, adWrapper.getSettings(), adContainer);
        verifier.attach(adWrapper, adHandler);
    }

    public final AdData4 buildRequest(String unitId) {
        AdData4 adData = new AdData4(unitId, adWrapper.getAdSdk());
        // The mediation format keeps the controller's format, while the ad format is always
        // NATIVE.
        adData.setMediationFormat(adFormat);
        adData.setAdFormat(AdFormat.NATIVE);
        adData.setNetworkName(adWrapper.getNetworkName());
        adData.setNetworkVersion(adWrapper.getNetworkVersion());
        return adData;
    }

    public void processVastContent(Object adObject, String vastContent, DirectMediationAdNotVerifyReason vastFailError) {
        try {
            // Missing markup with a failure reason reports the ad as not verified and stops;
            // attach passes no reason, so only onAdLoaded takes this branch.
            if (vastContent == null && vastFailError != null) {
                if (getAdNetworkParams().getAdUnitParams() != null) {
                    getAdNetworkParams().getAdUnitParams().reportNotVerified(adObject, adFormat, adWrapper.getAdSdk(), getAdNetworkParams().getMediatorData().getMediationUnitId(), vastFailError, getAdNetworkParams().getListener());
                }
                return;
            }
            // The decoded markup goes to the renderer as validation data under "ge_vast_content",
            // and the URLs parsed from it are checked.
            String vastString = XmlTextUtils.decodeResponse(vastContent);
            JSONObject data = new JSONObject();
            data.put("ge_vast_content", vastString);
            adHandler.setValidationData(adObject, data);
            Set<String> urls = XmlTextUtils.parseUrls(vastString);
            checkBlockingAndReport(adObject, data, urls);
        } catch (XmlPullParserException | IOException | JSONException e) {
            MibeFenLogger.logException(e);
        }
    }

    public final void checkBlockingAndReport(Object adObject, JSONObject validationInfo, Set<String> urls) {
        // Snapshots taken before classification, so later lines can tell a match found in this
        // call from an older one.
        boolean isBlock = getBlockReason() != null;
        boolean isReport = getReportReason() != null;
        // A block reason from an earlier check, or a wrapper that skips validation, skips the
        // whole check.
        if (!isBlock) {
            if (!adWrapper.isSkipValidation()) {
                try {
                    Set<AdBlockReason> blockReasons = new HashSet<>();
                    Set<AdBlockReason> reportReasons = new HashSet<>();
                    HashSet<String> urlsSet = new HashSet<>();
                    // Holder data is matched first, passing a null URL.
                    if (getAdNetworkParams().getAdHolder() != null && getAdNetworkParams().getAdHolder().getData() != null) {
                        classifyReason(null, urlsSet, blockReasonStore.matchContent(getAdNetworkParams().getAdHolder().getData()), blockReasons, reportReasons);
                    }
                    for (String url : urls) {
                        // Stops when destroy has cleared the store.
                        if (blockReasonStore == null) return;
                        classifyReason(url, urlsSet, blockReasonStore.matchUrl(url), blockReasons, reportReasons);
                    }
                    result.getBlockReasons().addAll(blockReasons);
                    result.getReportReasons().addAll(reportReasons);
                    // No block reasons marks the ad verified and reports it so, even when report
                    // reasons exist.
                    if (blockReasons.isEmpty()) {
                        result.changeAdStateIfNeeded(AdStateResult.VERIFIED);
                        if (getAdNetworkParams().getAdUnitParams() != null) {
                            getAdNetworkParams().getAdUnitParams().reportVerified(adObject,
                                    adFormat, adWrapper.getAdSdk(), getAdNetworkParams().getMediatorData().getMediationUnitId(), getAdNetworkParams().getListener());
                        }
                    } else {
                        if (!isBlock) {
                            // Sends the block match last recorded by classifyReason to the
                            // renderer.
                            adHandler.reportMatch(adObject, validationInfo, blockReason, true, false);
                        }
                        onResume();
                        result.changeAdStateIfNeeded(AdStateResult.BLOCKED);
                        // Full-screen ads are closed; then the native ad or the verifier's WebView
                        // is blocked, the verifier session closed and ON_AD_BLOCKED published with
                        // the collected reasons.
                        if (adFormat != null && adFormat.isFullScreenFormat()) {
                            adWrapper.closeAd();
                        }
                        if (isNativeRender) {
                            adHandler.blockNativeAd();
                        } else {
                            adHandler.blockWebView(new WeakReference<WebView>(verifier.getWebView()));
                        }
                        verifier.closeSession();
                        onPause();
                        getEventDispatcher().publish(AdEvent.ON_AD_BLOCKED, blockReasons.toArray(new AdBlockReason[blockReasons.size()]));
                    }
                    if (!reportReasons.isEmpty()) {
                        // Only a report match first found in this call is sent to the renderer.
                        if (!isReport && reportReason != null) {
                            adHandler.reportMatch(adObject, validationInfo, reportReason, false, false);
                        }
                        result.changeAdStateIfNeeded(AdStateResult.REPORTED);
                    }
                    // Runs after both branches; it reports an incident only when some reason was
                    // found.
                    notifyAdBlocked(adObject, blockReasons, reportReasons, crid, appName);
                } catch (JSONException e) {
                    MibeFenLogger.logException(e);
                }
            }
        }
    }

    /**
     * Skips a URL already classified in this check; the null used for holder data is never
     * skipped. Block and report matches set the matching field, add the reason, and fill crid and
     * appName only while they are empty. Other actions add nothing, but the URL is still recorded.
     */
    public final void classifyReason(String url, Set<String> urlsSet, BlockListMatch reason, Set<AdBlockReason> blockReasons, Set<AdBlockReason> reportReasons) {
        if (url != null && urlsSet.contains(url)) {
            return;
        }
        // The action comes from getBlockAction called with false.
        MatchAction action = reason.getBlockAction(false);
        switch (action) {
            case BLOCK_AND_SEND:
                blockReason = reason;
                blockReasons.add(reason.getBlockReason());
                if (TextUtils.isEmpty(crid)) {
                    crid = reason.getBrandSafetyApp();
                }
                if (TextUtils.isEmpty(appName)) {
                    appName = reason.getBrandSafetyDomain();
                }
                break;
            case REPORT_AND_SEND:
                reportReason = reason;
                reportReasons.add(reason.getBlockReason());
                if (TextUtils.isEmpty(crid)) {
                    crid = reason.getBrandSafetyApp();
                }
                if (TextUtils.isEmpty(appName)) {
                    appName = reason.getBrandSafetyDomain();
                }
                break;
            default:
                break;
        }
        urlsSet.add(url);
    }

    public final void notifyAdBlocked(Object adObject, Set<AdBlockReason> blockReasons, Set<AdBlockReason> reportReasons, String crid, String appName) {
        // Nothing is reported when both sets are empty.
        if (!(blockReasons.isEmpty() && reportReasons.isEmpty())) {
            if (getAdNetworkParams().getAdUnitParams() != null) {
                getAdNetworkParams().getAdUnitParams().reportIncident(adObject, adFormat, adWrapper.getAdSdk(),
                        adWrapper.getAdMarkup(adObject), adWrapper.getAdUnitId(), getAdNetworkParams().getListener(), blockReasons, reportReasons, crid, appName);
            }
        }
    }

    @Override
    public void attach(Object ad) {
        // Unlike onAdLoaded, passes no failure reason, so missing markup is not reported as not
        // verified.
        super.attach(ad);
        adWrapper.onAdLoaded(ad);
        processVastContent(ad, adWrapper.getAdMarkup(ad), null);
    }

    @Override
    public void onStop() {

    }

    /**
     * Callbacks from the verifier, which reach back into this controller's reasons and event
     * dispatcher.
     */
    public final AdBlockListener adEventListener = new AdBlockListener() {
        @Override
        public void notifyBlockedWithReasons(WeakReference<WebView> webView, Set<AdBlockReason> blockReasons, Set<AdBlockReason> reportReasons, String crid, String appName) {
            // The WebView held by the weak reference becomes the ad object in the report; it is
            // null once collected.
            notifyAdBlocked(webView.get(), blockReasons, reportReasons, crid, appName);
        }

        @Override
        public void onBlockCleared() {
            // The isClosed flag lets the VIDEO type event be published only once.
            if (!isClosed().get()) {
                isClosed().set(true);
                getEventDispatcher().publish(AdEvent.ON_AD_TYPE_EXTRACTED, AdType.VIDEO);
            }
        }

        @Override
        public void clearWebView() {
            onResume();
        }

        @Override
        public boolean isReady() {
            // Returns whether a block reason has been recorded.
            return getBlockReason() != null;
        }

        @Override
        public void notifyBlocked(WeakReference<WebView> webView, Set<AdBlockReason> blockReasons, String crid, String appName) {
            // Pauses, publishes ON_AD_BLOCKED, then reports an incident with no report reasons.
            onPause();
            getEventDispatcher().publish(AdEvent.ON_AD_BLOCKED, blockReasons.toArray(new AdBlockReason[blockReasons.size()]));
            notifyAdBlocked(webView.get(), blockReasons, new HashSet<>(), crid, appName);
        }

        @Override
        public boolean isLoaded() {
            // Returns whether a report reason has been recorded.
            return getReportReason() != null;
        }
    };

    private BlockListMatch getReportReason() {
        return reportReason;
    }

    private BlockListMatch getBlockReason() {
        return blockReason;
    }

    //events
    public kotlin.Unit onDurationExceeded(Long duration) {
        // Ends the verifier session, reports the duration to the renderer, publishes the block and
        // reports an incident; returns Unit for the event lambda.
        verifier.closeSession();
        adHandler.reportDurationExceeded(duration);
        getEventDispatcher().publish(AdEvent.ON_AD_BLOCKED, new AdBlockReason[]{AdBlockReason.APP_EXPERIENCE_FORCE_CLOSE_AD});
        Set<AdBlockReason> reasons = new HashSet<>();
        reasons.add(AdBlockReason.APP_EXPERIENCE_FORCE_CLOSE_AD);
        notifyBlock(reasons);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Same sequence as onDurationExceeded, with the click-threshold reason.
     */
    public kotlin.Unit onClickThresholdExceeded(ClickThresholdData.ClickThresholdItem item) {
        verifier.closeSession();
        adHandler.reportClickThresholdExceeded(item);
        getEventDispatcher().publish(AdEvent.ON_AD_BLOCKED, new AdBlockReason[]{AdBlockReason.APP_EXPERIENCE_CLICKS_THRESHOLD});
        Set<AdBlockReason> reasons = new HashSet<>();
        reasons.add(AdBlockReason.APP_EXPERIENCE_CLICKS_THRESHOLD);
        notifyBlock(reasons);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Reports with no ad object, crid or app name, and an empty report set.
     */
    public final void notifyBlock(Set<AdBlockReason> reasons) {
        if (getAdNetworkParams().getAdUnitParams() != null) {
            getAdNetworkParams().getAdUnitParams().reportIncident(null, adFormat, adWrapper.getAdSdk(), adWrapper.getAdMarkup(null), adWrapper.getAdUnitId(), getAdNetworkParams().getListener(), reasons, new HashSet<>(), null, null);
        }
    }

    /**
     * Assigned in the constructor for full-screen formats only; destroy unsubscribes and nulls
     * both callbacks.
     */
    public EventBusParams<ClickThresholdData.ClickThresholdItem> clickCallback;
    public EventBusParams<Long> durationCallback;
}
