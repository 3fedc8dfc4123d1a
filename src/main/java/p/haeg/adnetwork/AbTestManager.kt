/*
 * Holds the A/B test configuration as one JSON object and hooks it into the fetch cycle of
 * ConfigServiceBase. onBeforeFetch loads the cached "abt.js" file, and fetched text that passes
 * isValid is parsed by applyConfig. needsUpdate records the current test id and group from
 * ConfigRegistry.abTestingHolder. onDone sets refreshPending, and the next onSuccess then compares
 * the stored id and group with the newly parsed ones, updates the start timestamp, resets SdkCore
 * components and replaces the fetch task. The remaining getters only read keys from abtJsonConfig
 * or timestamps from LocalStorage.
 */
package p.haeg.adnetwork

import android.text.TextUtils
import com.mibefen.sdk.engine.adformat.AdFormat
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

/**
 * The three cache keys are the file name, the last-request timestamp key and the existence flag;
 * applyConfig and getLastRequestTime also read these same keys directly from LocalStorage.
 */
class AbTestManager : ConfigServiceBase(CacheFileKeys("abt.js", "sdkLastTimeRequest","ge_sdk_abt_exist")), JsonSource {

    /**
     * Starts empty, so isReady stays false until a parse succeeds; a parse failure puts it back to
     * empty.
     */
    private var abtJsonConfig = JSONObject()

    /**
     * Snapshots filled by needsUpdate from ConfigRegistry.abTestingHolder; onSuccess compares them
     * with the freshly parsed config to detect a new test.
     */
    var testId: String = ""
    var testGroup: String = ""

    /**
     * Set by onDone and consumed by the next onSuccess, so the comparison and reset run once per
     * completed fetch.
     */
    private var refreshPending = AtomicBoolean(false)
    private var forceRefresh = AtomicBoolean(false)

    override fun onBeforeFetch() {
        // Passing null makes applyConfig fall back to the cached file, so a previous test config
        // is in place before the network answers.
        applyConfig(null)
    }

    override fun parseConfig(rawData: String): String {
        return rawData
    }

    override fun applyConfig(data: String?) {
        var rawData = data
        var hasExisting: Boolean

        // With no input, the cache is read only when the existence flag is set; otherwise the
        // current config is kept.
        if (rawData.isNullOrEmpty()) {
            hasExisting =
                LocalStorage.peekInstance().getBoolean("ge_sdk_abt_exist", false)
            if (!hasExisting) return
            rawData = LocalStorage.peekInstance().readFile("abt.js", "ge_sdk_abt_exist")
        }

        if (rawData.isEmpty()) return
        try {
            abtJsonConfig = JSONObject(rawData)
        } catch (e: JSONException) {
            // A parse failure clears the existence flag, the last-request time and the start
            // timestamp, so getLastRequestTime returns 0 afterwards and the config goes back to
            // empty.
            LocalStorage.peekInstance().removeKey("ge_sdk_abt_exist")
            LocalStorage.peekInstance().removeKey("sdkLastTimeRequest")
            LocalStorage.peekInstance().removeKey("sdkTestStartTimestamp")
            abtJsonConfig = JSONObject()
            MibeFenLogger.logException(e)
        }
    }

    override fun toJson(): JSONObject {
        return abtJsonConfig
    }

    override fun isValid(decodedInput: String): Boolean {
        return try {
            JSONObject(decodedInput)
            true
        } catch (e: JSONException) {
            false
        }
    }

    override fun onSuccess() {
        // The start timestamp is rewritten only when both the test id and the group differ from
        // the snapshot. If the new id and group are both empty, the existence flag and the start
        // timestamp are removed, so testStartTime reads 0 again.
        if (refreshPending.get()) {
            val newTestId = abtJsonConfig.optString("sdkTestId", "")
            if (testId != newTestId) {
                val newTestGroup = abtJsonConfig.optString("sdkTestGroup", "")
                if (testGroup != newTestGroup) {
                    LocalStorage.peekInstance()
                        .putLongAsync("sdkTestStartTimestamp", System.currentTimeMillis())
                }
                if (TextUtils.isEmpty(newTestId) && TextUtils.isEmpty(newTestGroup)) {
                    LocalStorage.peekInstance().removeKey("ge_sdk_abt_exist")
                    LocalStorage.peekInstance().removeKey("sdkTestStartTimestamp")
                }
            }
            refreshPending.set(false)
            // The components are reset after the new config is applied, and a fresh request object
            // replaces the old one so the next fetch does not reuse it.
            SdkCore.resetComponents()
            task = SdkAbtRequest(AdData4(true), Any::class.java, null)
        }
    }

    override fun onDone() {
        refreshPending.set(true)
    }

    override fun reset() {
        // Re-enables the manager without checking the block list; only setEnabled applies the
        // isAbtEnabled gate.
        enabled.set(true)
    }

