/*
 * Builds a JSON status snapshot of the ad SDK from shared singletons at call time. collect turns
 * each registered adapter into an AdNetwork entry and derives eight feature flags. It then gathers
 * block-list, publisher, debug, stored-config and Unity details into Meta. Nothing is cached here,
 * so the result reflects whatever SdkCore, ConfigRegistry, AdapterManager and GlobalParams hold
 * when collect runs.
 */
package com.mibefen.sdk.configuration.model.pimp

import com.mibefen.sdk.configuration.model.AdapterStatus
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.unity.mediation.AHUnityMediators
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import org.json.JSONObject

import p.haeg.adnetwork.AdapterManager
import p.haeg.adnetwork.ConfigRegistry
import p.haeg.adnetwork.GlobalParams
import p.haeg.adnetwork.MediationUtils
import p.haeg.adnetwork.SdkCore

/**
 * Gson turns this class's property names, and those of the nested classes, into JSON keys, so
 * renaming a property changes the output.
 */
data class PimpData(
    val adNetworks: List<AdNetwork>,
    val meta: Meta,
    val features: List<FeatureFlag>
) {

    @Instrumented
    companion object {
        fun collect(): JSONObject {
            // adNetworks
            val adNetworks = mutableListOf<AdNetwork>()
            // One AdNetwork per adapter entry; the map key indexes every per-format lookup below.
            for ((key, adapterContainer) in AdapterManager.adapters) {
                val name = adapterContainer.adSdk.lowerCaseName
                val id = adapterContainer.adSdk.id
                val active = adapterContainer.adapterStatus == AdapterStatus.COMPLETE
                // Counts fall back to 0 when the tracker map is null or lacks this key, while the
                // thresholds below stay null.
                val sessionRecordsCount = SdkCore.sessionTracker.interstitialAds?.get(key) ?: 0
                val sdkVersion = adapterContainer.sdkVersion
                val sessionFetchCount = SdkCore.sessionTracker.rewardedAds?.get(key) ?: 0
                val interstitialThreshold = SdkCore.clickThreshold.interstitialAds?.get(key)
                val rewardedThreshold = SdkCore.clickThreshold.rewardedAds?.get(key)
                // Floors use the entry's value and default to 0.0 when the map or the entry is
                // missing.
                val interstitialFloor = SdkCore.componentHolder.interstitialAds?.get(key)?.value ?: 0.0
                val rewardedFloor = SdkCore.componentHolder.rewardedAds?.get(key)?.value ?: 0.0
                adNetworks.add(
                    AdNetwork(id, name, active, sessionRecordsCount, sdkVersion, sessionFetchCount, interstitialThreshold, rewardedThreshold, interstitialFloor, rewardedFloor)
                )
            }

            // features
            val features = mutableListOf<FeatureFlag>()
            // Each flag pairs a configuration-side value with a runtime check, and the order of
            // these adds is the order of the JSON array.
            features.add(
                FeatureFlag(
                    "tlr",
                    MediationUtils.isEmptyOrContains(SdkCore.configuration?.timeoutFormats, AdFormat.REWARDED),
                    SdkCore.sessionTracker.isReady(AdFormat.REWARDED)
                )
            )

            features.add(
                FeatureFlag(
                    "tli",
                    MediationUtils.isEmptyOrContains(SdkCore.configuration?.timeoutFormats, AdFormat.INTERSTITIAL),
                    SdkCore.sessionTracker.isReady(AdFormat.INTERSTITIAL),
                )
            )

            // With no configuration loaded, the configured side of aps is false.
            features.add(
                FeatureFlag(
                    "aps",
                    SdkCore.configuration?.isApsEnabled() ?: false,
                    ConfigRegistry.blockListConfig.isApsEnabled,
                )
            )

            // The configured side of ltv is always true, and only the block-list setting varies.
            features.add(
                FeatureFlag(
                    "ltv",
                    true,
                    ConfigRegistry.blockListConfig.isLtvEnabled,
                )
            )

            // For click-threshold and holder flags, the configured side is true only when the
            // per-format map exists and has at least one entry.
            features.add(
                FeatureFlag(
                    "ct_i",
                    SdkCore.clickThreshold.interstitialAds?.isNotEmpty() ?: false,
                    SdkCore.clickThreshold.isReady(AdFormat.INTERSTITIAL),
                )
            )
            features.add(
                FeatureFlag(
                    "ct_r",
                    SdkCore.clickThreshold.rewardedAds?.isNotEmpty() ?: false,
                    SdkCore.clickThreshold.isReady(AdFormat.REWARDED),
                )
            )
            features.add(
                FeatureFlag(
                    "hcpmi",
                    SdkCore.componentHolder.interstitialAds?.isNotEmpty() ?: false,
                    SdkCore.componentHolder.isReady(AdFormat.INTERSTITIAL),
                )
            )
            features.add(
                FeatureFlag(
                    "hcpmr",
                    SdkCore.componentHolder.rewardedAds?.isNotEmpty() ?: false,
                    SdkCore.componentHolder.isReady(AdFormat.REWARDED),
                )
            )

            // bl
            val bl = Bl(
                ConfigRegistry.blockListConfig.activeFlag.get(),
                ConfigRegistry.blockListHolder.getString("accountType"),
                ConfigRegistry.blockListConfig.blVersion
            )

            // publisher
            val publisher = Publisher(
                GlobalParams.packageName.orEmpty(), GlobalParams.versionName.orEmpty()
            )

            val isMediation = SdkCore.mediationFlag
            // False when the configuration or its debug section is null.
            val debugMode = SdkCore.configuration?.getDebug()?.let {
                it.isDebug
            } ?: false
            val periodicMicroService = SdkCore.periodicFlag
            // Domains are comma-joined, so [a.com, b.com] becomes "a.com,b.com", and an empty list
            // gives an empty string. A missing section or list gives "none".
            val blockDomains = SdkCore.configuration?.getDebug()?.blockDomains?.let {
                it.joinToString(",")
            } ?: "none"
            val debugInfo = DebugInfo(
                isMediation,
                debugMode,
                blockDomains,
                periodicMicroService
            )

            val sdkConfigEnabled = ConfigRegistry.sdkConfig.isEnabled()
            val js = ConfigRegistry.sdkHolder.getString("config_js", "")
            val ts = ConfigRegistry.sdkHolder.getString("config_ts", "")
            // A timestamp that is empty or not a whole number becomes 0, so "12a" gives 0 while
            // "42" gives 42.
            val config = Config(
                sdkConfigEnabled, js, ts.toLongOrNull() ?: 0L
            )

            // The Unity bridge is only present in Unity builds
            val unityVersion = if (MediationUtils.isClassAvailable("com.mibefen.unity.mediation.AHUnityMediators")) {
                // AHUnityMediators is referenced only after the class check, so builds without
                // that class don't fail loading it here.
                AHUnityMediators.getUnityVersion()
            } else {
                null
            } ?: "none"

            // sdkVersion is a fixed literal, not read from build configuration.
            val sdk = Sdk(
                config,
                debugInfo,
                unityVersion,
                "2.30.0",
                isFreshInstall = SdkCore.blacklistEnabled
            )

            // The New Relic wrapper serializes with a fresh Gson and the string is reparsed into a
            // JSONObject. Under Gson defaults, null properties such as missing thresholds are left
            // out.
            return JSONObject(GsonInstrumentation.toJson(Gson(), PimpData(adNetworks, Meta(Schema(), sdk, publisher, bl), features)))
        }
    }
}
