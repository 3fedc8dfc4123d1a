/*
 * Keeps running LevelPlay interstitial load statistics in one in-memory object, saves it to
 * LevelPlayMissedAdStore after each change, and logs it as an LP_STAT event at intervals. At
 * startup a coroutine replaces the in-memory stats with the stored copy, or saves the fresh object
 * when nothing is stored. Each public call bumps the total counter, persists the stats, then reads
 * the store back to decide whether to report.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

object MissedAdTracker {
    private var missedAdStats: LevelPlayMissedAdData = LevelPlayMissedAdData(timeOfDataCollection = System.currentTimeMillis())
    /**
     * Swallows any exception thrown by the startup load coroutine.
     */
    val scope = CoroutineExceptionHandler { _, _ -> }

    init {
        ScopeProvider.getSharedScope().launch(scope){
            val persistedStats = LevelPlayMissedAdStore.loadMissedAd(AdFormat.INTERSTITIAL)
            if (persistedStats != null) {
                setStats(persistedStats)
            } else {
                persistStats()
            }
        }
    }

    fun recordMissedAd(adInfo: AdInfo){
        missedAdStats.run {
            missedAdCounter += 1
            missedAdInstanceNameList = missedAdInstanceNameList + describeAd(adInfo)
        }
        // A missed ad also counts toward totalLoadedAdCounter.
        updateCounters()
        persistStats()
        checkAndReport()
    }

    fun refreshStats() {
        updateCounters()
        persistStats()
        checkAndReport()
    }

    private fun persistStats() {
        LevelPlayMissedAdStore.saveMissedAd(missedAdStats)
    }

    private fun setStats(missedAdData: LevelPlayMissedAdData) {
        missedAdStats = missedAdData
    }

    private fun describeAd(adInfo: AdInfo): String =
        "inst[${adInfo.instanceName}] | Ad[${adInfo.adNetwork}]"

    private fun checkAndReport() {
        LevelPlayMissedAdStore.loadMissedAd(AdFormat.INTERSTITIAL)?.let { storedStats ->
            if (storedStats.totalLoadedAdCounter % 40 == 0) {
                storedStats.sendStats()
                missedAdStats = storedStats.apply {
                    lastSyncedData =
                        "TotalAds[${missedAdStats.totalLoadedAdCounter}] \n" +
                                "MissedAds[${missedAdStats.missedAdCounter}] \n" +
                                "LastSentDate[${Date()}]"
                }
                persistStats()
            }
        }
    }

    private fun updateCounters() {
        missedAdStats.totalLoadedAdCounter += 1
        missedAdStats.timeOfDataCollection = System.currentTimeMillis()
    }

    private fun LevelPlayMissedAdData.sendStats() = AdLogger.logEvent(
        ErrorType.LP_STAT,
        toString()
    )
}
