/*
 * Loads click-threshold settings from three config sources and answers, for each ad format,
 * whether click thresholds apply and what thresholds each ad SDK gets. Only INTERSTITIAL and
 * REWARDED get answers other than the defaults. reset() must run first, because featureFlag gates
 * isFormatSupported and so every call to buildThresholds. Both sdkFlowRules and abTestingFlowRules
 * turn their groups into a per-SDK map through resolveOrNull and buildThresholds; the A/B flow
 * also sets the format's ready flag.
 */
package com.mibefen.sdk.engine.features.clickthreshold

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import p.haeg.adnetwork.BaseAdCache
import p.haeg.adnetwork.ConfigRegistry
import p.haeg.adnetwork.SdkCore

internal class ClickThresholdManager : BaseAdCache<ClickThresholdData.ClickThresholdItem>() {

    /**
     * Stays null until reset finds an "ff" object. While it is null, no format is supported,
     * canLoad returns true for both formats and every threshold map is empty.
     */
    var featureFlag: ClickThresholdData.ClickThresholdFeatureFlag? = null
    var sdkConfig: ClickThresholdData.ClickThresholdSdkConfig? = null
    /**
     * Has the same type as sdkConfig but is read from the A/B testing config; abTestingFlowRules
     * uses it.
     */
    var networkConfig: ClickThresholdData.ClickThresholdSdkConfig? = null

    override fun reset() {
        // A missing "ff" object skips the assignment, so the previous featureFlag is kept.
        ConfigRegistry.blockListConfig.clickThresholdJson().optJSONObject("ff")?.also { featureFlagData ->
            featureFlag = gson.fromJson(
                featureFlagData.toString(),
                ClickThresholdData.ClickThresholdFeatureFlag::class.java
            )
        }

        // Unlike the other two fields, this one is reassigned on every reset, with no check that
        // the JSON is present.
        ConfigRegistry.blockListConfig.clickThresholdSdkJson().also { sdkConfigData ->
            sdkConfig =
                gson.fromJson(
                    sdkConfigData.toString(),
                    ClickThresholdData.ClickThresholdSdkConfig::class.java
                )
        }

        // Both the "b" object and its nested "f" object must exist; otherwise networkConfig keeps
        // its previous value.
        ConfigRegistry.abTestingConfig.getConfigJson().optJSONObject("b")?.also { networkConfigData ->
            networkConfigData.optJSONObject("f")?.also { abTestData ->
                networkConfig = gson.fromJson(
                    abTestData.toString(),
                    ClickThresholdData.ClickThresholdSdkConfig::class.java
                )
            }
        }
    }

    override fun integrationDashboardFlowRules(adFormat: AdFormat): Map<AdSdk, ClickThresholdData.ClickThresholdItem>? = null

    /**
     * Returns false only when the network id is listed as unsupported for the format. A missing
     * flag, format entry or list makes the safe-call chain null, and the result falls back to
     * true.
     */
    override fun canLoad(adFormat: AdFormat, adNetwork: AdSdk): Boolean {
        return when (adFormat) {
            // Example: if unsupportedAdNetworks is [3] and the network id is 3, contains gives
            // true and not() gives false, so loading is refused.
            AdFormat.INTERSTITIAL -> featureFlag?.clickThresholdInterstitial?.unsupportedAdNetworks?.contains(
                adNetwork.id
            )?.not() ?: true

            AdFormat.REWARDED -> featureFlag?.clickThresholdRewarded?.unsupportedAdNetworks?.contains(
                adNetwork.id
            )?.not() ?: true

            else -> false
        }
    }

    /**
     * A missing map or a missing entry counts as 0 clicks, so showing needs a stored item with at
     * least one click.
     */
    override fun canShow(adFormat: AdFormat, adNetwork: AdSdk): Boolean {
        return when (adFormat) {
            AdFormat.INTERSTITIAL -> {
                (interstitialAds?.get(adNetwork)?.numberOfUserClicks ?: 0) > 0
            }
            AdFormat.REWARDED -> {
                (rewardedAds?.get(adNetwork)?.numberOfUserClicks ?: 0) > 0
            }
            else -> false
        }
    }

    override fun abTestingFlowRules(adFormat: AdFormat): Map<AdSdk, ClickThresholdData.ClickThresholdItem>? {
        when (adFormat) {
            AdFormat.INTERSTITIAL -> {
                return resolveOrNull(adFormat, networkConfig?.clickThresholdInterstitial)
                    ?.also {
                        interstitialReadyFlag.set(true)
                    }
            }

            AdFormat.REWARDED -> {
                return resolveOrNull(adFormat, networkConfig?.clickThresholdRewarded)
                    ?.also {
                        rewardedReadyFlag.set(true)
                    }
            }

            else -> {}
        }

        // Formats other than the two supported ones return null and leave the ready flags
        // unchanged.
        return null
    }

