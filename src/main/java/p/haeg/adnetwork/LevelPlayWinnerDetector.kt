/*
 * Works out which ad network won a LevelPlay mediation round and reports it through the callback
 * as (winner AdInfo, false). When no winner can be settled, it reports (starting AdInfo, true)
 * instead. startAdStatusChecker resets state and launches a job that first polls listener statuses
 * under a timeout, looking for a SHOWING or SHOW listener from the same auction. If that fails,
 * the job ranks the loaded impressions by revenue. The winning network name is kept for
 * isWinnerAdNetwork, which records hits or missed ads, and stop cancels the job and clears state.
 */
package p.haeg.adnetwork

import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal class LevelPlayWinnerDetector(
    private val scope: CoroutineScope?,
    private val callback: ((AdInfo?, Boolean) -> Unit)?,
    private val timeoutMs: Long
) {
    private val listenerClassName =
        "com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener"
    /**
     * Ad under check; its auctionId filters which listener impressions count, and it is the value
     * passed with the failure flag.
     */
    private var adInfo: AdInfo? = null

    /**
     * Network name of the reported winner, written from the detection coroutine and read by
     * isWinnerAdNetwork; null or blank makes that method answer false.
     */
    @Volatile
    private var adNetwork: String? = null
    /**
     * Cached cast listener set, filled lazily by getListeners and dropped by clearState so each
     * run reads it afresh.
     */
    private var listeners: Set<NetworkInitializationListener>? = null
    private var winnerJob: Job? = null

    /**
     * Uncaught failures in the detection job report the starting AdInfo with the failure flag;
     * cancellations stay silent, and nothing is reported once adInfo has been cleared.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        adInfo?.let {
            if (throwable !is CancellationException) {
                callback?.invoke(it, true)
            }
        }
    }

    fun startAdStatusChecker(adInfo: AdInfo, winnerCheckDelay: Long) {
        // Resets state from any previous run before storing the new ad, so stale listeners or
        // winner names are not reused.
        clearState()
        this.adInfo = adInfo
        // Without the listener class nothing can be inspected, so failure is reported at once and
        // no job starts.
        if (!isClassAvailableCached(listenerClassName)) {
            callback?.invoke(adInfo, true)
            return
        }
        winnerJob = scope?.launch(exceptionHandler) {
            // Polling yields false on timeout, when nothing is loading, or when inactive; the
            // revenue fallback then runs unless the job was cancelled meanwhile, which
            // ensureActive turns into a CancellationException.
            if (!checkWithTimeoutIfWinnerWasFound(winnerCheckDelay)) {
                ensureActive()
                detectWinner()
            }
        }
    }

    // A listener in SHOW/SHOWING state wins directly; otherwise the winner is
    // picked among the loaded impressions (bids first, then rates) by revenue.
    private fun detectWinner() {
        val views = getListeners()
        // With no listeners there is nothing to rank, so the failure flag is reported, and only
        // when a scope exists.
        if (views.isNullOrEmpty()) {
            scope?.let {
                it.ensureActive()
                callback?.invoke(adInfo, true)
            }
            return
        }
        val loadedImpressions = mutableListOf<ImpressionData>()
        for (listener in views) {
            var status = LevelPlayManager.getStatus(listener)
            when (status?.name) {
                "SHOWING", "SHOW" -> {
                    // A showing listener whose impression belongs to this auction ends the search
                    // at once; one from another auction is ignored.
                    findImpressionData(listener)?.let {
                        reportAdInfo(AdInfo(it))
                        return
                    }
                }

                "LOADED" -> {
                    findImpressionData(listener)?.let {
                        loadedImpressions.add(it)
                    }
                }

                else -> {}
            }
        }
        // The ad's own impression data joins the candidates so it competes with the loaded ones.
        addCurrentImpression(loadedImpressions)

        var auctionWinner =
            loadedImpressions.filter { it.precision == "BID" }

        if (auctionWinner.isEmpty()) {
            auctionWinner = loadedImpressions.filter { it.precision == "RATE" }
        }

        // For example, BID revenues 0.5 and 0.8 plus a RATE at 1.2 give the 0.8 bid, since rates
        // count only when no bid exists.
        var winner = auctionWinner
            .sortedByDescending { it.revenue }
            .firstOrNull()

        var resultWinner = selectWinnerImpression(loadedImpressions, winner)

        // A null result means no candidate, which reportAdInfo turns into the failure report.
        val auctionWinnerAdInfo = resultWinner?.let { AdInfo(it) }
        reportAdInfo(auctionWinnerAdInfo)
    }

    private fun getListeners(): Set<NetworkInitializationListener>? {
        // The manager's set is cast only while the cache is null; when castAll returns null the
        // cache stays empty and the next call retries.
        if (listeners == null) {
            LevelPlayManager.listeners?.let { set ->
                castAll(NetworkInitializationListener::class.java, set, 6)
                    ?.let { casted ->
                        listeners = casted
                    }
            }
        }
        return listeners
    }

    private suspend fun checkWithTimeoutIfWinnerWasFound(statusPollDelay: Long): Boolean {
        // withTimeoutOrNull gives null once timeoutMs elapses, which counts as no winner found.
        return withTimeoutOrNull(timeoutMs) {
            pollForWinner(statusPollDelay)
        } ?: false
    }

    private suspend fun pollForWinner(statusPollDelay: Long): Boolean {
        if (!currentCoroutineContext().isActive) {
            return false
        }
        scope?.ensureActive()
        delay(statusPollDelay)
        while (true) {
            var statuses =
                getListeners()
                    ?.mapNotNull {
                        LevelPlayManager.getStatus(it)?.let { status ->
                            LevelPlayAdDetails(status.name, it)
                        }
                    }?.toMutableList()
                    ?: mutableListOf()

            // SHOWING takes precedence over SHOW; among several listeners with one status, the
            // first in set order is taken.
            val winnerInListener1 = statuses.firstOrNull { it.status == "SHOWING" }?.adNetworkListener
            val winnerInListener = winnerInListener1 ?: statuses.firstOrNull { it.status == "SHOW" }?.adNetworkListener

            reportDuplicateStatuses(statuses)

            winnerInListener?.let {
                val impressionData = toImpressionData(it)
                // A showing listener from another auction is not accepted, and polling carries on.
                if (impressionData != null && impressionData.auctionId == adInfo?.auctionId) {
                    reportAdInfo(AdInfo(impressionData))
                    return true
                }
            }

            val loadingStatuses =
                statuses.filter { it.status == "LOADING" || it.status == "INIT_IN_PROGRESS" }
            // Polling continues only while some listener is still loading or initialising;
            // otherwise the revenue ranking takes over.
            if (loadingStatuses.isEmpty()) return false
            if (!currentCoroutineContext().isActive) return false
            scope?.ensureActive()
            delay(statusPollDelay)
        }
    }

    @Synchronized
    fun isWinnerAdNetwork(adInfo: AdInfo?): Boolean {
        if (adNetwork.isNullOrBlank()) return false
        // Every non-null AdInfo triggers collectData, whether it matches the stored winner or not.
        val isWinner = adInfo?.adNetwork == adNetwork
        if (adInfo != null) {
            collectData(isWinner, adInfo)
        }

        return isWinner
    }

    fun clearState() {
        adNetwork = null
        listeners = null
        adInfo = null
    }

    // Signal completion of winner detection workflow.
    private fun reportAdInfo(adInfo: AdInfo?) {
        // Nothing is reported without a scope. result is null only when adInfo or callback is
        // null, so a null winner reports the starting AdInfo with true.
        scope?.let {
            it.ensureActive()
            val result = adInfo?.let {
                adNetwork = adInfo.adNetwork
                callback?.invoke(adInfo, false)
            }
            if (result == null) {
                callback?.invoke(this@LevelPlayWinnerDetector.adInfo, true)
            }
        }
    }


    private fun collectData(isWinner: Boolean, adInfo: AdInfo) {
        // A win refreshes the tracker's stats; a loss records the ad as missed.
        ScopeProvider.scope.launch(MissedAdTracker.scope) {
            if (isWinner) {
                MissedAdTracker.refreshStats()
            } else {
                MissedAdTracker.recordMissedAd(adInfo)
            }
        }
    }

    fun stop() {
        // Cancelling makes the job's ensureActive and delay calls throw CancellationException,
        // which the handler does not report.
        winnerJob?.cancel()
        clearState()
    }

    private fun findImpressionData(listener: NetworkInitializationListener): ImpressionData? {
        toImpressionData(listener)?.let {
            // Returns the data only when its auctionId equals the stored ad's.
            if (it.auctionId == adInfo?.auctionId) {
                return it
            }
        }
        return null
    }

    private fun addCurrentImpression(loadedImpressions: MutableList<ImpressionData>) {
        adInfo?.let { toImpressionData(it) }?.let {
            loadedImpressions.add(it)
        }
    }

    private fun toImpressionData(any: Any?): ImpressionData? {
        return cast(ImpressionData::class.java, any, 1)
    }

    private fun selectWinnerImpression(
        loadedImpressions: MutableList<ImpressionData>,
        winner: ImpressionData?,
    ): ImpressionData? {
        // On a revenue tie with the top candidate a unityads impression replaces it even if it was
        // not in the bid group; for example, winner 0.8 and unityads 0.8 gives unityads.
        val unityImp = loadedImpressions.find { it.adNetwork == "unityads" }

        return if (unityImp != null && unityImp.revenue == winner?.revenue) {
            unityImp
        } else {
            winner
        }
    }

    private fun reportDuplicateStatuses(statuses: MutableList<LevelPlayAdDetails>) {
        val showingStatuses = statuses.filter { it.status == "SHOWING" }
        // More than one listener in the same showing state is reported, once per status, without
        // changing the choice.
        if (showingStatuses.size > 1) {
            reportUnusualStatus("SHOWING", showingStatuses)
        }

        val showStatuses = statuses.filter { it.status == "SHOW" }
        if (showStatuses.size > 1) {
            reportUnusualStatus("SHOW", showStatuses)
        }
    }

    private fun reportUnusualStatus(
        status: String, statuses: List<LevelPlayAdDetails>,
    ) {
        // The details list each listener's impression data, one per line.
        Reporter.report(
            EventType.LEVELPLAY_MEDIATION_PROBLEM,
            "We have unusual multiple enum status[$status] while detecting winner of LevelPlay mediation: $adInfo",
            statuses.map { status -> toImpressionData(status.adNetworkListener) }
                .joinToString(separator = "\n")
        )
    }
}
