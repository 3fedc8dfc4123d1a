/*
 * Base for per-mediator adapters that verify one ad. verifyAd and analyzeAd first tear down any
 * previous handler. They then check that the unit id, network and adapter version are usable, and
 * if so call analyzeInternal. That method builds an AdInfo2, runs runAnalysisLoop to create a
 * loader and takes the AdHandler2 from it, to which later show, refresh, pause and load calls are
 * forwarded. The weak ad reference, pendingCallbacks, cleaner and background scope are shared by
 * all calls; destroy() must come last, since it nulls pendingCallbacks, which analyzeAd and
 * notifyAdLoaded dereference.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;

import com.mibefen.sdk.adapter.AdQualityListener;
import com.mibefen.sdk.adapter.VerificationStatus;
import com.mibefen.sdk.configuration.model.AdapterStatus;
import com.mibefen.sdk.engine.AdResult;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.AdStateResult;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.mediators.AHAnalyzeListener;
import com.mibefen.sdk.engine.mediators.AdAnalysisParameters;
import com.mibefen.sdk.engine.mediators.AdAnalysisResult;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

public abstract class MediationAdapterBase2<T> implements AdQualityVerifier {

	/**
	 * Upper bound on the number of loader attempts in runAnalysisLoop.
	 */
	private static final int MAX_RETRIES = 5;
	public WeakReference<T> adRef;
	public AdHandler2 adHandler;
	public VerificationCallback listener;
	public CachedAdHolder loader;
	public String adUnitId;
	public AdSdk sdk;
	public AdFormat format;
	public AdVerificationHandler pendingCallbacks;

	public EventBus cleaner;
	public CoroutineScope scope;

	public MediationAdapterBase2(MediationParams mediationParams) {
		adRef = new WeakReference<>((T) mediationParams.getAdObject());
		format = mediationParams.getAdFormat();
		sdk = mediationParams.getMediation();
		adUnitId = mediationParams.getMediationUnitId();
		pendingCallbacks = new AdVerificationHandler();
		// The scope belongs to this adapter: the EventBus runs on it, and destroy() cancels it
		// through ScopeProvider.
		scope = ScopeProvider.INSTANCE.getBackgroundScope();
		cleaner = new EventBus(scope);
	}

	@Override
	public void destroy() {
		// The handler and loader are released first, then the shared callback handler, the bus and
		// the scope; the listener field itself is kept.
		releaseResources();
		if (listener != null) {
			listener.onRelease();
		}
		if (pendingCallbacks != null) {
			pendingCallbacks.destroy();
		}
		pendingCallbacks = null;
		adRef.clear();
		if (cleaner != null) {
			cleaner.resetAll();
		}
		cleaner = null;

		ScopeProvider.INSTANCE.cancelScope(scope);
		scope = null;
	}

	@Override
	public AdAnalysisResult analyzeAd(AdAnalysisParameters adAnalysisParameters, AHAnalyzeListener analyzeListener) {
		// With a listener, the previous handler is torn down and results are routed to the
		// listener through pendingCallbacks; verifyAd passes null because it has already done
		// both.
		if (analyzeListener != null) {
			releaseResources();
			pendingCallbacks.setEventListener(new AnalyzeRequest(null, analyzeListener));
		}
		// A non-null result from checkSupport is a rejection and ends the analysis here, reported
		// to the listener if one exists; null means analysis continues.
		AdAnalysisResult adAnalysisResult = checkSupport(adAnalysisParameters);
		if (adAnalysisResult != null) {
			if (analyzeListener != null) {
				analyzeListener.onAdAnalyzed(adAnalysisResult, AdAnalysisMapper.toAdIncidentInfo(adAnalysisParameters));
			}
			return adAnalysisResult;
		}
		return analyzeInternal(adAnalysisParameters, analyzeListener);
	}

	@Override
	public void notifyAdShown(Object rawAd, AdFormat format) {
		if (adHandler != null) {
			adHandler.onAdClicked();
		}
	}

	@Override
	public void notifyAdLoadedWithFormat(Object rawAd, AdFormat format) {
		if (adHandler != null) {
			adHandler.onAdLoaded(rawAd);
		}
	}

	@Override
	public void notifyAdLoaded(Object bidData) {
		// pendingCallbacks.block() runs before attach, even when there is no handler.
		pendingCallbacks.block();
		if (adHandler != null) {
			adHandler.attach(bidData);
		}
	}

	@Override
	public void onAdLoaded(Object adView) {
	}

	@Override
	public AdResult getAdResult() {
		// With no handler yet, or after releaseResources, the result is UNKNOWN.
		return adHandler != null ? adHandler.getAdResult() : new AdResult(AdStateResult.UNKNOWN);
	}

	@Override
	public AdResult getUnknownResult() {
		return new AdResult(AdStateResult.UNKNOWN);
	}

	@Override
	public void show() {
		if (adHandler != null) adHandler.show();
	}

	@Override
	public String getAdUnitId() {
		return adUnitId;
	}

	@Override
	public void refresh() {
		if (adHandler != null) adHandler.refresh();
	}

	public final void releaseLoader() {
		// A second call finds loader null and does nothing.
		if (this.loader != null) {
			this.loader.reset();
			this.loader = null;
		}
	}

	/**
	 * Leaves listener and pendingCallbacks non-null, so verifyAd can install new ones right after.
	 */
	public void releaseResources() {
		if (listener != null) {
			listener.onRelease();
		}
		if (pendingCallbacks != null) {
			pendingCallbacks.destroy();
		}

		if (adHandler != null) {
			adHandler.destroy();
			adHandler = null;
		}
		releaseLoader();
	}

	@Override
	public void pause() {
		if (adHandler != null) {
			adHandler.pause();
		}
	}

	/**
	 * Tries up to MAX_RETRIES times to build a loader. When an attempt yields a native result for
	 * which updateFreshness() is true, selectedSdk is reset to NONE, and the result and its
	 * adapter name are fed into the next attempt's params; otherwise the loop stops. Example: if
	 * attempts 1 and 2 return such results and attempt 3 returns null, three loaders are created
	 * and the third remains in loader.
	 */
	public void runAnalysisLoop(Object rawAd, AdInfo2 adInfo) {
		String adapterName = null;
		ScarBiddingRedirectData selectResult = null;
		for (int attempt = 1; attempt <= MAX_RETRIES; attempt++) {
			// Each attempt resets the previous loader first, so only the last one survives the
			// loop.
			releaseLoader();
			AdNetworkParams params = createAdContext(
				rawAd,
				adInfo
			);
			params.setRenderer(selectResult);
			if (adapterName != null) {
				params.setSessionTag(adapterName);
			}

			this.loader = AdNetworkHandlerFactory.INSTANCE.createAdapter(params);

			selectResult = AdResultExtractor.extractNativeResult(loader);
			if (selectResult != null && selectResult.updateFreshness()) {
				adInfo.setSelectedSdk(AdSdk.NONE);
				adapterName = selectResult.getAdapterName();
			} else {
				break;
			}
		}
	}

	public AdInfo2 createAdData(Object rawAd, String mediationUnitId, Object extraData) {
		// The extraData argument is not used here; subclasses may override this method to build a
		// different AdInfo2.
		return new AdInfo2(sdk, rawAd, format, mediationUnitId);
	}

	@Override
	public VerificationStatus verifyAd(Object adObject, String mediationUnitId, AdSdk mediationSdk,
									   String mediationCid, String mediationUnitIdNetwork, String cidNetwork,
									   String unitId, Map<String, Object> extraData,
									   VerificationCallback callback) {

		// Clears any previous handler and loader before the new listener is stored, so a repeated
		// verify starts from nothing.
		releaseResources();

		listener = callback;
		pendingCallbacks.setEventListener(new AnalyzeRequest(callback, null));

		AdAnalysisParameters adAnalysisParameters = AdAnalysisMapper.createAdAnalysisParameters(
			format,
			adObject,
			mediationUnitId,
			mediationCid,
			mediationUnitIdNetwork,
			cidNetwork,
			unitId,
			extraData,
			mediationSdk
		);

		// A null listener skips analyzeAd's own teardown and callback setup, which were just done
		// above.
		AdAnalysisResult adAnalysisResult = analyzeAd(adAnalysisParameters, null);
		// Rejections from checkSupport become DO_NOT_WAIT after onAdNotVerified; any other result,
		// including null, continues.
		VerificationStatus invalidStatus = handleAnalysisFailure(adObject, mediationSdk, adAnalysisResult);
		if (invalidStatus != null) {
			return invalidStatus;
		}

		// analyzeInternal leaves loader or handler null when no adapter was built for the ad; in
		// that case no onAdVerified is sent.
		if (loader == null || adHandler == null) {
			return VerificationStatus.DO_NOT_WAIT;
		}

		if (listener != null) {
			// mediationSdk must be non-null here, because its id and display name are read.
			listener.onAdVerified(adObject, format, mediationSdk.getId(), mediationSdk.getDisplayName(), System.currentTimeMillis());
		}
		return VerificationMappingKt.toVerificationStatus(adAnalysisResult);
	}

	/**
	 * Checks run in order: empty unit id, then disabled network, then adapter version mismatch,
	 * and the first failing check decides the result. Null means every check passed.
	 */
	public AdAnalysisResult checkSupport(AdAnalysisParameters adAnalysisParameters) {
		if (TextUtils.isEmpty(adAnalysisParameters.getAdUnitId())) {
			return AdAnalysisResult.MISSING_AD_NETWORK_UNIT_ID;
		}

		AdSdk adNetworkSdk = adAnalysisParameters.getAdNetworkSdk();

		if (!AdNetworkManager.getDefaultInstance().isNetworkEnabled(adNetworkSdk)) {
			return AdAnalysisResult.UNSUPPORTED_AD_NETWORK;
		}

		AdapterStatus adapterStatus = AdapterManager.INSTANCE.getAdapterStatus(adNetworkSdk);
		if (adapterStatus == AdapterStatus.VERSION_MISMATCH) {
			return AdAnalysisResult.VERSION_MISMATCH;
		}

		return null;
	}

	public final void notifyInvalidAd(AdAnalysisParameters adAnalysisParameters, AHAnalyzeListener analyzeListener) {
		if (analyzeListener != null) {
			analyzeListener.onAdAnalyzed(AdAnalysisResult.INVALID_AD_OBJECT, AdAnalysisMapper.toAdIncidentInfo(adAnalysisParameters));
		}
	}

	public final VerificationStatus handleAnalysisFailure(Object adObject, AdSdk sdk, AdAnalysisResult adAnalysisResult) {
		if (adAnalysisResult == null) return null;
		// Only the three checkSupport outcomes count as failures here; other results return null
		// so that verifyAd continues.
		switch (adAnalysisResult) {
			case MISSING_AD_NETWORK_UNIT_ID:
			case VERSION_MISMATCH:
			case UNSUPPORTED_AD_NETWORK:
				if (listener != null) {
					listener.onAdNotVerified(
						adObject,
						format,
						VerificationMappingKt.toVerifyReason(adAnalysisResult),
						sdk.getId(),
						sdk.getDisplayName(),
						System.currentTimeMillis());
				}
				return VerificationStatus.DO_NOT_WAIT;
			default:
				return null;
		}
	}

	@Override
	public void verifyAdAsync(Object adObject, String mediationUnitId, AdSdk sdk,
							  String mediationCid, String mediationUnitIdNetwork, String cidNetwork,
							  String unitId, Map<String, Object> extraData,
							  AdQualityListener adQualityListener) {
		// Only the listener stored by an earlier verifyAd is told about the async request.
		if (listener != null) {
			listener.onAdAsync(adObject, adQualityListener);
		}
		notifyAdLoaded(adObject);
	}

	public final AdNetworkParams createAdContext(Object rawAd, AdInfo2 adInfo) {
		// Every params object built here shares the same pendingCallbacks and cleaner, so all
		// loaders report through them.
		return new AdNetworkParams(
			pendingCallbacks,
			adInfo,
			rawAd,
			cleaner,
			null,
			null);
	}

	public final AdAnalysisResult analyzeInternal(AdAnalysisParameters adAnalysisParameters, AHAnalyzeListener analyzeListener) {
		AdInfo2 adInfo = createAdData(
			adAnalysisParameters.getAdObject(),
			adAnalysisParameters.getMediationUnitId(),
			adAnalysisParameters.getBidResponse()
		);

		// The network's creative id is preferred; the mediator's is used only when the network's
		// is null.
		String mediationCid = adAnalysisParameters.getAdNetworkCid();
		if (mediationCid == null) {
			mediationCid = adAnalysisParameters.getMediationCid();
		}
		adInfo.setCid(mediationCid);

		// The bid response also served as createAdData's extra argument above.
		adInfo.setExtraObject(adAnalysisParameters.getBidResponse());
		adInfo.setExtraData(adAnalysisParameters.getAdditionalData(), adAnalysisParameters.getAdFormat());
		adInfo.setMediationUnitId(adAnalysisParameters.getAdUnitId());
		// Records which network served the ad; runAnalysisLoop may reset it to NONE.
		adInfo.setSelectedSdk(adAnalysisParameters.getAdNetworkSdk());

		runAnalysisLoop(adAnalysisParameters.getAdObject(), adInfo);

		// A missing loader and a missing handler both report INVALID_AD_OBJECT to the listener and
		// return null.
		if (loader == null) {
			notifyInvalidAd(adAnalysisParameters, analyzeListener);
			return null;
		}

		adHandler = loader.getSharedParamsCache();
		if (adHandler == null) {
			notifyInvalidAd(adAnalysisParameters, analyzeListener);
			return null;
		}

		// The handler receives the loader's owner object before its verification status is read
		// and mapped.
		adHandler.onAdLoaded(loader.getOwner());

		return VerificationMappingKt.statusToAnalysisResult(adHandler.getVerificationStatus());
	}

	@Override
	public Object getListenerObject() {
		return null;
	}
}