    override fun developerFlowRules(adFormat: AdFormat): Map<AdSdk, ClickThresholdData.ClickThresholdItem>? = null

    override fun sdkFlowRules(adFormat: AdFormat): Map<AdSdk, ClickThresholdData.ClickThresholdItem>? {
        return when (adFormat) {
            AdFormat.INTERSTITIAL -> resolveOrNull(adFormat, sdkConfig?.clickThresholdInterstitial)
            AdFormat.REWARDED -> resolveOrNull(adFormat, sdkConfig?.clickThresholdRewarded)
            else -> null
        }
    }

    /**
     * Ignores adFormat: every format is blocked while SdkCore has no configuration or reports
     * idle.
     */
    override fun isFormatBlocked(adFormat: AdFormat): Boolean {
        return SdkCore.configuration == null || SdkCore.isIdle()
    }

    override fun isFormatSupported(adFormat: AdFormat): Boolean {
        return when (adFormat) {
            AdFormat.INTERSTITIAL -> featureFlag?.clickThresholdInterstitial?.enabled ?: false
            AdFormat.REWARDED -> featureFlag?.clickThresholdRewarded?.enabled ?: false
            else -> false
        }
    }

    /** The format's own settings count only once a feature flag has been read from the config. */
    fun isLocalConfigExpired(adFormat: AdFormat): Boolean = featureFlag == null || getSettingInfo(adFormat) == null

    /**
     * The settings come from featureFlag, not from sdkConfig or networkConfig.
     */
    fun getSettingInfo(adFormat: AdFormat): ClickThresholdData.ClickThresholdSettingInfo? {
        return when (adFormat) {
            AdFormat.INTERSTITIAL -> {
                featureFlag?.clickThresholdInterstitial
            }
            AdFormat.REWARDED -> {
                featureFlag?.clickThresholdRewarded
            }
            else -> {
                return null
            }
        }
    }

    // Groups without networks apply to every SDK of the format; groups listing networks then override those SDKs.
    fun buildThresholds(
        format: AdFormat,
        groups: ClickThresholdData.ClickThresholdGroups?
    ): Map<AdSdk, ClickThresholdData.ClickThresholdItem> {
        val resolved =
            mutableMapOf<AdSdk, ClickThresholdData.ClickThresholdItem>()
        // An enabled value of null counts as enabled; only an explicit false turns the groups off.
        if (isFormatSupported(format) && groups != null && groups.enabled != false) {
            if (groups.clicksGroups?.isNotEmpty() == true) {
                val sdkList = getSdkListForFormat(format)

                // Every SDK from the format's list gets each generic group in turn, so the last
                // generic group wins. A missing count or display time defaults to 100.
                groups.clicksGroups
                    .filter { it.networks.isNullOrEmpty() }
                    .forEach { group ->
                        sdkList.forEach { sdkModel ->
                            resolved[sdkModel] =
                                ClickThresholdData.ClickThresholdItem(
                                    group.numberOfUserClicks ?: 100,
                                    group.minDisplayTime ?: 100
                                )
                        }
                    }

                // Example: a generic group with 5 clicks and a group for network 2 with 3 clicks
                // gives SDK 2 a threshold of 3 and every other SDK 5.
                groups.clicksGroups
                    .filterNot { it.networks.isNullOrEmpty() }
                    .forEach { group ->
                        val adNetworks =
                            (group.networks ?: emptyList())
                                .map { netNum -> AdSdk.valueFrom(netNum.toInt()) }
                        // A listed network gets an entry even when it is not in the format's SDK
                        // list, and later groups overwrite earlier ones.
                        adNetworks.forEach { adSdk ->
                            resolved[adSdk] =
                                ClickThresholdData.ClickThresholdItem(
                                    group.numberOfUserClicks ?: 100,
                                    group.minDisplayTime ?: 100
                                )
                        }
                    }
            }
        }

        // The map is empty when the format is unsupported, groups is null or disabled, or
        // clicksGroups is null or empty.
        return resolved
    }

    fun resolveOrNull(
        format: AdFormat,
        groups: ClickThresholdData.ClickThresholdGroups?
    ): Map<AdSdk, ClickThresholdData.ClickThresholdItem>? {
        val resolved = buildThresholds(format, groups)
        // An empty result becomes null, so the ready flags in abTestingFlowRules are set only
        // when at least one SDK got a threshold.
        return resolved.ifEmpty { null }
    }
}
