/*
 * Runs one native-ad verification pass for an ad type chosen by the subclass. execute calls
 * loadAd, which registers the LTV flow on the event bus and lets the subclass's startLoad create
 * the adapter session and ad wrapper. loadAd then turns the ad into JSON and builds an AdRenderer
 * around it. processResult gathers block-list matches from that JSON and from the session owner,
 * splits them into blocking and report-only reasons, and sends reports. cleanup always follows,
 * releasing the collaborators and nulling most fields, so they serve a single run.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;

import com.mibefen.sdk.engine.AdBlockReason;
import com.mibefen.sdk.engine.AdResult;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.AdStateResult;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding;
import com.mibefen.sdk.engine.features.ltv.LtvAdFlow;
import com.mibefen.sdk.engine.listeners.AHListener;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A specialized request object for native ad validation flows.
 *
 * This class coordinates ad rendering, verification, and result processing.
 */
public abstract class AdFlow<T> implements MediationAdRequest2 {

    public AdDataListener fallbackFlow;

    /**
     * Turns the ad and its holder into JSON in loadAd, and the session owner into JSON in
     * processResult; subclasses set it and startLoad may swap it.
     */
    public AdJsonConverter requestBuilder;
    public LtvAdFlow ltvFlow;
    /**
     * Created by loadAd; stopAd, resume and cleanup each check it for null, since they can run
     * before loading reached it.
     */
    public AdRenderer<T> blockVerifier;
    public InAppBidding bidding;
    public BlockReasonStore validator;
    public AHListener listener;
    /**
     * Running result returned by getResult: execute resets it to UNKNOWN and processResult merges
     * each outcome into it.
     */
    public AdResult result;

    /**
     * Only whether it is set reaches the AdRenderer, as a flag; cleanup releases and drops it.
     */
    public VerificationCallback viewTracker;
    public T ad;
    public final EventBus sdkContext;
    public AdNetworkSettingsProvider adWrapper;
    public final AdVerificationHandler reporter;
    /**
     * Adapter session created by startLoad or requestWithRetries; loadAd reads its mediator data
     * and processResult reads its owner, both without a null check.
     */
    public CachedAdHolder adResult;
    public final AdFormat format;
    public String placement;

    /**
     * Constructs a new native ad flow.
     */
    public AdFlow(MediationParams inputParams, AdDataListener fallBackFlow) {
        this.format = inputParams.getFormat();
        this.ad = (T) inputParams.getAd();
        this.reporter = new AdVerificationHandler();
        this.listener = inputParams.getListener();
        this.validator = new BlockReasonStore();
        this.result = new AdResult(AdStateResult.UNKNOWN);
        this.fallbackFlow = fallBackFlow;
        this.bidding = inputParams.getBidding();
        this.placement = inputParams.getPlacement();
        this.sdkContext = new EventBus(ScopeProvider.INSTANCE.getMainScope());
        this.ltvFlow = new LtvAdFlow();
        // Each construction records native as successfully initialised in the shared main ad
        // cache.
        AdFormatCache.INSTANCE.getMainAdCache().put(AdFormat.NATIVE, AdIntegrationState.SUCCESS_INIT);

    }

