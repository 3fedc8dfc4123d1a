/*
 * Builds per-network timeout maps for interstitial and rewarded ads, one map for each rule source.
 * The SDK, developer, A/B test and publisher sources each turn their config into a map of timeout
 * to networks. mergeTimeouts then inverts that into network to timeout, where an empty network
 * list stands for every SDK of the format. Block-list settings decide which formats are supported
 * and which networks are excluded, and canShow checks the interstitialAds and rewardedAds maps
 * held by BaseAdCache.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.TimeLimitConfig
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

class TimeLimitManager : BaseAdCache<Int>() {

    /**
     * Set once publisher rules yield timeouts; reset installs a fresh false flag rather than
     * clearing the old one.
     */
    private var globalTimeoutsLoaded = AtomicBoolean(false)

    override fun reset() {
        globalTimeoutsLoaded = AtomicBoolean(false)
    }

    override fun sdkFlowRules(adFormat: AdFormat): Map<AdSdk, Int>? {
        // Null is returned when the format has no time-limit config, when no limits are stored at
        // all, or when none is stored for this format.
        if (!SdkCore.hasTimeLimitConfig(adFormat)) {
            return null
        }
        if (SdkCore.timeLimits.isEmpty()) {
            return null
        }
        if (!SdkCore.timeLimits.containsKey(adFormat)) {
            return null
        }
        val timeLimitConfig = SdkCore.timeLimits[adFormat]
        val timeouts = mergeTimeouts(timeLimitConfig?.timeLimitInSeconds, getSdkListForFormat(adFormat))
        if (timeouts.isNotEmpty()) {
            return timeouts
        }
        return null
    }

    override fun developerFlowRules(adFormat: AdFormat): Map<AdSdk, Int>? {
        // The developer's timeoutValues are used only when the map is non-empty and has an entry
        // for this format; an empty merge result also gives null.
        SdkCore.configuration?.timeoutValues?.let { devConfig ->
            if (devConfig.isNotEmpty()) {
                if (SdkCore.configuration?.timeoutValues?.containsKey(adFormat) == true) {
                    val developerTimeouts = SdkCore.configuration?.timeoutValues?.get(adFormat)
                    val timeoutMap = developerTimeouts?.timeLimitInSeconds
                    val timeouts = mergeTimeouts(timeoutMap, getSdkListForFormat(adFormat))
                    if (timeouts.isNotEmpty()) {
                        return timeouts
                    }
                }
            }
        }
        return null
    }

    override fun abTestingFlowRules(adFormat: AdFormat): Map<AdSdk, Int>? {
        val timeLimitConfig = ConfigRegistry.abTestingConfig.getTimeLimitConfig()
        val timeouts = buildTimeouts(adFormat, timeLimitConfig)
        if (timeouts.isNotEmpty()) {
            // Only interstitial and rewarded set a ready flag, and only when the A/B config
            // produced at least one timeout.
            when (adFormat) {
                AdFormat.INTERSTITIAL -> interstitialReadyFlag.set(true)
                AdFormat.REWARDED -> rewardedReadyFlag.set(true)
                else -> Unit
            }
            return timeouts
        }
        return null
    }

    override fun publisherFlowRules(adFormat: AdFormat): Map<AdSdk, Int>? {
        val timeouts = buildTimeouts(adFormat, ConfigRegistry.blockListConfig.timeLimitConfigJson())
        if (timeouts.isNotEmpty()) {
            globalTimeoutsLoaded.set(true)
            return timeouts
        }
        return null
    }

    override fun isFormatSupported(adFormat: AdFormat): Boolean {
        return when (adFormat) {
            AdFormat.INTERSTITIAL -> ConfigRegistry.blockListConfig.isInterstitialTimeLimitEnabled()
            AdFormat.REWARDED -> ConfigRegistry.blockListConfig.isRewardedTimeLimitEnabled()
            else -> false
        }
    }

    override fun canLoad(adFormat: AdFormat, adNetwork: AdSdk): Boolean {
        return when (adFormat) {
            AdFormat.INTERSTITIAL ->
                !ConfigRegistry.blockListConfig.interstitialTimeLimitExcludedNetworks().contains(adNetwork)
            AdFormat.REWARDED ->
                !ConfigRegistry.blockListConfig.rewardedTimeLimitExcludedNetworks().contains(adNetwork)
            else -> false
        }
    }

    override fun canShow(adFormat: AdFormat, adNetwork: AdSdk): Boolean {
        return when (adFormat) {
            // A network can show only when its stored timeout is positive; a missing entry counts
            // as 0.
            AdFormat.INTERSTITIAL -> (interstitialAds?.get(adNetwork) ?: 0) > 0
            AdFormat.REWARDED -> (rewardedAds?.get(adNetwork) ?: 0) > 0
            else -> false
        }
    }

    override fun isFormatBlocked(adFormat: AdFormat): Boolean {
        // A format is unblocked only when a configuration exists, demo mode is off, and
        // MediationUtils.isEmptyOrContains accepts the format against timeoutFormats; every other
        // case blocks it.
        if (SdkCore.configuration != null && !SdkCore.isDemoMode()) {
            if (MediationUtils.isEmptyOrContains(SdkCore.configuration?.timeoutFormats, adFormat)) {
                return false
            }
        }
        return true
    }


    fun hasInterstitialTimeouts(): Boolean = !interstitialAds.isNullOrEmpty()
    /**
     * Elvis binds tighter than ">", so this is (distinct count or 0) > 1; for example, timeouts of
     * 5, 5 and 3 give 2 distinct values and return true.
     */
    fun hasMultipleInterstitialTimeouts(): Boolean = interstitialAds?.values?.distinct()?.size ?: 0 > 1

    fun hasRewardedTimeouts(): Boolean = !rewardedAds.isNullOrEmpty()
    fun hasMultipleRewardedTimeouts(): Boolean = rewardedAds?.values?.distinct()?.size ?: 0 > 1

    override fun toString(): String {
        val intTimeouts =
            interstitialAds?.entries?.joinToString(", ") { "${it.key.name}=${it.value}" }
                ?: "None"
        val rewTimeouts =
            rewardedAds?.entries?.joinToString(", ") { "${it.key.name}=${it.value}" } ?: "None"

        return """
        Interstitial Timeouts: $intTimeouts
        Rewarded Timeouts: $rewTimeouts
    """.trimIndent()
    }

    private fun buildTimeouts(adFormat: AdFormat, timeoutsConfig: JSONObject?): Map<AdSdk, Int> {
        // Both the A/B and the publisher JSON nest per-format settings under "tli" or "tlr"; other
        // formats get no usable key.
        val key = when (adFormat) {
            AdFormat.INTERSTITIAL -> "tli"
            AdFormat.REWARDED -> "tlr"
            else -> ""
        }
        val parsed = parseTimeLimitConfig(adFormat, key, timeoutsConfig)

        return mergeTimeouts(parsed?.timeLimitInSeconds, getSdkListForFormat(adFormat))
    }

    private fun parseTimeLimitConfig(
        adFormat: AdFormat,
        key: String,
        rootJson: JSONObject?
    ): TimeLimitConfig? {
        // A format object counts only when its "e" flag is true; otherwise no config is built and
        // the merge receives null, which yields an empty map.
        val rootFormatObject = rootJson?.optJSONObject(key)?.takeIf { it.optBoolean("e") }
            ?: return null

        return TimeLimitConfig(adFormat).apply {
            val timeLimitArray = rootFormatObject.optJSONArray("tl") ?: return@apply
            (0 until timeLimitArray.length()).forEach { i ->
                val timeLimitObject = timeLimitArray.optJSONObject(i) ?: return@forEach
                // A missing "t" becomes a timeout of 0, and entries that are not objects are
                // skipped.
                val timeout = timeLimitObject.optInt("t", 0)
                val networksArray = timeLimitObject.optJSONArray("n")

                // invalid network ids are read as -1 and skipped
                val networkIds = networksArray?.let { array ->
                    IntArray(array.length()) { array.optInt(it, -1) }.filter { it != -1 }.toIntArray()
                } ?: IntArray(0)
                // The surviving ids are converted to SDKs and handed to appendConfig with their
                // timeout, once per "tl" entry.
                val sdks = AdSdk.valueFrom(networkIds)

                appendConfig(timeout, sdks)
            }
        }
    }

    private fun mergeTimeouts(
        timeouts: Map<Int, List<AdSdk>>?,
        nativeAdSdkList: List<AdSdk>,
    ): Map<AdSdk, Int> {
        val resultMap = mutableMapOf<AdSdk, Int>()
        // Catch-all entries (empty lists) are applied first to every SDK of the format, and
        // explicit lists second, so they override. Example: {5: [], 3: [ADMOB]} with the SDKs
        // [ADMOB, MAX] gives ADMOB=3 and MAX=5.
        timeouts?.filter { it.value.isEmpty() }?.forEach { (key, _) ->
            nativeAdSdkList.forEach { adSdk ->
                resultMap[adSdk] = key
            }
        }
        timeouts?.filter { it.value.isNotEmpty() }?.forEach { (key, adSdkList) ->
            adSdkList.forEach { adSdk ->
                resultMap[adSdk] = key
            }
        }
        return resultMap
    }

}
