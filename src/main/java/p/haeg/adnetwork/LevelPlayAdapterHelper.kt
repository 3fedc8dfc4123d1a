/*
 * Uses reflection on IronSource/LevelPlay mediation internals to find an ad's server data, bidding
 * status, load state and ad info, and to choose which object stands for an ad. loadLevelPlayAd
 * fills levelPlayAd, whose sub-objects supply the lookup values passed to ReflectionHelper.
 * loadConfig fills expirationMethod and networkConfig from the "lp" config section, keyed by the
 * IronSource adapter version, and reloadAdFormat runs both. All of this state lives in one
 * singleton and is shared by every caller; until loadLevelPlayAd runs, lookups pass null or their
 * fallback numbers instead. Many lookups first check that an SDK class is present and run inside
 * runSafely, so missing classes or reflection errors give null or false.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseWrapper
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import java.lang.ref.WeakReference
import org.json.JSONObject

internal object LevelPlayAdapterHelper {

    // LevelPlay SDK 버전이 8.8.0 이상인지 여부
    private val supportedVersionCheck: Lazy<Boolean> =
        lazy {
            AppUtils.compareVersions(
                AdapterManager.getAdapterVersion(AdSdk.LEVELPLAY),
                "8.8.0",
            ) >= 0
        }

    /**
     * Caches the object that resolveAdObject gets by reflection; once it is non-null, later calls
     * return it without reading the config again.
     */
    private var lastAdObject: Any? = null
    private var expirationMethod = "a"
    private var networkConfig: JSONObject? = null

    private var levelPlayAd: AdNetworkConfig7? = null

    fun getExpirationMethod(): String {
        // Starts as "a", so the config is read here only after a loaded entry left the field
        // empty; org.json's optString gives an empty string when "exm" is missing.
        if (expirationMethod.isEmpty()) {
            loadConfig()
        }
        return expirationMethod
    }

    fun getServerData(adObj: Any?): String? =
        runSafely {
            if (adObj == null ||
                !MediationUtils.isClassAvailableCached("com.ironsource.mediationsdk.adunit.adapter.utility.AdData")
            ) {
                return@runSafely null
            }
            // Looks up the AdData reachable from adObj, using the smash listener object's lookup
            // value, and returns its server data; the result is null when no AdData is found.
            ReflectionHelper.findObject(
                CacheType.LEVELPLAY_AD_DATA,
                AdData::class.java,
                adObj,
                levelPlayAd?.smashListenerObj?.md,
            )?.getServerData()
        }

    fun selectAdObject(
        originalAdObject: Any?,
        adSdk: AdSdk,
    ): Any? =
        if (adSdk != AdSdk.IRONSOURCE && isLevelPlayVersionSupported()) {
            resolveAdObject()
        } else {
            originalAdObject
        }

    fun resolveAdObject(): Any? =
        lastAdObject ?: runSafely {
            // The config is loaded lazily on first need; if the entry for the adapter version is
            // missing, both names below stay null and the function returns null.
            if (networkConfig == null) {
                loadConfig()
            }
            val className = networkConfig?.optString("c")
            val methodName = networkConfig?.optString("m")
            if (className.isNullOrEmpty() || methodName.isNullOrEmpty()) {
                return@runSafely null
            }
            // Calls a static method in the com.ironsource.mediationsdk package whose class and
            // method names come from config; a null result is not cached, so the next call tries
            // again.
            lastAdObject =
                ReflectionUtils.invokeStaticMethod(
                    "com.ironsource.mediationsdk",
                    className,
                    methodName,
                )
            lastAdObject
        }

    fun isLevelPlayVersionSupported(): Boolean = supportedVersionCheck.value

    fun adInfoToJson(originalAdInfoToAdInfo: AdInfo?): JSONObject? = originalAdInfoToAdInfo?.toString()?.let { JSONObject(it) }

    fun loadLevelPlayAd(adFormat: AdFormat) {
        // A safe cast, so an adapter of any other type leaves levelPlayAd null and the lookups
        // below fall back to their defaults.
        levelPlayAd = AdNetworkManager.getInstance().getAdapter(AdSdk.LEVELPLAY, adFormat) as? AdNetworkConfig7
    }

    private fun loadConfig() {
        // The config key is the IronSource adapter version, while isLevelPlayVersionSupported
        // checks the LEVELPLAY adapter version.
        val adapterVersion = AdNetworkManager.getInstance().getAdapterVersion(AdSdk.IRONSOURCE)
        val adConfig =
            ConfigRegistry.sdkHolder.getJsonObject("lp").optJSONObject("v")?.optJSONObject(adapterVersion)
        // With no entry for this version, both fields keep their previous values.
        adConfig?.let {
            expirationMethod = it.optString("exm")
            networkConfig = it.optJSONObject("nst")
        }
    }

    /**
     * Refreshes the adapter object before the config, so both match the current ad format.
     */
    fun reloadAdFormat(adFormat: AdFormat) {
        loadLevelPlayAd(adFormat)
        loadConfig()
    }

    fun getWeakAdObject(adObj: Any?): Any? {
        if (adObj == null) return null
        // The WeakReference is resolved at once; a referent that has already been collected gives
        // null.
        val weakRef: WeakReference<*>? =
            ReflectionHelper.findObject(
                CacheType.LEVELPLAY_DATA_WEAK_REF,
                WeakReference::class.java,
                adObj,
                levelPlayAd?.biddingInfoObj?.md ?: 0,
            )
        return weakRef?.get()
    }

    fun getAdapterWrapperData(adObj: Any?): Any? =
        runSafely {
            // The class check comes before the cast, so AdapterBaseWrapper is not touched when the
            // SDK lacks it.
            if (!MediationUtils.isClassAvailableCached("com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseWrapper")) {
                return@runSafely null
            }
            getWeakAdObject((adObj as? AdapterBaseWrapper)?.adapterBaseInterface)
        }

    /**
     * Reports true only when a field declared on the adapter data's superclass prints exactly as
     * the LoadedSuccessfully performance value, ignoring case.
     */
    fun isLoadedSuccessfully(adObj: Any?): Boolean =
        runSafely {
            val adapterData = getAdapterWrapperData(adObj) ?: return@runSafely false
            val fields =
                adapterData.javaClass.superclass?.declaredFields
                    ?: return@runSafely false
            // Walks field indices from last to first; with three fields it checks index 2, then 1,
            // then 0, and stops at the first match.
            generateSequence(fields.lastIndex) { it - 1 }
                .takeWhile { it >= 0 }
                .any { i ->
                    val field = fields[i]
                    // Needed to read private fields; a failure here ends the runSafely block, and
                    // its null result becomes false through == true.
                    field.isAccessible = true
                    field.get(adapterData)?.toString().equals(
                        "AdInstancePerformance(performance=LoadedSuccessfully)",
                        ignoreCase = true,
                    )
                }
        } == true

    fun findServerData(adObj: Any?, identification: String, isCorrectAdData: (String?) -> Boolean): String? =
        runSafely {
            if (adObj == null) return@runSafely null
            val adData: AdData? =
                ReflectionHelper.findObject(
                    CacheType.LEVELPLAY_AD_DATA,
                    AdData::class.java,
                    adObj,
                    levelPlayAd?.biddingDataObj?.md,
                )
            val configMap = adData?.getConfiguration()
            val currentInstanceId = configMap?.get(identification) as? String
            // The predicate decides whether the AdData found first belongs to the wanted instance;
            // it receives null when no AdData or configuration value is found.
            if (isCorrectAdData(currentInstanceId)) {
                return@runSafely adData?.getServerData()
            }
            // Fallback: scans the AdData objects returned by getObjectsOrEmpty and takes the
            // server data of the first one whose configuration value passes the predicate.
            ReflectionHelper.getObjectsOrEmpty(AdData::class.java, adObj, 10)
                .firstOrNull { isCorrectAdData(it?.getConfiguration()?.get(identification) as? String) }
                ?.serverData
        }

    fun findServerDataForAd(adObj: Any?, identification: String, isCorrectAdData: (String?) -> Boolean): String? =
        runSafely {
            // Server data is looked up only for bidding instances, judged by the instance name on
            // the object's LevelPlayAdInfo.
            if (adObj == null ||
                !MediationUtils.isClassAvailableCached("com.ironsource.mediationsdk.adunit.adapter.utility.AdData") ||
                !isBiddingInstance(adObj)
            ) {
                return@runSafely null
            }
            findServerData(adObj, identification, isCorrectAdData)
        }

    fun hasBiddingInstance(adObj: Any?, instanceId: String?): Boolean =
        runSafely {
            if (adObj == null ||
                instanceId == null ||
                !MediationUtils.isClassAvailableCached("com.ironsource.mediationsdk.impressionData.ImpressionData")
            ) {
                return@runSafely false
            }
            // Without a loaded adapter the lookup value falls back to 5.
            ReflectionHelper.getObjectsOrEmpty(
                ImpressionData::class.java,
                adObj,
                levelPlayAd?.weakRefObj?.md ?: 5,
            ).any {
                // A match needs the same instance id and an instance name containing "bidding" in
                // any case, such as "Bidding".
                it.instanceId == instanceId &&
                    it.instanceName.contains("bidding", ignoreCase = true)
            }
        } == true

    fun getServerDataIfBidding(adObj: Any?, instanceId: String?): String? =
        runSafely {
            if (!hasBiddingInstance(adObj, instanceId)) return@runSafely null
            getServerData(adObj)
        }

    fun toLevelPlayAdInfo(adInfoObj: Any?): LevelPlayAdInfo? {
        // Checking the class first keeps the JVM from resolving LevelPlayAdInfo when the SDK lacks
        // it.
        if (adInfoObj == null ||
            !MediationUtils.isClassAvailableCached("com.unity3d.mediation.LevelPlayAdInfo")
        ) {
            return null
        }
        return ReflectionHelper.findObject(
            CacheType.LEVELPLAY_INFO,
            LevelPlayAdInfo::class.java,
            adInfoObj,
            levelPlayAd?.legacyBiddingInfoObj?.md,
        )
    }

    fun levelPlayAdInfoToJson(levelPlayAdInfo: LevelPlayAdInfo?): JSONObject? = levelPlayAdInfo?.toString()?.parseToJson()

    /**
     * Parses "key: value" pairs joined by ", ", as in a toString output, into a JSONObject whose
     * values are all strings; null or empty input gives null.
     */
    fun String?.parseToJson(): JSONObject? {
        if (this.isNullOrEmpty()) return null

        return try {
            // For "instanceName: Bidding, revenue: 0.1" this yields
            // {"instanceName":"Bidding","revenue":"0.1"}; a piece without ": " is dropped, and for
            // a repeated key the last value wins.
            this.split(", ")
                .mapNotNull { entry ->
                    val keyValue = entry.split(": ", limit = 2)
                    when (keyValue.size) {
                        2 -> keyValue[0].trim() to keyValue[1].trim()
                        else -> null
                    }
                }.toMap()
                .let { JSONObject(it) }
        } catch (e: Exception) {
            e.logException()
            null
        }
    }

    fun isBiddingInstance(adObj: Any?): Boolean =
        runSafely {
            // A null LevelPlayAdInfo or instance name gives null, which == true turns into false.
            toLevelPlayAdInfo(adObj)?.getInstanceName()?.contains("bidding", ignoreCase = true)
        } == true

    fun isLevelPlayInterstitial(adObj: Any?): Boolean {
        // The class check keeps the is-test below from failing to resolve LevelPlayInterstitialAd
        // when the SDK lacks it.
        if (!MediationUtils.isClassAvailableCached("com.unity3d.mediation.interstitial.LevelPlayInterstitialAd")) {
            return false
        }
        return adObj is LevelPlayInterstitialAd
    }
}