    /**
     * Only null counts as empty; MintegralNativeFlow uses it to stop startLoad when no session was
     * created.
     */
    public boolean isEmptyResult(CachedAdHolder adResult, String from) {
        return adResult == null;
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

    @Override
    public AdResult getResult() {
        return result;
    }

    /**
     * Loads and verifies the native ad, then releases the flow's resources.
     *
     * @return the verification result, or an UNKNOWN result if the verification failed.
     */
    @Override
    public AdResult execute() {
        // This local is what gets returned, while the field is reset on its own so processResult
        // merges into a fresh UNKNOWN state.
        AdResult result = new AdResult(AdStateResult.UNKNOWN);
        this.result = new AdResult(AdStateResult.UNKNOWN);
        try {
            JSONObject config = loadAd();
            result = processResult(config);
        } catch (Exception e) {
            // Any exception from loading or processing, JSONException included, is logged instead
            // of thrown, and the UNKNOWN result is returned.
            MibeFenLogger.logException(e);
        }
        // Runs on success and failure alike; afterwards the ad, validator, builder and session are
        // null.
        cleanup();
        return result;
    }

    /**
     * Notifies the ad wrapper and stops the block verifier.
     */
    @Override
    public void stopAd() {
        // adWrapper is used without a null check, so this relies on startLoad having set it.
        adWrapper.onStop();
        if (blockVerifier != null) {
            blockVerifier.stop();
        }
    }

    /**
     * Resets the holder before dropping it; a second call finds null and does nothing.
     */
    public final void releaseSession() {
        if (adResult != null) {
            adResult.reset();
            adResult = null;
        }
    }

    public JSONObject loadAd() {
        // Created and registered on this flow's event bus before startLoad; cleanup unregisters
        // and then releases, in reverse order.
        ltvFlow.create(()->null);
        ltvFlow.registerParamsForNativeAds(sdkContext);
        startLoad(ad);
        adWrapper.onAdLoaded(ad);

        ltvFlow.onAdLoaded(null);
        JSONObject adData = requestBuilder.convert(ad, adWrapper.getAdHolder());
        AdData4 request = buildRequest(ad, adData);
        // The last three flags are whether a view tracker is attached, a fixed false, and whether
        // the session's mediator data marks the ad as mediated.
        blockVerifier = new AdRenderer<T>(request, adWrapper, fallbackFlow,
                format, ad, sdkContext, viewTracker != null,false, adResult.createParams().getMediatorData().isMediated());
        blockVerifier.initialize(placement, adWrapper, adWrapper.getSettings(), fallbackFlow);
        if (adWrapper.getAdHolder() != null) {
            blockVerifier.setAdData(adWrapper.getAdHolder().getData());
        }
        blockVerifier.setValidationData(ad, adData);
        return adData;
    }

    /**
     * loadAd uses adWrapper and adResult right after this call without checks, so an
     * implementation must set both.
     */
    public abstract void startLoad(T data);

    /**
     * Called only through buildRequest, which then overwrites the format, format type, ad unit and
     * placement on what this returns.
     */
    public abstract AdData4 createAdRequest(T ad, JSONObject adDataJson);

    /**
     * Clears internal references and destroys all SDK components.
     */
    @Override
    public void cleanup() {
        if (blockVerifier != null) {
            blockVerifier.release();
        }
        if (adWrapper != null) {
            adWrapper.release();
        }
        if (ltvFlow != null) {
            ltvFlow.unregisterParamsForNativeAds(sdkContext);
            ltvFlow.releaseResources();
        }
        ad = null;
        bidding = null;
        validator = null;
        listener = null;
        if (viewTracker != null) {
            viewTracker.onRelease();
            viewTracker = null;
        }
        result.releaseResources();
        fallbackFlow = null;
        requestBuilder = null;
        releaseSession();
    }

    @Override
    public void onShown() {
    }

    /**
     * Restarts the ad wrapper and resumes the block verifier, both stopped by stopAd.
     */
    @Override
    public void resume() {
        // The wrapper restarts only when a renderer exists, so resuming a flow that never loaded
        // does nothing.
        if (blockVerifier != null) {
            adWrapper.onStart();
            blockVerifier.resume();
        }
    }

    /**
     * Common implementation of ad-object directed block matching.
     */
    public final Set<BlockListMatch> parseBlockReasons(T ad, JSONObject adData) {
        // A null payload yields a new empty set, so the caller's addAll adds nothing.
        if (adData == null) {
            return new HashSet<>();
        }
        return validator.findMatches(adData);
    }

    /**
     * Constructs the request used to process the ad result and determine blocking logic.
     */
    public AdNetworkParams createVerificationRequest(Object ad, AdInfo2 adData, String from) {
        AdNetworkParams request = new AdNetworkParams(
                reporter,
                adData,
                ad,
                sdkContext,
                listener,
                bidding
        );
        request.setSessionTag(from);
        return request;
    }

    /**
     * Evaluates creative metadata and block logic to finalize ad state.
     */
    public final AdResult processResult(JSONObject adData) throws JSONException {
        AdResult adResult = new AdResult(AdStateResult.UNKNOWN);
        // Matches come from two sources, the session owner's JSON and the ad JSON from loadAd,
        // merged into one set.
        JSONObject adBaseData = requestBuilder.convert(this.adResult.getOwner());
        Set<BlockListMatch> matches = validator.findMatches(adBaseData);
        matches.addAll(parseBlockReasons(ad, adData));
        // With no match from either source the ad is VERIFIED, merged into the field and reported
        // as verified, and no incident report is sent.
        if (matches.isEmpty()) {
            adResult.changeAdStateIfNeeded(AdStateResult.VERIFIED);
            result.merge(adResult);
            reporter.reportVerified(ad, AdFormat.NATIVE, adWrapper.getSdkType(), placement, listener);
            return adResult;
        }

        Set<AdBlockReason> blockReasons = new HashSet<>();
        Set<AdBlockReason> reportedBlockReasons = new HashSet<>();
        String blockedApp = null;
        String blockedDomain = null;
        for (BlockListMatch match : matches) {
            // Every match raises the state and adds its reason whatever its action. Only
            // BLOCK_AND_SEND and REPORT_AND_SEND matches also fill the reason sets, app and
            // domain, and reach reportMatch. The first non-empty app and domain win, so they
            // follow set order: a blocking match with domain d1 and no app, seen before a
            // report-only match with app a2 and domain d2, yields app a2 and domain d1.
            adResult.changeAdStateIfNeeded(match.getAdStateResult());
            adResult.getBlockReasons().add(match.getBlockReason());
            switch (match.getBlockAction(false)) {
                case BLOCK_AND_SEND:
                    blockReasons.add(match.getBlockReason());
                    if (TextUtils.isEmpty(blockedApp)) {
                        blockedApp = match.getBrandSafetyApp();
                    }
                    if (TextUtils.isEmpty(blockedDomain)) {
                        blockedDomain = match.getBrandSafetyDomain();
                    }

                    // true marks this match as blocking; the report-only branch passes false.
                    blockVerifier.reportMatch(ad, adData, match, true, false);

                    break;
                case REPORT_AND_SEND:
                    reportedBlockReasons.add(match.getBlockReason());
                    if (TextUtils.isEmpty(blockedApp)) {
                        blockedApp = match.getBrandSafetyApp();
                    }
                    if (TextUtils.isEmpty(blockedDomain)) {
                        blockedDomain = match.getBrandSafetyDomain();
                    }

                    blockVerifier.reportMatch(ad, adData, match, false, false);
                    break;

            }
        }
        // With only report-only matches the ad is still reported as verified; the LTV flow hears
        // of a block only when a blocking reason exists.
        if (blockReasons.isEmpty()) {
            reporter.reportVerified(ad, AdFormat.NATIVE,
                    adWrapper.getSdkType(),
                    placement,
                    listener);
        } else {
            ltvFlow.onAdBlocked(blockReasons.toArray(new AdBlockReason[0]));
        }

        // Sent whenever at least one match exists, carrying both the blocking and the report-only
        // sets.
        reporter.reportIncident(ad, format, adWrapper.getSdkType(),
                adWrapper.getAdMarkup(ad),
                adWrapper.getAdUnitId(),
                listener,
                blockReasons,
                reportedBlockReasons,
                blockedApp,
                blockedDomain);
        adResult.setUserDefineApp(blockedApp);
        adResult.setUserDefineDomain(blockedDomain);
        result.merge(adResult);
        return adResult;
    }

    /**
     * The wrapper's ad unit ID fills both the ad unit and the placement, and the format is forced
     * to NATIVE with the flow's own format as the type.
     */
    public final AdData4 buildRequest(T ad, JSONObject adData) {
        AdData4 request = createAdRequest(ad, adData);
        request.setFormat(AdFormat.NATIVE);
        request.setFormatType(format);
        request.setAdUnitId(adWrapper.getAdUnitId());
        request.setPlacementId(adWrapper.getAdUnitId());
        return request;
    }

    @Override
    public void onAdEvent(Object event) {
    }

    // Creates the ad handler, retrying up to five times while a redirect asks for another adapter.
    public void requestWithRetries(Object ad, AdInfo2 adData, String from) {
        // Each attempt drops the previous session and passes the previous redirect into the new
        // params. When that redirect's updateFreshness returns true, the selected SDK is reset to
        // NONE and the redirect's adapter name becomes the next tag; otherwise the loop stops.
        // Example: a fresh redirect naming adapter X leads to a second attempt tagged X, and after
        // five attempts the last session stays in adResult.
        ScarBiddingRedirectData renderer = null;
        for (int i = 1; i <= 5; i++) {
            releaseSession();
            AdNetworkParams networkParams = createVerificationRequest(ad, adData, from);
            networkParams.setRenderer(renderer);
            adResult = AdNetworkHandlerFactory.INSTANCE.createAdapter(networkParams);
            renderer = AdResultExtractor.extractNativeResult(adResult);
            if (renderer != null && renderer.updateFreshness()) {
                adData.setSelectedSdk(AdSdk.NONE);
                from = renderer.getAdapterName();
                continue;
            }
            break;
        }
    }

}
