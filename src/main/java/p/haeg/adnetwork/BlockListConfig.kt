/*
 * Holds a JSON configuration of domain, click-domain and bidder lists plus SDK settings, loaded
 * through ConfigServiceBase under the keys bl_ge.txt, bl_last_update and ge_bl_exist. applyConfig
 * parses the decoded text, or the stored file when none is given, and replaces each section. The
 * getters below read those sections on every access and fall back to fixed defaults, so a newly
 * applied config shows at once. Most feature flags sit under sdk_settings.ff.<feature>, with "e"
 * as the switch and "usan" as a list of network ids.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.features.FeaturePriorityInfo
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

class BlockListConfig : ConfigServiceBase(
    CacheFileKeys(
        "bl_ge.txt",
        "bl_last_update",
        "ge_bl_exist"
    )
),
    JsonSource {

    /**
     * Replaced by each successful applyConfig and set back to empty when parsing throws; the other
     * sections then keep whatever values they last received.
     */
    private var rootData = JSONObject()
    var domains = JSONObject()
        private set
    var clickDomains = JSONObject()
        private set
    var bidders = JSONObject()
        private set
    var sdkSettings = JSONObject()
        private set
    var sdkConfig = JSONObject()
        private set

    var priorityInfo = FeaturePriorityInfo()
        private set

    /**
     * Ready when both the document and its click domains are non-empty, or when the domain list
     * alone is non-empty; for example, a config with only "domains" filled still counts as ready.
     */
    override fun isReady(): Boolean = (rootData.length() > 0 && clickDomains.length() > 0) || domains.length() > 0

    /**
     * Starts true, and both onSuccess and disable clear it; nothing in this class sets it back, so
     * isEnabled stays false from then on.
     */
    val activeFlag = AtomicBoolean(true)

    @Synchronized
    override fun onSuccess() {
        activeFlag.set(false)
    }

    /**
     * Falls back to 1000 when the ff/ana path is missing and also when the key is absent.
     */
    val maxAdNetworkCount: Int
        get() = sdkSettings.optJSONObject("ff")
            ?.optJSONObject("ana")
            ?.optInt("mna", 1000) ?: 1000

    val maxOfferFrequency: Int
        get() = sdkSettings.optJSONObject("ff")
            ?.optJSONObject("ana")
            ?.optInt("mof", 7) ?: 7

    /**
     * Read from ConfigRegistry.sdkHolder, not from this config, with a default of 7_200_000 ms
     * (two hours); it also serves as timeoutMillis and as the window in needsUpdate.
     */
    fun getBlockListDelay(): Long = ConfigRegistry.sdkHolder.getLong("b_delay_time", 7_200_000L)

    val isAnalyticsEnabled: Boolean
        get() = sdkSettings.optJSONObject("ff")
            ?.optJSONObject("ana")
            ?.optBoolean("e", false) ?: false

    val isApsEnabled: Boolean
        get() = sdkSettings.optJSONObject("ff")
            ?.optJSONObject("aps")
            ?.optBoolean("e", false) ?: false

    val isApsmEnabled: Boolean
        get() = sdkConfig.optJSONObject("apsm")?.optBoolean("e", false)
            ?: false

    val isFcrEnabled: Boolean
        get() = sdkSettings.optJSONObject("ff")
            ?.optJSONObject("fcr")
            ?.optBoolean("e", false) ?: false

    val isScEnabled: Boolean
        get() = sdkSettings.optJSONObject("ff")
            ?.optJSONObject("sc")
            ?.optBoolean("e", false) ?: false

    val fcrMinTime: Long
        get() = (sdkSettings.optJSONObject("ff")
            ?.optJSONObject("fcr")
            ?.optLong("mt", 20L)
            ?: 20L)


    val scTimeout: Int
        get() = sdkSettings.optJSONObject("ff")
            ?.optJSONObject("sc")
            ?.optInt("t", 24)
            ?: 24

    val fcMinTime: Long
        get() = (sdkSettings.optJSONObject("ff")
            ?.optJSONObject("fc")
            ?.optLong("mt", 15L)
            ?: 15L)

    val isFcEnabled: Boolean
        get() = sdkSettings.optJSONObject("ff")
            ?.optJSONObject("fc")
            ?.optBoolean("e", false) ?: false

    // LTV configuration, read from the current sdkSettings
    private val ltvEnabled: Boolean
        get() = sdkSettings.optJSONObject("ff")
            ?.optJSONObject("ltv")
            ?.optBoolean("e", false)
            ?: false

    /**
     * The "th" value is in seconds and is converted here, so the default 600 becomes 600_000 ms.
     */
    private val ltvDelay: Long
        get() = TimeUnit.SECONDS.toMillis(
            sdkSettings.optJSONObject("ff")
                ?.optJSONObject("ltv")
                ?.optLong("th", 600L)
                ?: 600L
        )

    /**
     * Read on each access, so sdkSettings replaced later by applyConfig is seen here and in
     * ltvDelayMillis.
     */
    val isLtvEnabled: Boolean
        get() = ltvEnabled

    val ffExtraConfig: JSONObject?
        get() = sdkSettings.optJSONObject("ff")?.optJSONObject("x")

    val ltvDelayMillis: Long
        get() = ltvDelay

    val blVersion: String
        get() = rootData.optString("b_ver")

    /**
     * Collects the ff.fc.usan entries as AdSdk values in array order; a missing path gives an
     * empty list, and a JSONException is logged and also gives an empty list.
     */
    val usanSdks: List<AdSdk>
        get() {
            return try {
                val useSdks = mutableListOf<AdSdk>()
                sdkSettings
                    .optJSONObject("ff")
                    ?.optJSONObject("fc")
                    ?.optJSONArray("usan")
                    ?.let { usan ->
                        for (i in 0 until usan.length()) {
                            val adSdk = AdSdk.valueFrom(usan.get(i) as Int)
                            useSdks.add(adSdk)
                        }
                    }
                useSdks.toList()
            } catch (e: JSONException) {
                MibeFenLogger.logException(e)
                emptyList()
            }
        }

    /**
     * Same as usanSdks, but reads the usan list of the fcr feature.
     */
    val fcrSdks: List<AdSdk>
        get() {
            return try {
                val useSdks = mutableListOf<AdSdk>()
                sdkSettings
                    .optJSONObject("ff")
                    ?.optJSONObject("fcr")
                    ?.optJSONArray("usan")
                    ?.let { usan ->
                        for (i in 0 until usan.length()) {
                            val adSdk = AdSdk.valueFrom(usan.get(i) as Int)
                            useSdks.add(adSdk)
                        }
                    }
                useSdks.toList()
            } catch (e: JSONException) {
                MibeFenLogger.logException(e)
                emptyList()
            }
        }

    /** The feature flags of the time limits ("tli"/"tlr"), the click threshold and the high-CPM limits are read from here. */
    fun clickThresholdJson(): JSONObject = sdkSettings

    /**
     * Returns the same sdkSettings object, not a copy, so any change made through it is seen by
     * every getter.
     */
    fun highCpmJson(): JSONObject = sdkSettings

    /** The SDK's own per-network settings of the same features. */
    fun clickThresholdSdkJson(): JSONObject = sdkConfig

    /**
     * Both this and timeLimitConfigJson return the same sdkConfig object.
     */
    fun highCpmSdkJson(): JSONObject = sdkConfig

    fun timeLimitConfigJson(): JSONObject = sdkConfig

    fun isInterstitialTimeLimitEnabled(): Boolean = isFeatureEnabled("tli")

    fun isRewardedTimeLimitEnabled(): Boolean = isFeatureEnabled("tlr")

    /**
     * Reads the usan list through featureSdks; unlike usanSdks, an element that is not an int
     * turns into AdSdk.valueFrom(-1) instead of an exception.
     */
    fun interstitialTimeLimitExcludedNetworks(): List<AdSdk> = featureSdks("tli")

    fun rewardedTimeLimitExcludedNetworks(): List<AdSdk> = featureSdks("tlr")

    val interstitialAppExperienceBlockTimeLimit: Int
        get() = sdkSettings.optJSONObject("ff")?.optJSONObject("ae")?.optInt("i", 5) ?: 5

    val rewardedAppExperienceBlockTimeLimit: Int
        get() = sdkSettings.optJSONObject("ff")?.optJSONObject("ae")?.optInt("r", 5) ?: 5

    val abnormalAdsThreshold: Int
        get() = sdkSettings.optJSONObject("ff")?.optJSONObject("abn")?.optInt("th", 3) ?: 3

    /**
     * Read from the top level of sdk_config, not from the ff block.
     */
    val cacheTimeoutHours: Int
        get() = sdkConfig.optInt("cache_h", 4)

    val configExpiryDays: Int
        get() = sdkConfig.optInt("exp_d", 7)

    val isMuteAdsForced: Boolean
        get() = sdkSettings.optJSONObject("ff")?.optJSONObject("mute")?.optBoolean("f", false) ?: false

    /**
     * Uses the mute block's "e" flag, while isMuteAdsForced reads "f" from the same block.
     */
    val isMuteAdsAllowed: Boolean
        get() = isFeatureEnabled("mute")

    private fun isFeatureEnabled(key: String): Boolean =
        sdkSettings.optJSONObject("ff")?.optJSONObject(key)?.optBoolean("e", false) ?: false

    /** The networks a feature leaves out ("usan"), as usanSdks reads them. */
    private fun featureSdks(key: String): List<AdSdk> {
        val usan = sdkSettings.optJSONObject("ff")?.optJSONObject(key)?.optJSONArray("usan") ?: return emptyList()
        return (0 until usan.length()).map { AdSdk.valueFrom(usan.optInt(it, -1)) }
    }

    /**
     * Returns a new empty JSONObject when the key is missing or holds a value that is not an
     * object; in the second case getJSONObject throws, and the error is reported and logged first.
     */
    @Synchronized
    fun getJsonObjectOrEmpty(json: JSONObject, key: String): JSONObject {
        try {
            if (json.has(key))
                return json.getJSONObject(key)
        } catch (e: JSONException) {
            ErrorReporter.report(
                e,
                "saved_exception",
                ErrorType.SDK_EXCEPTION,
                "exception",
                null
            )
            MibeFenLogger.logException(e)
        }
        return JSONObject()
    }

    /**
     * The block-list delay doubles as the fetch timeout.
     */
    override fun timeoutMillis(): Long = getBlockListDelay()

    /**
     * Passes the raw data through unchanged; applyConfig does the parsing.
     */
    override fun parseConfig(rawData: String): String = rawData

    /**
     * When decoded is null or empty, it falls back to the stored bl_ge.txt only if ge_bl_exist is
     * true; otherwise it returns and leaves every section untouched.
     */
    override fun applyConfig(decoded: String?) {
        var config = decoded
        if (config.isNullOrEmpty()) {
            if (LocalStorage.peekInstance().getBoolean("ge_bl_exist", false).not()) return
            config = LocalStorage.peekInstance().readFile("bl_ge.txt", "ge_bl_exist")
        }
        // Catches an empty stored file.
        if (config.isEmpty()) {
            return
        }
        try {
            // A section missing from the new document becomes an empty object instead of keeping
            // its old value.
            rootData = JSONObject(config)
            clickDomains = getJsonObjectOrEmpty(rootData, "clkDomains")
            domains = getJsonObjectOrEmpty(rootData, "domains")
            bidders = getJsonObjectOrEmpty(rootData, "bidders")
            sdkSettings = getJsonObjectOrEmpty(rootData, "sdk_settings")
            sdkConfig = getJsonObjectOrEmpty(rootData, "sdk_config")

            // priorityInfo changes only when sdk_settings has a "p" object; otherwise the previous
            // value stays.
            sdkSettings.optJSONObject("p")?.let { priorityJson ->
                priorityInfo = Gson().fromJson(priorityJson.toString(), FeaturePriorityInfo::class.java)
            }

        } catch (e: Exception) {
            // Any failure, including one from Gson, empties rootData, but sections assigned before
            // the failure keep their new values.
            rootData = JSONObject()
            MibeFenLogger.logException(e)
        }
    }

    override fun toJson(): JSONObject = rootData

    /**
     * Accepts any text that parses as a JSON object, without checking any keys.
     */
    override fun isValid(decodedData: String): Boolean {
        try {
            JSONObject(decodedData)
        } catch (e: JSONException) {
            return false
        }
        return true
    }

    /**
     * True while less time than the delay has passed since bl_last_update. With the default two
     * hours, an update 30 minutes ago gives true, and a missing timestamp (0) gives false.
     */
    override fun needsUpdate(): Boolean {
        val lastUpdate = LocalStorage.peekInstance().getLong("bl_last_update", 0L)
        return System.currentTimeMillis() - lastUpdate < getBlockListDelay()
    }

    /**
     * Creates the loader on the first call and returns the same one afterwards.
     */
    override fun getFetchTask(): ResultCallbackHolder<Any> {
        if (task == null) {
            task = BlockListConfigLoader(GlobalParams.apiKey, AdData4(false), Any::class.java, null)
        }
        return task as BlockListConfigLoader
    }


    override fun disable() {
        activeFlag.set(false)
    }

    override fun isEnabled(): Boolean = activeFlag.get()

    override fun hasCache(): Boolean {
        return false
    }

    /**
     * Marks the client active and drops the key saved by onMissingConfig.
     */
    override fun onDone() {
        LocalStorage.peekInstance().putBooleanAsync("client_active", true)
        LocalStorage.peekInstance().removeKey("client_last_key")
    }

    /**
     * After the base handling, records that no block list is stored, marks the client inactive and
     * saves the current API key.
     */
    override fun onMissingConfig() {
        super.onMissingConfig()
        LocalStorage.peekInstance().putBooleanAsync("ge_bl_exist", false)
        LocalStorage.peekInstance().putBooleanAsync("client_active", false)
        LocalStorage.peekInstance().putStringAsync("client_last_key", GlobalParams.apiKey)
    }

    fun isAbtEnabled(): Boolean {
        return sdkSettings.optJSONObject("ff")
            ?.optJSONObject("abt")
            ?.optBoolean("e", false) ?: false
    }

}
