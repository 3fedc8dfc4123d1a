/*
 * Tracks how long the app stays in the foreground across sessions and stores the totals in local
 * storage. When the app comes back after more than the configured delay, it sends the stored
 * totals with the saved LTV ads to an endpoint. Going to the background adds the elapsed seconds
 * to a running total and stores the last-active time. Coming to the foreground checks the previous
 * session first, then records a new start. Both run in Default-dispatcher coroutines under a lock
 * on this object.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.features.ltv.LtvAd
import com.mibefen.sdk.engine.features.ltv.LtvMetaData
import com.mibefen.sdk.engine.lifecycle.ForegroundActivityManager
import com.mibefen.sdk.network.endpoints.LtvEndpoint
import kotlinx.coroutines.launch

internal object LtvSessionManager {

    /**
     * Set only on foreground. While it is null, a background event stores just the timestamp and
     * adds no duration.
     */
    private var sessionStartTime: Long? = null
    /**
     * Running total in seconds. Null means it has not yet been read from storage; checkLastSession
     * loads it once per process.
     */
    private var lastSessionDuration: Int? = null

    private fun resetSessionStats() {
        synchronized(this) {
            lastSessionDuration = 0
            // "stltv" marks the start of the stats period that processLastSession later sends.
            LocalStorage.instance.putLongAsync("stltv", System.currentTimeMillis())
            LocalStorage.instance.putIntAsync("ltltvd", 0)
        }
    }

    fun onApplicationBackgrounded() {
        if (!ConfigRegistry.blockListConfig.isLtvEnabled)
            return
        val scope = DeviceInfo.coroutineScope
        scope.launch(kotlinx.coroutines.Dispatchers.Default) {
            synchronized(this@LtvSessionManager) {
                val currentTime = System.currentTimeMillis()
                // Example: a start of 10000 ms and a current time of 75500 ms give 65 seconds,
                // because integer division drops the half second.
                val duration = sessionStartTime?.let { startTime ->
                    ((currentTime - startTime) / 1000).toInt()
                }
                duration?.let {
                    val sessionDuration = lastSessionDuration ?: 0
                    lastSessionDuration = it + sessionDuration
                    val storedDuration = lastSessionDuration as Int
                    LocalStorage.instance.putIntAsync("ltltvd", storedDuration)
                }
                LocalStorage.instance.putLongAsync("ltltv", currentTime)
            }
        }
    }

    fun onApplicationForegrounded() {
        if (!ConfigRegistry.blockListConfig.isLtvEnabled)
            return
        val scope = DeviceInfo.coroutineScope
        scope.launch(kotlinx.coroutines.Dispatchers.Default) {
            synchronized(this@LtvSessionManager) {
                // Must run before "ltltv" is overwritten below, because it reads the previous
                // session's last-active time from that key.
                checkLastSession()
                val startTime = System.currentTimeMillis()
                sessionStartTime = startTime
                LocalStorage.instance.putLongAsync("ltltv", sessionStartTime as Long)
            }
        }
    }

    private fun checkLastSession() {
        val lastTime = LocalStorage.instance.getLong("ltltv", 0L)
        val ltvTimeout = ConfigRegistry.blockListConfig.ltvDelayMillis
        // Example: last 100000, now 131000, timeout 30000 gives 31000 > 30000, so the session
        // counts as expired.
        if (isSessionExpired(lastTime, ltvTimeout)) {
            processLastSession(ltvTimeout)
        }
        if (lastSessionDuration == null) {
            lastSessionDuration =
                LocalStorage.instance.getInt("ltltvd", 0)
        }
    }

    /**
     * Does nothing while the app is in the background.
     */
    fun resetStatsIfNeeded() {
        if (ForegroundActivityManager.isAppInForeground())
            resetSessionStats()
    }

    private fun isSessionExpired(lastTime: Long, timeout: Long): Boolean {
        // A stored value of 0 means no session was ever recorded, so it never counts as expired.
        return lastTime > 0 && (System.currentTimeMillis() - lastTime) > timeout
    }

    private fun processLastSession(timeOut: Long) {
        val meta = LtvMetaData(
            LocalStorage.instance.getInt("ltltvd", 0),
            LocalStorage.instance.getLong("stltv", 0L),
            LocalStorage.instance.getLong("ltltv", 0L),
            timeOut
        )
        val ltvAds = LtvAdRepository.getLtvAds()
        // Returning here skips the reset, so the totals keep adding up until there are ads to
        // send.
        if (ltvAds.isEmpty())
            return
        val endpoint = LtvEndpoint<Any>(meta, ltvAds)
        requestWithCallback(endpoint) { result, message, data ->
            onLtvResponse(ltvAds, result, message, data)
        }
        // The reset runs as soon as the request is issued and does not wait for the response.
        resetSessionStats()
    }

    private fun onLtvResponse(
        ltvAds: List<LtvAd>,
        result: CallbackResult,
        message: String?,
        data: Any?
    ) {
        val scope = DeviceInfo.coroutineScope
        scope.launch(kotlinx.coroutines.Dispatchers.Default) {
            // The ads are deleted whatever the result; the message and data are not used.
            LtvAdRepository.deleteLtvAds(ltvAds)
        }
    }
}
