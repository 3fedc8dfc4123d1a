package p.haeg.adnetwork

import androidx.core.net.toUri
import com.mibefen.sdk.engine.AdBlockReason
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class PlayerMuterEventsWrapper(
    private val coroutineScope: CoroutineScope,
    private var eventDispatcher: EventBus?,
    private var playerController: AdCallback2?,
) : OneShotCallback(), EventsDataAdFlow {

    private var jobHandle: Job? = null
    private var paramsFlow: MutableStateFlow<AdData4?>? = MutableStateFlow(null)
    private var playerStateFlow: MutableStateFlow<PlayerInfo?>? = MutableStateFlow(null)
    override val eventsData: MutableList<EventBusParams<*>> = mutableListOf()

    /**
     * Logs exceptions thrown while collecting the player data and dismisses the flow.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        e.logException()
        // A failure while collecting ends the flow, so nothing is left registered.
        dismiss()
    }


    override fun create(onDoneCallback: () -> Unit): OneShotCallback? {
        // Only a non-idle SDK with ad muting on and a player controller gets a live callback;
        // otherwise null is returned and no events are received.
        if (!SdkCore.isIdle() && AdMuteHelper.shouldMuteAds() && playerController != null) {
            super.create(onDoneCallback)
            return this
        }
        return null
    }

    /**
     * Fills [eventsData] with the events to receive
     * and the functions that receive the data of each event.
     */
    override fun fillEventsData() {
        eventsData.add(
            EventBusParams(
                AdEvent.ON_AD_PLAYER_DATA_READY,
                ::onPlayerDataReady
            )
        )
        eventsData.add(
            EventBusParams(
                AdEvent.ON_PARAMS_READY,
                ::onParamsReady
            )
        )
        eventsData.add(
            EventBusParams(
                AdEvent.ON_AD_BLOCKED,
                ::onAdBlocked
            )
        )
        eventsData.add(
            EventBusParams(
                AdEvent.ON_AD_CLOSED,
                ::onAdClosed
            )
        )
    }



    /**
     * Gets the ad block reasons from the callback.
     * Dismisses the report flow when the ad was blocked.
     */
    private fun onAdBlocked(reasons: Array<AdBlockReason>) {
        dismiss()
    }

    /**
     * Dismisses the report flow when the ad was closed.
     */
    private fun onAdClosed(empty: Any?) {
        dismiss()
    }

    /**
     * Gets the ad params from the callback and post them in [paramsFlow]
     */
    private fun onParamsReady(params: AdData4?) {
        paramsFlow?.value = params
    }

    override fun releaseResources() {
        jobHandle?.cancel()
        jobHandle = null
        playerController?.destroy()
        playerController = null
        // Once the flows are null, later params are dropped and collectDataFromFlows() dismisses
        // instead of collecting.
        paramsFlow = null
        playerStateFlow = null
        eventDispatcher = null
    }

    fun dismiss() {
        releaseResources()
        finish()
    }

    fun getEventDispatcher() = eventDispatcher

    /**
     * Gets the ad object from the callback and requests the player data from the player adapter.
     */
    private fun onPlayerDataReady(data: Any?) {
        if (data == null) {
            dismiss()
            return
        }
        playerController?.onAdLoaded(data, object : AdCallback3 {
            override fun onResult(data: PlayerInfo?) {
                if (data != null) {
                    getEventDispatcher()?.publish(
                        AdEvent.ON_PLAYER_DURATION_READY,
                        data.duration
                    )
                    // Only unmuted playback goes on to a report; any other state ends the flow.
                    if (data.initialPlaybackState == MuteState.UnMuted) {
                        playerStateFlow?.value = data
                        collectDataFromFlows()
                    } else {
                        dismiss()
                    }
                } else {
                    dismiss()
                }
            }
        }) ?: run {
            dismiss()
        }
    }

    /**
     * Collects the data from the player adapter and the ad params, and creates a report.
     * Set up a collection job that listens to the [playerStateFlow] and [paramsFlow].
     */
    private fun collectDataFromFlows() {
        if (playerStateFlow != null && paramsFlow != null) {
            jobHandle = (coroutineScope + exceptionHandler).launch {
                // Captured locally because releaseResources() may null the field while this
                // coroutine runs.
                val playerData = playerStateFlow ?: return@launch
                this@PlayerMuterEventsWrapper.jobHandle?.ensureActive()

                // combine emits on every change of either flow, so params may arrive before or
                // after the player data; filterNotNull().first() suspends until both are non-null,
                // takes that first pair and stops collecting.
                val adData = paramsFlow?.combine(playerData) { adParams, playerPausedData ->
                    this@PlayerMuterEventsWrapper.jobHandle?.ensureActive()
                    if (adParams != null && playerPausedData != null) {
                        adParams to playerPausedData
                    } else {
                        null
                    }
                }?.filterNotNull()?.first()

                runSafely {
                    adData?.let { (adParams, playerInfo) ->
                        if (playerInfo.videoUrl.isValidUrl()) {
                            adParams.setVideoUrl(playerInfo.videoUrl)
                        }
                        this@PlayerMuterEventsWrapper.jobHandle?.ensureActive()
                        adParams.sendReport()
                    }
                }
            }
        } else {
            dismiss()
        }
    }

    /**
     * Sends the report and dismisses the flow.
     */
    private fun AdData4.sendReport() {
        val data = this
        // This job is a child of coroutineScope, not of jobHandle, so cancelling jobHandle in
        // dismiss() does not stop a report already being sent; dismiss() runs only after send()
        // returns.
        coroutineScope.launch(Dispatchers.IO) {
            requestWithCallback(AdReportRequest(data))
            dismiss()
        }
    }

    private fun String?.isValidUrl(): Boolean {
        val uri = this?.toUri()
        val scheme = uri?.scheme
        return !scheme.isNullOrBlank() && scheme != "file"
    }
}
