/*
 * Keeps the SDK configuration JSON, fetched through SdkConfigEndPoint and cached in "sdk_c.json"
 * with its preference keys. parseConfig unwraps the server response into the config text,
 * applyConfig loads either that text or the cached file into jsonConfig, and the getters read
 * per-SDK entries from it. If cached text cannot be parsed, the cache flags are dropped and an
 * empty config is used, so isReady stays false.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import org.json.JSONException
import org.json.JSONObject

class SdkConfigRepository : ConfigServiceBase(
    CacheFileKeys(
        fileNameToCache = "sdk_c.json",
        lastCachingTimePrefKey = "sdk_c_last_update",
        existencePrefKey = "ge_sdk_c_exist"
    )
), JsonSource {

    private var jsonConfig: JSONObject = JSONObject()

    /**
     * Returns null when "adSdks" is missing or has no object under the SDK's lowercase name; if
     * "adSdks" is not an object, getJSONObject throws, which is logged and also gives null.
     */
    fun getAdSdkJson(adSdk: AdSdk): JSONObject? {
        try {
            return if (jsonConfig.has("adSdks")) {
                val adSdks: JSONObject =
                    jsonConfig.getJSONObject("adSdks")
                return adSdks.optJSONObject(adSdk.lowerCaseName)
            } else null
        } catch (e: JSONException) {
            MibeFenLogger.logException(e)
        }
        return null
    }

    /**
     * Same lookup as getAdSdkJson, but under the "mediations" section.
     */
    fun getMediationJson(adSdk: AdSdk): JSONObject? {
        try {
            return if (jsonConfig.has("mediations")) {
                val mediations: JSONObject =
                    jsonConfig.getJSONObject("mediations")
                return mediations.optJSONObject(adSdk.lowerCaseName)
            } else null
        } catch (e: JSONException) {
            MibeFenLogger.logException(e)
        }
        return null
    }

    override fun timeoutMillis(): Long = 0L

    @Throws(UnsupportedEncodingException::class, JSONException::class)
    override fun parseConfig(rawData: String): String {
        val json = JSONObject(rawData)
        val config = json.optString("json", "")

        if (config.isNotEmpty()) {
            val decodedString: String =
                URLDecoder.decode(config, "utf-8")
            LocalStorage.peekInstance().putStringAsync("sdk_last_version", "2.30.0")
            LocalStorage.peekInstance().putStringAsync("p_last_version", GlobalParams.versionName)
            return decodedString
        } else throw Exception(
            "Can not decode SDKConfig, something is wrong with " +
                    "config [$rawData] or with key [json]"
        )
    }

    /**
     * Empty input falls back to the cached file, but only while the existence flag is set; with no
     * flag, the current config is left unchanged.
     */
    override fun applyConfig(json: String?) {
        val cacheJson = if (json.isNullOrEmpty()) {
            if (!LocalStorage.peekInstance().getBoolean("ge_sdk_c_exist", false))
                return
            LocalStorage.peekInstance().readFile("sdk_c.json", "ge_sdk_c_exist")
        } else json
        if (cacheJson.isNullOrEmpty()) return
        try {
            jsonConfig = JSONObject(cacheJson)
        } catch (e: JSONException) {
            // Removing both keys marks the cache as absent and not recently updated, so the bad
            // file is not loaded again.
            LocalStorage.peekInstance().removeKey("ge_sdk_c_exist")
            LocalStorage.peekInstance().removeKey("sdk_c_last_update")
            jsonConfig = JSONObject()
            MibeFenLogger.logException(e)
        }
    }

    override fun toJson(): JSONObject = jsonConfig

    override fun isValid(decodedData: String): Boolean {
        try {
            JSONObject(decodedData)
        } catch (e: JSONException) {
            return false
        }
        return true
    }

    override fun isReady(): Boolean {
        // Ready means the config has more than 12 top-level keys, which an empty or reset config
        // never has.
        return jsonConfig.length() > 12
    }

    override fun reset() {}

    override fun onSuccess() {
        // A missing "e_s" value stores 0.0.
        LocalStorage.peekInstance().putDouble("exp_sample", jsonConfig.optDouble("e_s", 0.0))
    }

    override fun getFetchTask(): ResultCallbackHolder<Any> {
        // The endpoint is created once and reused by later fetches and by hasCache.
        if (task == null) {
            task = SdkConfigEndPoint(AdData4(false), Any::class.java, null)
        }
        return task as SdkConfigEndPoint
    }

    override fun hasCache(): Boolean {
        return (getFetchTask() as? SdkConfigEndPoint)?.isCacheable() ?: false
    }

    override fun isEnabled(): Boolean = enabled.get()

    override fun disable() {
        enabled.set(false)
    }

    override fun needsUpdate(): Boolean {
        // A config time that was never stored reads as 0L, so the elapsed time is the full current
        // epoch value.
        val lastConfigTime = LocalStorage.peekInstance().getLong("sdk_c_last_update", 0L)
        val configDelay = ConfigRegistry.sdkHolder.getLong("delay_time", 259200000L)

        return System.currentTimeMillis() - lastConfigTime < configDelay
    }
}
