/*
 * Holds process-wide SDK state: a session UUID and launch time created lazily on first read, host
 * app package and version data read lazily from the context, and a user agent string. needsUpdate
 * is computed once, when the object initializes, by comparing stored versions. It decides whether
 * runWhenReady may reuse the stored user agent or must fetch a new one from a WebView. Only the
 * flags are atomic, while userAgent and launchCount are plain fields.
 */
package p.haeg.adnetwork

import android.os.Build
import android.webkit.WebView
import com.mibefen.sdk.engine.MibeFen
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GlobalParams {

    internal lateinit var apiKey: String
    private var userAgent: String = ""
    private val userAgentSet = AtomicBoolean(false)
    private val started = AtomicBoolean(false)

    private val sessionUuidLazy: Lazy<UUID> = lazy { UUID.randomUUID() }
    private val launchTimeLazy: Lazy<Long> = lazy { System.currentTimeMillis() }

    private val supportedDeviceLazy = lazy {
        // Yields true when the manufacturer is null and false when it contains "fujitsu" in any
        // case.
        Build.MANUFACTURER?.contains("fujitsu", ignoreCase = true)?.not() ?: true
    }

    private val packageNameLazy = lazy { MibeFen.getContext()?.packageName }
    /**
     * Yields null with no context, and an empty string when the package info or its versionName is
     * null.
     */
    private val versionNameLazy = lazy {
        MibeFen.getContext()?.let { context ->
            MibeFen.getContext()
                ?.packageManager
                ?.getPackageInfo(context.packageName, 0)
                ?.versionName ?: ""
        }
    }

    private val versionCodeLazy = lazy {
        MibeFen.getContext()?.let { context ->
            context.packageManager
                ?.getPackageInfo(context.packageName, 0)
                ?.let { packageInfo ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        packageInfo.longVersionCode
                    } else {
                        packageInfo.versionCode.toLong()
                    }
                }
        }
    }

    /**
     * Runs during object initialization and reads versionName, so it must stay declared below
     * versionNameLazy; placed above it, the lazy would still be null and the read would throw.
     */
    internal val needsUpdate = checkVersionChanged()

    internal val launchTimeMillis: Long
        get() = launchTimeLazy.value

    val packageName
        get() = packageNameLazy.value

    internal val versionName
        get() = versionNameLazy.value

    internal val versionCode
        get() = versionCodeLazy.value

    /**
     * toSeconds truncates: launch at 1000 ms and now at 62500 ms gives 61500 ms, which is 61
     * seconds.
     */
    val sessionDurationSeconds: Long
        get() = TimeUnit.MILLISECONDS.toSeconds(
            System.currentTimeMillis() - launchTimeMillis
        )

    val sessionUuid: UUID
        get() = sessionUuidLazy.value

    internal fun getUserAgent(): String {
        return userAgent
    }

    /**
     * Not synchronized; launchCount starts at 0, so the first call returns 1.
     */
    internal fun incrementLaunchCount(): Int {
        launchCount++
        return launchCount
    }

    private var launchCount = 0


    internal fun fetchUserAgent() {
        MibeFen.getContext()?.let {
            try {
                // A WebView has to be built on the main thread; on failure the exception is logged
                // and userAgentSet stays false.
                userAgent = WebView(it).settings.userAgentString
                LocalStorage.peekInstance().putStringAsync("ua", userAgent)
                userAgentSet.set(true)
            } catch (e: Exception) {
                MibeFenLogger.logException(e)
            }
        }
    }

    fun isOutdated(): Boolean = needsUpdate

    /**
     * Both keys default to "0", so the first run reports true; either stored value differing from
     * the current one also gives true.
     */
    internal fun checkVersionChanged(): Boolean = (LocalStorage.peekInstance().getString(
        "sdk_last_version",
        "0"
    ) != "2.30.0") || (LocalStorage.peekInstance().getString(
        "p_last_version",
        "0"
    ) != versionName)

    /**
     * The block only forces the two lazies, so the session UUID and launch time are created once
     * the user agent is resolved.
     */
    internal fun ensureUserAgent() {
        runWhenReady {
            GlobalParams.sessionUuid
            GlobalParams.launchTimeMillis
        }
    }

    internal val isUserAgentPending: Boolean
        get() = !userAgentSet.get()

    internal fun markStarted() {
        if (started.get()) return
        started.set(true)
    }

    internal fun runWhenReady(block: () -> Unit) {
        // Resolution order: the in-memory value, then the stored value, then a fresh WebView
        // fetch.
        if (userAgent.isNotEmpty()) {
            block()
            return
        }

        // After a version change the stored user agent is ignored, so a fresh one is fetched.
        val storedUa = if (!needsUpdate) {
            LocalStorage.peekInstance().getString("ua", null)
        } else {
            null
        }

        if (storedUa != null) {
            userAgent = storedUa
            block()
            return
        }

        // On the main thread the fetch runs inline; otherwise it hops to Main, and the block then
        // runs on IO after the fetch completes.
        if (MediationUtils.isMainThread()) {
            fetchUserAgent()
            block()
        } else {
            ScopeProvider.getSharedScope().launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) { fetchUserAgent() }
                block()
            }
        }
    }

    internal fun setUserAgent(ua: String?) {
        // Accepts only the first non-empty value, but fetchUserAgent skips this check and can
        // still overwrite userAgent.
        if (!userAgentSet.get() && !ua.isNullOrEmpty()) {
            userAgentSet.set(true)
            userAgent = ua
            LocalStorage.peekInstance().putStringAsync("ua", userAgent)
        }
    }

    internal fun isSupportedDevice(): Boolean = supportedDeviceLazy.value

}
