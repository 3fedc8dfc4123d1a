/*
 * Runs one verification pass over a native ad. execute first calls buildRequestJson, which
 * extracts the ad data and sets up an AdRenderer. processResponse then matches rules from the
 * BlockReasonStore against that data and against the raw ad reference. It either reports the ad as
 * verified or publishes ON_AD_BLOCKED, and reports the incident in both cases. placement and
 * adObject are read from context and params once, at construction, and later steps use these
 * fields. processResponse needs buildRequestJson to have run first, because reportMatch goes
 * through the request it creates.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdBlockReason
import com.mibefen.sdk.engine.AdResult
import com.mibefen.sdk.engine.AdStateResult
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.listeners.AHListener
import org.json.JSONException
import org.json.JSONObject

/**
 * Extracts the data of an ad, matches it against the block rules and blocks or reports the ad.
 */
class AdBlockProcessor<T>(
    var context: AdDataPair?,
    var params: AdNetworkParams?,
    var config: AdDataListener?,
    val eventBus: EventBus,
    var listener: AHListener?,
    var reporter: AdVerificationHandler?,
) {
    /**
     * Assigned by buildRequestJson and set back to null by clearState.
     */
    var request: AdRenderer<T>? = null
    var ruleSet: BlockReasonStore? =
        BlockReasonStore()
    /**
     * Collects each processResponse outcome through merge, and execute resets it at the start of
     * every pass.
     */
    var result: AdResult = AdResult(AdStateResult.UNKNOWN)
    var placement = context?.adRequest
    /**
     * T is erased, so as? T does no runtime type check here and only gives null when there is no
     * mediator object.
     */
    var adObject = params?.mediatorData?.adObject as? T

    /**
     * Executes the ad processing pipeline and returns the result.
     */
    fun execute(): AdResult {
        // Resetting here keeps a merged result from an earlier call out of this pass.
        result = AdResult(AdStateResult.UNKNOWN)
        var finalResult = AdResult(AdStateResult.UNKNOWN)
        // Any Exception from extraction or matching is logged, and finalResult stays UNKNOWN.
        try {
            finalResult = processResponse(buildRequestJson())
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
        }
        // Runs after a caught exception too, so held references are released either way.
        clearState()
        return finalResult
    }

    /**
     * adFormat is always NATIVE, while mediationFormat falls back to NATIVE only when the mediator
     * gives no format.
     */
    fun buildRequestInfo(): AdData4 {
        return AdData4(
            params?.mediatorData?.mediationUnitId,
            params?.mediatorData?.selectedSdk
        ).apply {
            adFormat = AdFormat.NATIVE
            mediationFormat = this@AdBlockProcessor.params?.mediatorData?.format ?: AdFormat.NATIVE
            adUnitId = placement?.adUnitId
            requestTag = placement?.requestId
        }
    }

    /**
     * Reports the ad as verified.
     */
    fun reportAd() {
        reporter?.reportVerified(
            adObject,
            AdFormat.NATIVE,
            placement?.adSdk,
            params?.mediatorData?.adUnitId ?: "",
            listener
        )
    }

    /**
     * Stops the current request.
     */
    fun stopRequest() {
        request?.stop()
    }

    /**
     * Pauses the ad and its current request.
     */
    fun pauseAd() {
        placement?.pause()
        request?.pause()
    }

    /**
     * Extracts the ad data and sets up the request for it.
     */
    fun buildRequestJson(): JSONObject {
        // If context or its adData is null, the safe calls stop early and the result is an empty
        // JSONObject without adObject being read.
        val data = context?.adData?.convert(adObject!!, placement?.adHolder) ?: JSONObject()
        val requestInfo = buildRequestInfo()
        // Each call replaces any earlier renderer, and the listener flag is false when there is no
        // reporter.
        request = AdRenderer<T>(
            requestInfo,
            placement,
            config,
            params?.mediatorData?.format ?: AdFormat.NATIVE,
            adObject,
            eventBus,
            reporter?.isListenerSet() ?: false,
            false,
            params?.mediatorData?.json
        )

        // Without a placement the renderer is still built, but initialize is never called.
        placement?.let { placement ->
            request?.initialize(
                params?.mediatorData?.adUnitId ?: "",
                placement,
                placement.settings,
                config
            )
            // The comparison is set only when the placement's extraction config supplies one.
            placement.extractionConfig()?.comparison()?.let { comparison ->
                request?.comparison = comparison
            }
        }

        adObject?.let { adObject ->
            request?.setValidationData(adObject, data)
        }

        return data
    }

    /**
     * Matches the extracted data against the block rules and blocks or reports the ad.
     */
    @Throws(JSONException::class)
    fun processResponse(jsonObject: JSONObject): AdResult {
        val result = AdResult(AdStateResult.UNKNOWN)
        // Rules are matched on two sources: data converted from the raw ad reference, and the
        // extracted JSON. A null reference skips the first.
        val ruleData = params?.adReference?.let { adReference ->
            context?.adData?.convert(adReference)
        }
        val allRules: MutableSet<BlockListMatch> =
            ruleSet?.findMatches(ruleData)
                ?: mutableSetOf()
        allRules.addAll(parseMatches(jsonObject))

        // No match from either source marks the ad VERIFIED and publishes nothing.
        if (allRules.isEmpty()) {
            result.changeAdStateIfNeeded(AdStateResult.VERIFIED)
            this.result.merge(result)
            reportAd()
            return result
        }

        val blockReasons = mutableSetOf<AdBlockReason>()
        val reportReasons = mutableSetOf<AdBlockReason>()
        var brandSafetyApp: String? = null
        var brandSafetyDomain: String? = null

        // Every match raises the state and adds its reason to the result. Only BLOCK_AND_SEND and
        // REPORT_AND_SEND fill the reason sets and call reportMatch.
        allRules.forEach { filter ->
            result.changeAdStateIfNeeded(filter.adStateResult)
            result.blockReasons.add(filter.blockReason)
            when (filter.getBlockAction(false)) {
                MatchAction.BLOCK_AND_SEND -> {
                    filter.blockReason?.let {
                        blockReasons.add(it)
                    }
                    // Keeps the first non-empty value: matches with app null, then "a", then "b"
                    // leave "a".
                    if (brandSafetyApp.isNullOrEmpty()) {
                        brandSafetyApp = filter.brandSafetyApp
                    }
                    if (brandSafetyDomain.isNullOrEmpty()) {
                        brandSafetyDomain = filter.brandSafetyDomain
                    }
                    reportMatch(jsonObject, filter, true)
                }

                MatchAction.REPORT_AND_SEND -> {
                    filter.blockReason?.let {
                        reportReasons.add(it)
                    }
                    if (brandSafetyApp.isNullOrEmpty()) {
                        brandSafetyApp = filter.brandSafetyApp
                    }
                    if (brandSafetyDomain.isNullOrEmpty()) {
                        brandSafetyDomain = filter.brandSafetyDomain
                    }
                    reportMatch(jsonObject, filter, false)
                }

                else -> {}
            }
        }

        // A block happens only when some BLOCK_AND_SEND match had a non-null reason.
        if (blockReasons.isEmpty()) {
            reportAd()
        } else {
            eventBus.publish(
                AdEvent.ON_AD_BLOCKED,
                blockReasons.toTypedArray()
            )
        }

        // Runs whenever any rule matched, even when both reason sets are empty.
        reportBlockedAds(blockReasons, reportReasons, brandSafetyApp, brandSafetyDomain)


        result.userDefineApp = brandSafetyApp
        result.userDefineDomain = brandSafetyDomain
        this.result.merge(result)
        return result
    }

    /**
     * Reports the block and report reasons of the ad.
     */
    fun reportBlockedAds(
        blockReasons: Set<AdBlockReason>,
        reportReasons: Set<AdBlockReason>,
        brandSafetyApp: String?,
        brandSafetyDomain: String?,
    ) {
        // Nothing is reported without a placement, because adSdk, markup and unit id come from it.
        placement?.let { placement ->
            reporter?.reportIncident(
                adObject,
                params?.mediatorData?.format ?: AdFormat.NATIVE,
                placement.adSdk,
                placement.getAdMarkup(adObject),
                placement.adUnitId,
                listener,
                blockReasons,
                reportReasons,
                brandSafetyApp,
                brandSafetyDomain
            )
        }
    }

    /**
     * Reports a single rule match.
     */
    fun reportMatch(
        extractedData: JSONObject,
        filter: BlockListMatch,
        shouldBlock: Boolean,
    ) {
        adObject?.let {
            request?.reportMatch(it, extractedData, filter, shouldBlock, false)
        }
    }

    /**
     * Only JSONException is caught and turned into no matches; a null json or ruleSet also gives
     * an empty set.
     */
    fun parseMatches(json: JSONObject?): Set<BlockListMatch> {
        return try {
            json?.let { ruleSet?.findMatches(it) } ?: emptySet()
        } catch (e: JSONException) {
            emptySet()
        }
    }

    /**
     * Releases the renderer, placement and params before dropping them, so the instance holds no
     * ad state once execute returns.
     */
    fun clearState() {
        listener = null
        reporter = null
        request?.release()
        request = null
        placement?.release()
        placement = null
        adObject = null
        ruleSet = null
        config = null
        context = null
        params?.destroy()
        params = null
        result.releaseResources()
    }
}
