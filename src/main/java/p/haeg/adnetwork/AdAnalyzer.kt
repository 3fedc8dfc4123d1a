package p.haeg.adnetwork

import com.mibefen.sdk.adapter.AdQualityListener
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.mediators.AHAnalyzeListener
import com.mibefen.sdk.engine.mediators.AdAnalysisParameters
import com.mibefen.sdk.engine.mediators.AdAnalysisResult

/**
 * Base analyzer for native ads. The notify and verify hooks do nothing unless a subclass overrides
 * them.
 */
open class AdAnalyzer<T>(
    private var adSdkInfo: MediationParams?
) : AdProviderContract<T>, AdVerifier, AdQualityVerifier {

    private var adListener: AdDataListener? = null
    private var adConfig: FeatureManager? = null
    private var adEvents: CachedAdHolder? = null
    private var analysisParameters: AdAnalysisParameters? = null
    private var analysisListener: AdBlockProcessor<T>? = null
    override var coroutineScope = ScopeProvider.mainScope
    /**
     * Declared after coroutineScope so that it is initialised; it captures the scope at
     * construction, so reassigning coroutineScope later does not move it.
     */
    override val adErrors: EventBusProcessor = EventBusProcessor(coroutineScope)
    override var adSessionCookies = AdVerificationHandler()

    /**
     * Every new instance marks NATIVE as initialised in the shared cache.
     */
    init {
        AdFormatCache.getMainAdCache().put(AdFormat.NATIVE, AdIntegrationState.SUCCESS_INIT)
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

    override fun getAdPresenter(): AdBlockProcessor<T>? {
        return analysisListener
    }

    override fun getAdAnalysisParams(): AdAnalysisParameters? {
        return analysisParameters
    }

    override fun getAdConfig(): MediationParams? {
        return adSdkInfo
    }

    override fun getAdRequest(): FeatureManager? {
        return adConfig
    }

    override fun getAdListenerHolder(): CachedAdHolder? {
        return adEvents
    }

    override fun getAdContainer(): AdDataListener? {
        return adListener
    }

    override fun analyzeAd(
        data: AdAnalysisParameters,
        adIncidentCallback: AHAnalyzeListener?
    ): AdAnalysisResult? {
        // Flow: if the parameters alone give a result, it is reported and returned. Otherwise the
        // object is analysed on the main thread, and an invalid object is reported as
        // INVALID_AD_OBJECT. In every other case null is returned after buildAdResult().
        startAnalysis(data, adIncidentCallback)
        val adAnalysisResult = analyzeParameters(data)
        if (adAnalysisResult != null) {
            adIncidentCallback?.onAdAnalyzed(
                adAnalysisResult,
                data.toAdIncidentInfo()
            )
            return adAnalysisResult
        }

        runSafely {
            // Uses the stored parameters rather than data, and casts adObject to T without a
            // check.
            this.analyzeAdObject(this.getAdAnalysisParams()?.adObject as T)
        }

        if (isInvalidAd()) {
            adIncidentCallback?.onAdAnalyzed(
                AdAnalysisResult.INVALID_AD_OBJECT,
                data.toAdIncidentInfo()
            )
            return AdAnalysisResult.INVALID_AD_OBJECT
        }

        buildAdResult()
        return null
    }

    override fun analyzeAdObject(ad: T) {
        getAdAnalysisParams()?.let { parameters ->
            // Collect the mediation details of the analyzed ad before processing it
            val adInfo = AdObjectInfo(
                getAdConfig()?.adSdk ?: AdSdk.NONE,
                parameters.adObject,
                AdFormat.NATIVE,
                parameters.adUnitId
            )
            // The network's own cid is preferred, with the mediation cid as a fallback.
            adInfo.setCid(parameters.adNetworkCid ?: parameters.mediationCid)
            adInfo.setBidResponse(parameters.bidResponse)
            adInfo.setExtraData(parameters.additionalData, parameters.adFormat)
            adInfo.setAdNetworkUnitId(parameters.adUnitId)
            adInfo.setAdNetworkSdk(parameters.adNetworkSdk)
            processAdObject(parameters.adObject, adInfo)
        }
        // The superclass runs after the local processing, for every call, even when no parameters
        // are stored.
        super.analyzeAdObject(ad)
    }

    override fun setAdParameters(parameters: AdAnalysisParameters?) {
        this.analysisParameters = parameters
    }

    override fun setAdConfig(config: MediationParams?) {
        this.adSdkInfo = config
    }

    override fun setAdRequest(request: FeatureManager?) {
        this.adConfig = request
    }

    override fun setAdListenerHolder(holder: CachedAdHolder?) {
        this.adEvents = holder
    }

    override fun setAdPresenter(presenter: AdBlockProcessor<T>?) {
        this.analysisListener = presenter
    }

    override fun setAdContainer(container: AdDataListener?) {
        this.adListener = container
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
        // Always returns DO_NOT_WAIT, whatever the arguments.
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
