/*
 * Default behaviour shared by ad providers. It takes analysis parameters, builds a feature manager
 * and an adapter holder, then a processor that produces the ad result, and tears all of it down.
 * initPresenter reads the holder that setupAdProvider assigns. createAdRequest reads
 * adAnalysisParams and adConfig, so those must be set first or AdSdk.NONE is used. destroy and
 * releaseListener undo the setup between them.
 */
package p.haeg.adnetwork

import android.text.TextUtils
import com.mibefen.sdk.configuration.model.AdapterStatus
import com.mibefen.sdk.engine.AdResult
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.AdStateResult
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.mediators.AHAnalyzeListener
import com.mibefen.sdk.engine.mediators.AdAnalysisParameters
import com.mibefen.sdk.engine.mediators.AdAnalysisResult
import p.haeg.adnetwork.am.ListUtils
import kotlinx.coroutines.CoroutineScope

interface AdProviderContract<T>: AdCoreInterface {

    var adAnalysisParams: AdAnalysisParameters?
    val adSession: AdVerificationHandler?
    val adContext: EventBus
    var adConfig: MediationParams?
    var adRequest: FeatureManager?
    var adPresenter: AdBlockProcessor<T?>?
    var adContainer: AdDataListener?
    var adListenerHolder: CachedAdHolder?
    val coroutineScope: CoroutineScope

    /**
     * True until setupAdProvider assigns a holder, and true again after releaseListener.
     */
    val loaderIsMissing: Boolean
        get() = adListenerHolder == null


    fun startAdAnalysis(
        adDataParams: AdAnalysisParameters,
        listener: AHAnalyzeListener?
    ) {
        // Stored so createAdRequest can read the network SDK later; the listener is wrapped in an
        // AnalyzeRequest and handed to the session.
        this.adAnalysisParams = adDataParams
        adSession?.setEventListener(AnalyzeRequest(analyzeListener = listener))
    }

    fun resetState()

    /**
     * Releases the session, event bus and features before nulling them, then calls resetState, and
     * clears parameters and config last. adListenerHolder is left for releaseListener.
     */
    override fun destroy() {
        adSession?.destroy()
        adContext.resetAll()
        adRequest?.releaseFeatures()
        adRequest = null
        adPresenter?.clearState()
        adPresenter = null
        adContainer = null
        resetState()
        adAnalysisParams = null
        adConfig = null
    }

    fun onLoadStarted()

    fun createAdRequest() {
        // Does nothing if a request already exists, so later calls keep the first manager even if
        // parameters changed.
        if (adRequest == null) {
            val networkSdk = adAnalysisParams?.adNetworkSdk ?: AdSdk.NONE
            val baseTypeSdk = adConfig?.mediation ?: AdSdk.NONE
            val params = FeaturesParams(
                eventBus = adContext,
                coroutineScope = coroutineScope,
                adSdk = networkSdk,
                displayActivityClassNameList = ListUtils.getDefaultClassNames(),
                presentationAdFormat = AdFormat.NATIVE,
                mediationSdk = baseTypeSdk,
                adUnitId = null
            )
            val adRequest = FeatureManager(params)
            this.adRequest = adRequest
        }
    }

    fun analyzeParameters(adParameters: AdAnalysisParameters): AdAnalysisResult? {
        return when {
            // Returns null when the parameters pass. TextUtils.isEmpty covers both null and empty
            // unit IDs, and that check comes before the SDK checks. A disabled network is reported
            // before a version mismatch.
            TextUtils.isEmpty(adParameters.adUnitId) -> AdAnalysisResult.MISSING_AD_NETWORK_UNIT_ID
            else -> adParameters.adNetworkSdk.let { adNetworkSdk ->
                //check is sdk enabled
                if (!AdNetworkManager.getDefaultInstance().isNetworkEnabled(adNetworkSdk)) {
                    return@let AdAnalysisResult.UNSUPPORTED_AD_NETWORK
                }
                //check if adapter supported
                if (AdapterManager.getAdapterStatus(adNetworkSdk) == AdapterStatus.VERSION_MISMATCH) {
                    return@let AdAnalysisResult.VERSION_MISMATCH
                }
                null
            }
        }
    }

    fun setupAdProvider(
        ad: Any,
        mediatorExtraData: AdInfo2,
        tag: String? = null
    ) {
        var networkSdk = tag
        var scarBiddingData: ScarBiddingRedirectData? = null
        // Rebuild the provider while the result asks for a redirect, up to five attempts
        repeat(5) {
            // Each attempt clears state first. From the second attempt on, the renderer carries
            // the previous redirect data and the tag becomes its adapterName. Example: tag "a"
            // redirects to adapter "b", so the second holder is built for "b" with selectedSdk set
            // to NONE. After five redirects the fifth holder stays.
            resetState()
            val adParams = createAdParams(ad, mediatorExtraData, networkSdk)
            adParams.renderer = scarBiddingData
            adListenerHolder = AdNetworkHandlerFactory.createAdapter(adParams)
            scarBiddingData = AdResultExtractor.extractNativeResult(adListenerHolder)
            // A null result or a non-true updateFreshness ends setup with the current holder.
            if (scarBiddingData?.updateFreshness() != true) {
                return
            }
            mediatorExtraData.selectedSdk = AdSdk.NONE
            networkSdk = scarBiddingData?.adapterName
        }
    }

    fun initPresenter(): AdResult? {
        // Cache and params both come from the holder, so both are null when no holder exists. The
        // presenter is kept in adPresenter, which getAdResult reads.
        adPresenter = AdBlockProcessor(
            adListenerHolder?.getSecondaryCache(),
            adListenerHolder?.createParams(),
            adContainer,
            adContext,
            null,
            adSession
        )
        return adPresenter?.execute()
    }

    fun analyzeAdObject(adView: T?) {
        // onLoadStarted runs before the cache's request is told of the ad and before ON_AD_LOADED
        // is published on the event bus.
        onLoadStarted()

        adListenerHolder?.getSecondaryCache()?.let { cacheType ->
            cacheType.adRequest?.onAdLoaded(adView)
        }
        adContext.publish(AdEvent.ON_AD_LOADED, adView)
    }

    fun createAdParams(
        ad: Any,
        mediatorExtraData: AdInfo2,
        networkSdk: String?
    ): AdNetworkParams =
        AdNetworkParams(
            adSession,
            mediatorExtraData,
            ad,
            adContext,
            adConfig?.publisherEvents,
            adConfig?.inAppBidding
        ).apply {
            // A null tag becomes an empty string.
            sessionTag = networkSdk ?: ""
        }

    /**
     * UNKNOWN until a presenter exists, and again after destroy clears it.
     */
    override fun getAdResult(): AdResult = adPresenter?.result ?: getUnknownResult()

    override fun getUnknownResult(): AdResult = AdResult(AdStateResult.UNKNOWN)

    override fun onAdLoaded(ad: Any?) {
    }

    override fun refresh() {
    }


    override fun show() {
        adPresenter?.stopRequest()
    }

    override fun pause() {
        adPresenter?.pauseAd()
    }

    override fun getAdUnitId(): String? = null

    override fun getListenerObject(): Any? = null

    fun releaseListener() {
        // The holder is reset before the reference is dropped; afterwards loaderIsMissing is true.
        adListenerHolder?.reset()
        adListenerHolder = null
    }

}
