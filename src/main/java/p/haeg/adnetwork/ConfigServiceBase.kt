/*
 * Drives the fetching, parsing and caching of a remote JSON config, while subclasses supply the
 * fetch task, parsing, validation and how a config is applied. fetchConfig first checks whether a
 * fetch may run. If it may, it stores the callback and requests the task, whose result goes
 * through onResult to handleResult or to a fallback. handleResult applies the processed JSON,
 * calls onSuccess and fires the stored callback once the task has finished and three stored flags
 * are set. On failure, the code calls applyConfig(null) when the existence pref is set; otherwise
 * it reports a missing config and sets the status to FAILURE_AND_STOP.
 */
package p.haeg.adnetwork

import kotlinx.coroutines.Dispatchers
import com.mibefen.sdk.engine.MibeFen
import com.mibefen.sdk.engine.features.uan.UANFailureReason
import org.json.JSONException
import java.io.UnsupportedEncodingException
import java.util.concurrent.atomic.AtomicBoolean

abstract class ConfigServiceBase(private val configServiceParams: CacheFileKeys) :
    AhService {

    /**
     * Set only by a fetch that is allowed to run. It is fired at most once by checkFlags and
     * cleared as soon as the task is finished.
     */
    private var pendingCallback: AdCallback? = null
    @JvmField
    protected var task: ResultCallbackHolder<*>? = null
    private var status = AdResult2.SUCCESS
    protected var enabled = AtomicBoolean(true)

    @Throws(UnsupportedEncodingException::class, JSONException::class)
    abstract fun parseConfig(rawJson: String): String
    abstract fun isValid(json: String): Boolean
    abstract fun onSuccess()
    abstract fun isReady(): Boolean
    abstract fun needsUpdate(): Boolean
    abstract fun hasCache(): Boolean
    abstract fun applyConfig(json: String?)
    open fun onDone() {}
    abstract fun getFetchTask(): ResultCallbackHolder<Any>
    open fun onBeforeFetch() {}

    open fun allowsRetry(): Boolean = true

    open fun setEnabled(isEnabled: Boolean) {
        enabled.set(isEnabled)
    }

    fun getEnabledFlag(): AtomicBoolean = enabled

    fun getTask(): ResultCallbackHolder<*>? = task

    override fun clearCallback() {
        pendingCallback = null
    }

    override suspend fun fetchConfig(callback: AdCallback): AdResult2 =
        doFetch(this@ConfigServiceBase, callback)

    private suspend fun doFetch(
        self: ConfigServiceBase,
        apiCallback: AdCallback
    ): AdResult2 {
        self.onBeforeFetch()
        self.status = AdResult2.SUCCESS
        // When fetching is not allowed, the callback is not stored, and tryFetch runs only if the
        // subclass is not ready yet.
        if (!self.canFetch()) {
            if (!self.isReady()) {
                self.tryFetch()
            }
        } else {
            self.pendingCallback = apiCallback
            try {
                requestWithCallback(self.getFetchTask()) { callbackResult, jsonData, errorMessage ->
                    self.onResult(callbackResult, jsonData, errorMessage)
                }

            } catch (e: Exception) {
                // A request that throws falls back in the same way as a FAILURE result.
                MibeFenLogger.logException(e)
                self.fetchOrFail()
            }
        }
        // Only onMissingConfig changes status, so this is SUCCESS unless a missing config was
        // reported since this fetch began.
        return self.status
    }

    private fun checkFlags() {
        // Fires the callback only when all three flags in LocalStorage are true. The callback is
        // cleared whenever the task is finished, even if the flags were not all set, so a later
        // call cannot fire it.
        if (getFetchTask().isFinished()) {
            if (getBooleanPref("ge_sdk_c_exist") &&
                getBooleanPref("ge_bl_exist") &&
                getBooleanPref("ge_sdk_w_exist")
            ) {
                pendingCallback?.let {
                    invokeCallback(Dispatchers.IO, it, AdResult2.SUCCESS)
                }
            }
            clearCallback()
        }
    }

    private fun getBooleanPref(key: String): Boolean =
        LocalStorage.peekInstance().getBoolean(key, false)

    private fun canFetch(): Boolean {
        val appContext = MibeFen.getContext()
        // No fetch runs while the app process is not in the foreground.
        if (
            !MediationUtils.isProcessForeground(appContext, GlobalParams.packageName)
        ) {
            return false
        }
        // With retries allowed, a fetch runs when no cached config exists, when GlobalParams
        // reports a version change, or when needsUpdate returns false.
        return allowsRetry() &&
                (!isPrefEnabled() || GlobalParams.checkVersionChanged() || !needsUpdate())
    }

    private fun onResult(result: CallbackResult, jsonData: String?, errorMessage: Any?) {
        when (result) {
            // A SUCCESS without JSON is treated as a failure. FAILURE_AND_STOP skips the cache
            // fallback and reports a missing config directly, and any other result is ignored.
            CallbackResult.SUCCESS -> jsonData?.let { handleResult(it) } ?: fetchOrFail()

            CallbackResult.FAILURE -> fetchOrFail()
            CallbackResult.FAILURE_AND_STOP -> onMissingConfig()
            else -> Unit
        }
    }

    fun handleResult(rawJson: String) {
        applyConfig(processConfig(rawJson))
        onSuccess()
        checkFlags()
    }

    /**
     * Returns null for empty input or a parse error; otherwise it returns the parsed string, even
     * one that failed validation. Only a non-empty, valid result is written to the cache file
     * (when the subclass has no cache) and triggers onDone.
     */
    protected fun processConfig(rawJson: String): String? {
        if (rawJson.isEmpty()) {
            return null
        }

        return try {
            val effectiveJson = parseConfig(rawJson)
            if (effectiveJson.isNotEmpty() && isValid(effectiveJson)) {
                if (!hasCache()) {
                    LocalStorage.peekInstance()
                        .saveFileIfChanged(
                            configServiceParams.fileNameToCache,
                            effectiveJson,
                            configServiceParams.existencePrefKey,
                            configServiceParams.lastCachingTimePrefKey
                        )
                }
                onDone()
            }
            effectiveJson
        } catch (e: JSONException) {
            MibeFenLogger.logException(e)
            null
        } catch (e: UnsupportedEncodingException) {
            // An encoding error clears the existence and caching-time prefs, so isPrefEnabled
            // becomes false and later failures report a missing config instead of falling back.
            LocalStorage.peekInstance()
                .removeKey(configServiceParams.existencePrefKey)
            LocalStorage.peekInstance()
                .removeKey(configServiceParams.lastCachingTimePrefKey)
            MibeFenLogger.logException(e)
            null
        }
    }

    open fun onMissingConfig() {
        UanManager.reportFailure(
            UANFailureReason.MISSING_CONFIG,
            UANFailureReason.MISSING_CONFIG.getDescription()
        )
        status = AdResult2.FAILURE_AND_STOP
    }

    private fun fetchOrFail() {
        if (isPrefEnabled()) {
            tryFetch()
        } else {
            onMissingConfig()
        }
    }

    private fun isPrefEnabled(): Boolean =
        LocalStorage.peekInstance()
            .getBoolean(configServiceParams.existencePrefKey, false)

    private fun tryFetch() {
        try {
            // Any exception while applying with no JSON counts as a missing config.
            applyConfig(null)
        } catch (e: Exception) {
            onMissingConfig()
        }
    }

    fun setTask(task: ResultCallbackHolder<out Any>) {
        this.task = task
    }
}
