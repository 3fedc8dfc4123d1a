/*
 * Builds per-network high-CPM limit maps for interstitial and rewarded ads from configuration
 * JSON, and decides whether a network may show an ad under those limits. reset() must run first:
 * it fills featureFlag, sdkConfig and fallbackConfig, and every rule method reads them. Both
 * abTestingFlowRules and publisherFlowRules pass a format's HighCpmItem to toLimitsOrNull, which
 * returns null when buildLimits produces nothing. The experiment path also sets the inherited
 * per-format ready flag when it gets a map. canShow reads the inherited interstitialAds and
 * rewardedAds maps and requires a positive value for the network.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.features.limitfullscreenad.timelimit.highcpm.HighCpmLimit
import com.mibefen.sdk.engine.features.limitfullscreenad.timelimit.highcpm.HighCpmSdkConfig
import com.mibefen.sdk.engine.features.limitfullscreenad.timelimit.highcpm.HighCpmItem
import com.mibefen.sdk.engine.features.limitfullscreenad.timelimit.highcpm.HighCpmFeatureFlag
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation

@Instrumented
internal class HighCpmLimits : BaseAdCache<HighCpmLimit>() {

    var featureFlag: HighCpmFeatureFlag? = null
    var sdkConfig: HighCpmSdkConfig? = null
    var fallbackConfig: HighCpmSdkConfig? = null

    override fun reset() {
        val highCpmBlock = ConfigRegistry.blockListConfig.highCpmJson()
        // featureFlag is replaced only when the "ff" object exists, so a missing block keeps the
        // previous flag.
        highCpmBlock.optJSONObject("ff")?.let { featureFlagJson ->
            featureFlag =
                gson.fromJson(
                    JSONObjectInstrumentation.toString(featureFlagJson),
                    HighCpmFeatureFlag::class.java
                )
        }

        // Unlike featureFlag, sdkConfig is reassigned on every reset.
        sdkConfig = ConfigRegistry.blockListConfig.highCpmSdkJson().let { highCpmSdkJson ->
            gson.fromJson(
                highCpmSdkJson.toString(),
                HighCpmSdkConfig::class.java
            )
        }

        // Only replaced when the experiment block is present; otherwise the previous value stays.
        ConfigRegistry.abTestingConfig.getConfigJson().optJSONObject("b")?.optJSONObject("f")
            ?.let { fallbackJson ->
                fallbackConfig = gson.fromJson(
                    JSONObjectInstrumentation.toString(fallbackJson),
                    HighCpmSdkConfig::class.java
                )
            }
    }

    /**
     * The ready flag is set only when a non-empty map is returned, so a disabled or empty
     * experiment config leaves the flag untouched.
     */
    override fun abTestingFlowRules(adFormat: AdFormat): Map<AdSdk, HighCpmLimit>? {
        return when (adFormat) {
            AdFormat.INTERSTITIAL -> {
                toLimitsOrNull(adFormat, fallbackConfig?.highCpmInterstitial)
                    ?.also {
                        interstitialReadyFlag.set(true)
                    }
            }

            AdFormat.REWARDED -> {
                toLimitsOrNull(adFormat, fallbackConfig?.highCpmRewarded)
                    ?.also {
                        rewardedReadyFlag.set(true)
                    }
            }

            else -> null
        }
    }

    override fun publisherFlowRules(adFormat: AdFormat): Map<AdSdk, HighCpmLimit>? {
        return when (adFormat) {
            AdFormat.INTERSTITIAL -> toLimitsOrNull(adFormat, sdkConfig?.highCpmInterstitial)
            AdFormat.REWARDED -> toLimitsOrNull(adFormat, sdkConfig?.highCpmRewarded)
            else -> null
        }
    }

    override fun integrationDashboardFlowRules(adFormat: AdFormat): Map<AdSdk, HighCpmLimit>? = null

    override fun developerFlowRules(adFormat: AdFormat): Map<AdSdk, HighCpmLimit>? = null

    override fun isFormatSupported(adFormat: AdFormat): Boolean {
        return when (adFormat) {
            AdFormat.INTERSTITIAL -> featureFlag?.highCpmInterstitial?.enabled ?: false
            AdFormat.REWARDED -> featureFlag?.highCpmRewarded?.enabled ?: false
            else -> false
        }
    }

    /**
     * adFormat is ignored, so both formats are blocked while the core has no configuration or is
     * idle.
     */
    override fun isFormatBlocked(adFormat: AdFormat): Boolean {
        return SdkCore.configuration == null || SdkCore.isIdle()
    }

    override fun canLoad(adFormat: AdFormat, adNetwork: AdSdk): Boolean = true

    /**
     * Formats other than interstitial and rewarded can never show. A network with no entry in the
     * map counts as 0.0, so it is refused.
     */
    override fun canShow(adFormat: AdFormat, adNetwork: AdSdk): Boolean {
        val limits = when (adFormat) {
            AdFormat.INTERSTITIAL -> interstitialAds
            AdFormat.REWARDED -> rewardedAds
            else -> return false
        }
        return (limits?.get(adNetwork)?.value ?: 0.0) > 0.0
    }

    /**
     * Turns an empty result into null, so callers treat "no limits" the same as a missing config.
     */
    fun toLimitsOrNull(
        adFormat: AdFormat,
        highCpmItem: HighCpmItem?
    ): Map<AdSdk, HighCpmLimit>? =
        buildLimits(adFormat, highCpmItem).takeIf { it.isNotEmpty() }

    /**
     * Returns an empty map when the format's feature flag is off, the item is null, or enabled is
     * explicitly false; a null enabled still builds limits. For example, with sdkList [A, B, C],
     * networks ["A"] and highCpmLimit 2.5, the result is A=2.5, B=0.0, C=0.0. With no networks
     * listed, all three get 2.5.
     */
    fun buildLimits(
        adFormat: AdFormat,
        highCpmItem: HighCpmItem?
    ): Map<AdSdk, HighCpmLimit> {
        val limit = mutableMapOf<AdSdk, HighCpmLimit>()
        if (!isFormatSupported(adFormat) || highCpmItem == null || highCpmItem.enabled == false) return limit
        val sdkList = getSdkListForFormat(adFormat)
        if (!highCpmItem.networks.isNullOrEmpty()) {
            // Listed networks get the configured limit, every other network gets 0.0.
            sdkList.forEach { limit[it] = HighCpmLimit(0.0, currency = highCpmItem.currency ?: "USD") }
            // Names that AdSdk.valueFrom cannot resolve are skipped. A resolved network that is
            // missing from sdkList is still added.
            highCpmItem.networks.forEach { network ->
                AdSdk.valueFrom(network)?.let {
                    limit[it] = HighCpmLimit(
                        highCpmItem.highCpmLimit,
                        currency = highCpmItem.currency ?: "USD"
                    )
                }
            }
        } else {
            sdkList.forEach { limit[it] = HighCpmLimit(highCpmItem.highCpmLimit, currency = highCpmItem.currency ?: "USD") }
        }
        return limit
    }
}
