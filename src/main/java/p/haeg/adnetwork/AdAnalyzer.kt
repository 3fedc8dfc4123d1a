/*
 * Analyzes a native-format ad handed over by a mediation layer, then builds the provider that
 * processes it. analyzeAd first runs a quick parameter check. Only when that check gives no result
 * does it analyze the stored ad object, wrap the stored parameters in an AdInfo2 record and pass
 * it to setupAdProvider. The fields hold the per-ad state shared across these calls, and the event
 * bus is built over the main scope. The notify and verify hooks do nothing here, and verifyAd
 * always answers DO_NOT_WAIT, so subclasses supply the real behavior.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.adapter.AdQualityListener
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.mediators.AHAnalyzeListener
import com.mibefen.sdk.engine.mediators.AdAnalysisParameters
import com.mibefen.sdk.engine.mediators.AdAnalysisResult

open class AdAnalyzer<T>(
    override var adConfig: MediationParams?
) : AdProviderContract<T>, AdVerifier, AdQualityVerifier {

    override var adContainer: AdDataListener? = null
    override var adRequest: FeatureManager? = null
    override var adListenerHolder: CachedAdHolder? = null
    override var adAnalysisParams: AdAnalysisParameters? = null
    override var adPresenter: AdBlockProcessor<T?>? = null
    override var coroutineScope = ScopeProvider.getMainScope()
    override val adContext: EventBus = EventBus(coroutineScope)
    override var adSession = AdVerificationHandler()

    init {
        // Each construction records NATIVE as SUCCESS_INIT in the shared main format cache.
        AdFormatCache.getMainAdCache().put(AdFormat.NATIVE, AdIntegrationState.SUCCESS_INIT)
    }

    /**
     * The previous handler is released before setupAdProvider builds the next one.
     */
    override fun resetState() {
        releaseListener()
    }

    /**
     * The features request is built when the load starts, so its features listen on the event bus
     * before ON_AD_LOADED is published.
     */
    override fun onLoadStarted() {
        createAdRequest()
    }

    override fun notifyAdLoaded(ad: Any) {
        // Default implementation - override in subclasses if needed
    }

    override fun notifyAdLoadedWithFormat(adObject: Any, adFormat: AdFormat) {
        // Default implementation - override in subclasses if needed
    }

    override fun notifyAdShown(adObject: Any, adFormat: AdFormat) {
        // Default implementation - override in subclasses if needed
    }

    override fun analyzeAd(
        data: AdAnalysisParameters,
        adIncidentCallback: AHAnalyzeListener?
    ): AdAnalysisResult? {
        // The later steps read adAnalysisParams rather than data, so whatever startAdAnalysis
        // records must be in place before them.
        startAdAnalysis(data, adIncidentCallback)
        val adAnalysisResult = analyzeParameters(data)
        // A non-null result ends the call early: the listener receives it with the incident info,
        // and no provider or presenter is set up.
        if (adAnalysisResult != null) {
            adIncidentCallback?.onAdAnalyzed(
                adAnalysisResult,
                data.toAdIncidentInfo()
            )
            return adAnalysisResult
        }

        // The object analyzed is taken from adAnalysisParams, not from the data argument.
        runSafely {
            this.analyzeAdObject(this.adAnalysisParams?.adObject as T)
        }

        // loaderIsMissing is checked only after the object analysis. A missing loader becomes
        // INVALID_AD_OBJECT, which is both sent to the listener and returned.
        if (loaderIsMissing) {
            adIncidentCallback?.onAdAnalyzed(
                AdAnalysisResult.INVALID_AD_OBJECT,
                data.toAdIncidentInfo()
            )
            return AdAnalysisResult.INVALID_AD_OBJECT
        }

        // On the normal path the presenter is started and null is returned, meaning no verdict is
        // available yet.
        initPresenter()
        return null
    }

    override fun analyzeAdObject(ad: T?) {
        // With no stored parameters no AdInfo2 is built and only the inherited analysis runs.
        adAnalysisParams?.let { parameters ->
            // Collect the mediation details of the analyzed ad before processing it
            val adInfo = AdInfo2(
                adConfig?.mediation ?: AdSdk.NONE,
                parameters.adObject,
                AdFormat.NATIVE,
                parameters.adUnitId
            )
            // The network's own cid wins. For example, adNetworkCid "a" with mediationCid "b"
            // gives "a", and a null adNetworkCid gives "b".
            adInfo.setCid(parameters.adNetworkCid ?: parameters.mediationCid)
            adInfo.setBidResponse(parameters.bidResponse)
            adInfo.setExtraData(parameters.additionalData, parameters.adFormat)
            adInfo.setMediationUnitId(parameters.adUnitId)
            adInfo.setSelectedSdk(parameters.adNetworkSdk)
            setupAdProvider(parameters.adObject, adInfo)
        }
        // The inherited analysis runs after the provider is set up, and also when the parameters
        // are null.
        super.analyzeAdObject(ad)
    }

    override fun verifyAd(
        adObject: Any,
        adUnitId: String?,
        adNetworkSdk: AdSdk,
        cid: String?,
        bidResponse: String?,
        adSize: String?,
        adFormat: String?,
        extra: Map<String, Any?>?,
        mediationEvent: VerificationCallback
    ): VerificationStatus {
        // Every call returns DO_NOT_WAIT, whatever the arguments are.
        return VerificationStatus.DO_NOT_WAIT
    }

    override fun verifyAdAsync(
        adObject: Any,
        adUnitId: String?,
        adNetworkSdk: AdSdk,
        cid: String?,
        bidResponse: String?,
        adSize: String?,
        adFormat: String?,
        extra: Map<String, Any?>?,
        callback: AdQualityListener?
    ) {
        // Default implementation - override in subclasses if needed
    }
}