    override fun setEnabled(value: Boolean) {
        if (!ConfigRegistry.blockListConfig.isAbtEnabled()) enabled.set(false)
        else enabled.set(value)
    }

    override fun isReady() = abtJsonConfig.length() > 0
    override fun isEnabled() = enabled.get()
    override fun hasCache() = false
    /**
     * Returns the A/B testing endpoint task, creating it when missing
     */
    override fun getFetchTask(): ResultCallbackHolder<Any> {
        if (task == null) {
            task = SdkAbtRequest(AdData4(true), Any::class.java, null)
        }
        return task as SdkAbtRequest
    }

    override fun allowsRetry() = ConfigRegistry.blockListConfig.isAbtEnabled()
    /**
     * Returns true when A/B testing is blocked, and otherwise true only while the next request
     * time is still in the future.
     */
    override fun needsUpdate(): Boolean {
        // A/B testing disabled
        if (!ConfigRegistry.blockListConfig.isAbtEnabled()) return true
        // record the current test id and group
        testId = ConfigRegistry.abTestingHolder.getString("sdkTestId")
        testGroup = ConfigRegistry.abTestingHolder.getString("sdkTestGroup")
        val currentTime = System.currentTimeMillis()
        return (getNextRequestTime() - currentTime) > 0
    }

    fun getConfigJson(): JSONObject {
        return abtJsonConfig
    }

    /** The rules the A/B test sets; null while no test config is loaded. */
    val rulesJson: JSONObject?
        get() = abtJsonConfig.optJSONObject("r")

    /** True unless the test sets its own priority of the rule sources ("p"). */
    val isDefaultPriority: Boolean
        get() = !abtJsonConfig.has("p")

    fun getTimeLimitConfig(): JSONObject? {
        val bObject = abtJsonConfig.optJSONObject("b")
        return bObject?.optJSONObject("f")
    }

    val isSilent: Boolean get() = abtJsonConfig.optBoolean("isSilent")

    fun getNextRequestTime(): Long {
        // Example: a last request at 1,000,000 ms with the default 86400 s interval gives
        // 1,000,000 + 86,400,000 = 87,400,000 ms.
        val seconds = ConfigRegistry.abTestingHolder.getLong("nextRequest", 86400)

        return getLastRequestTime() + TimeUnit.SECONDS.toMillis(seconds)
    }

    fun getLastRequestTime(): Long {
        return LocalStorage.peekInstance().getLong("sdkLastTimeRequest", 0)
    }

    override fun timeoutMillis(): Long {
        if (!ConfigRegistry.blockListConfig.isAbtEnabled()) return 0
        // Example: next request at 87,400,000 and now at 87,000,000 gives 400,000 ms; a time
        // already past gives 0, as does a blocked A/B test.
        val delay = getNextRequestTime() - System.currentTimeMillis()
        return delay.coerceAtLeast(0)
    }

    val shouldCopyPublisherSettings: Boolean
        get() = abtJsonConfig.optBoolean("copyPublisherSettings")

    fun getCurrentTestId(): String {
        return abtJsonConfig.optString("sdkTestId")
    }

    fun getCurrentTestGroup(): String {
        return abtJsonConfig.optString("sdkTestGroup")
    }

    val testStartTime: Long
        get() = LocalStorage.peekInstance().getLong("sdkTestStartTimestamp", 0L)

    fun getTestHoursElapsed(): Long? {
        val startTime = this.testStartTime
        // A start time of 0 means no test start was recorded, which is reported as null rather
        // than as a huge elapsed time.
        if (startTime == 0L) return null
        val diffMillis = System.currentTimeMillis() - startTime
        // toHours truncates, so 5,400,000 ms (1.5 h) reports 1.
        return TimeUnit.MILLISECONDS.toHours(diffMillis)
    }

    val isTestActive: Boolean
        get() {
            // Debug mode, an empty test id or a blocked A/B test each make this false.
            return !SdkCore.isDebugMode && getCurrentTestId().isNotEmpty() &&
                ConfigRegistry.blockListConfig.isAbtEnabled()
        }

    fun isTimeLimitEnabled(adFormat: AdFormat): Boolean {
        return when (adFormat) {
            AdFormat.INTERSTITIAL -> isTimeLimitEnabledForKey("tli")
            AdFormat.REWARDED -> isTimeLimitEnabledForKey("tlr")
            else -> false
        }
    }

    private fun isTimeLimitEnabledForKey(key: String): Boolean {
        if (isTestActive) {
            val bObject = abtJsonConfig.optJSONObject("b")
            // Reaches the b → f → key object and is true only when that object's "e" flag is true;
            // any missing level gives false.
            bObject?.optJSONObject("f")?.optJSONObject(key)?.run {
                if (optBoolean("e")) return true
            }
        }
        return false
    }

}
