/*
 * Enforces a publisher time limit on a fullscreen ad. Display events for the ad's activity or
 * dialog start a wait of timeLimit seconds, after which either a high-CPM incident is reported or
 * a CloseFullscreenAd countdown is started. The ad activity's stop and resume callbacks pause and
 * restart that wait, and elapsedMillis carries the time already waited across restarts. Two shared
 * flows, one fed by foreground-activity stops and one by ad close, are combined to record a
 * success or failure state once closeRequested is set. releaseResources cancels every job and
 * drops the held references.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.app.Application
import android.app.Dialog
import com.mibefen.sdk.engine.AdBlockReason
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.lifecycle.ForegroundActivityManager
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class FullscreenAdTimeLimit(
    var adData: EventBus?,
    val coroutineScope: CoroutineScope,
    val mediation: AdSdk,
    val adNetwork: AdSdk,
    private val adFormat: AdFormat,
    private val classNameList: List<String>,
    private var onDoneCallback: (() -> Any?)?,
) :
    OneShotCallback(), EventsDataAdFlow {


    /**
     * Filled by fillEventsData with four event-to-handler pairs that drive the rest of the class.
     */
    override val eventsData: MutableList<EventBusParams<*>> = mutableListOf()
    val dispatcher = ConfigRegistry.blockListConfig

    /**
     * Seconds, not milliseconds: delayWithCancellationTracking converts it with TimeUnit.SECONDS,
     * and a value of 0 or less makes startTimeLimit do nothing.
     */
    @Volatile
    var timeLimit: Long = 0L

    private var closeJob: Job? = null
    private var displayJob: Job? = null
    private var activityCheckJob: Job? = null

    /**
     * Set only by lifecycleListener.onActivityRef; until it is true, the combined flow collector
     * records no state.
     */
    private val closeRequested = AtomicBoolean(false)
    /**
     * A shared flow with no replay or buffer, so a value emitted while nothing collects it is lost
     * rather than queued.
     */
    private val activityMatchFlow = MutableSharedFlow<Boolean>()
    private val dialogFlow = MutableSharedFlow<Boolean>()

    private var activityRef: WeakReference<Activity>? = null
    private var dialogRef: WeakReference<Dialog>? = null

    private var timeLimitJob: Job? = null
    private var countdownTimer: CloseFullscreenAd<Long>? = null

    /**
     * Time already waited before earlier cancellations; it is subtracted from the full limit on
     * each restart and is never reset here.
     */
    private var elapsedMillis: Long = 0L
    private var limiter : HighCpmTracker? = null

    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

    private val lifecycleListener = object : CloseCallback {
        // Hands the current stop/resume callbacks to ActivityLifecycleHelper, then forgets them
        // and marks that a close was requested.
        override fun onActivityRef(activity: WeakReference<Activity?>) {
            ActivityLifecycleHelper.registerOnApi29(activityRef?.get(), lifecycleCallbacks)
            lifecycleCallbacks = null
            closeRequested.set(true)
        }

        // Logs TL_ACTIVITY_NOT_FOUND with the foreground activity, the expected class names and
        // the ad identifiers.
        override fun onClose() {
            val message = buildString {
                append("Foreground Activity: ")
                append(ForegroundActivityManager.getCurrentActivity()?.javaClass?.name)
                append("\n")
                append("Can not extract Ad Activity")
                append("\n")
                append("Expected Activities[")
                append(classNameList.joinToString(","))
                append("]")
                append("\n")
                append("Mediation [")
                append(mediation)
                append("]")
                append("\n")
                append("AdNetwork [")
                append(adNetwork)
                append("]")
                append("\n")
                append("AdFormat [")
                append(adFormat)
                append("]")
            }

            AdLogger.logEvent(
                ErrorType.TL_ACTIVITY_NOT_FOUND,
                message
            )
        }

        override fun onDifferentActivity(mainInfo: String, extractedActivityClassName: String) {
            val message = buildString {
                append(mainInfo)
                append(" [")
                append(extractedActivityClassName)
                append("]")
                append("\n")
                append("Foreground Activity: ")
                append(ForegroundActivityManager.getCurrentActivity()?.javaClass?.name)
                append("\n")
                append("Expected Activities[")
                append(classNameList.joinToString(","))
                append("]")
                append("\n")
            }

            // Sent as the second part of the log, with the configured limit and the milliseconds
            // waited so far.
            val extraInfo = buildString {
                append("Mediation [")
                append(mediation)
                append("]")
                append("\n")
                append("AdNetwork [")
                append(adNetwork)
                append("]")
                append("\n")
                append("AdFormat [")
                append(adFormat)
                append("]")
                append("\n")
                append("PublisherTimeout [")
                append(timeLimit)
                append("]")
                append("\n")
                append("TotalDuration [")
                append(elapsedMillis)
                append("]")
            }

            AdLogger.logEventWithName(
                ErrorType.TL_ACTIVITY_NOT_FOUND,
                message,
                extraInfo
            )
        }
    }

    /**
     * Returns null without calling super when the session tracker disallows this format and
     * network; otherwise it registers the callback and builds the high-CPM limiter.
     */
    override fun create(onDoneCallback: () -> Unit): OneShotCallback? {
        if (!SdkCore.sessionTracker.isAdAllowed(adFormat, adNetwork))
            return null

        super.create(onDoneCallback)
        limiter = HighCpmTracker(adData, adFormat, mediation, adNetwork)
        return this
    }


    override fun fillEventsData() {
        eventsData.add(EventBusParams(AdEvent.ON_AD_ACTIVITY_DISPLAYED, this::onAdDisplayActivity))
        eventsData.add(EventBusParams(AdEvent.ON_AD_DIALOG_DISPLAYED, this::onAdDisplayDialog))
        eventsData.add(EventBusParams(AdEvent.ON_AD_CLOSED, this::onAdClosed))
        eventsData.add(EventBusParams(AdEvent.ON_AD_BLOCKED, this::onAdBlocked))
    }

    open fun onAdBlocked(reasons: Array<AdBlockReason>?){
        stop()
    }

    /**
     * Emits true on dialogFlow from a new coroutine, then cancels the time-limit job. That plain
     * cancel runs finish() through the completion handler.
     */
    open fun onAdClosed(payload: Any?){
        closeJob?.cancel()
        closeJob = coroutineScope.launch {
            dialogFlow.emit(true)
        }
        stop()
    }

    /**
     * Cancels every job, clears the weak references and unsubscribes from activity-stop events,
     * despite the name of subscribeToActivityStop.
     */
    override fun releaseResources() {
        stop()
        timeLimit = 0L
        onDoneCallback = null
        lifecycleCallbacks = null

        activityRef?.clear()
        dialogRef?.clear()

        timeLimitJob?.cancel()
        timeLimitJob = null

        adData = null
        activityCheckJob?.cancel()
        activityCheckJob = null
        closeJob?.cancel()
        closeJob = null
        displayJob?.cancel()
        displayJob = null
        subscribeToActivityStop()
        countdownTimer?.clearReferences()
        countdownTimer = null
        limiter?.unregister()
        limiter = null
    }

    /**
     * The timer is built once, on first use. Each call passes it the current timeLimit.
     */
    open fun startCountdown() {
        if (countdownTimer == null) {
            countdownTimer = CloseFullscreenAd(
                adData,
                coroutineScope,
                classNameList,
                AdEvent.BEFORE_AD_FORCE_CLOSED_TIME_LIMIT,
                AdEvent.ON_FULLSCREEN_AD_EXCEEDED_LIMIT_DURATION,
                lifecycleListener,
                onDoneCallback
            )
        }
        countdownTimer?.handlePayload(timeLimit)
    }

    /**
     * Restarts the wait: stop() first cancels any running job, so only one time-limit job exists
     * at a time.
     */
    private fun startTimeLimit() {

        if (timeLimit > 0L) {
            stop()
            timeLimitJob = coroutineScope.launch {
                delayWithCancellationTracking()

                // Guards against acting after a cancellation that arrived just as the delay ended.
                if (isActive) {
                    // When the limiter reports the high-CPM limit is exceeded, only an incident is
                    // sent and no countdown starts.
                    if (limiter?.isOverHighCpmLimit() == true) {
                        limiter?.sendHighCpmIncident(timeLimit)
                        return@launch
                    }
                    startCountdown()
                }
            }.also { job ->
                job.invokeOnCompletion { cause ->
                    if (cause !is AdCancellationException) {
                        // Any end other than AdCancellationException leads to finish(), including
                        // normal completion and a plain stop(). The pause path passes
                        // AdCancellationException so that pausing does not finish.
                        finish()
                    }
                }
            }
        }
    }


    // Stops listening for foreground activity stop events.
    private fun subscribeToActivityStop() {
        SdkCore.watchForegroundContext.unsubscribe(
            AdEvent.APP_ON_FOREGROUND_ACTIVITY_STOPPED,
            ::onForegroundActivityStopped
        )
    }

    open fun onAdDisplayDialog(dialog: Dialog?) {
        dialog?.let {
            this.dialogRef = WeakReference(it)
        }
        startTimeLimit()
    }

    /**
     * Ignores a null or already-cleared reference. Otherwise it tells activityMatchFlow whether
     * the stopped activity's class is one of the expected ad classes.
     */
    private fun onForegroundActivityStopped(reference: WeakReference<Activity>?) {
        if (reference != null) {
            val activity = reference.get() ?: return
            activityCheckJob?.cancel()
            activityCheckJob = coroutineScope.launch {
                activityMatchFlow.emit(classNameList.contains(activity.javaClass.name))
            }
        }
    }

    // Adds the time already waited when cancelled, so a restart only waits for the remainder.
    private suspend fun delayWithCancellationTracking() {
        val start = System.currentTimeMillis()
        try {
            // For example, timeLimit 5 gives 5000 ms. If the wait was paused after 2000 ms,
            // elapsedMillis is 2000 and the restart waits 3000. A zero or negative remainder makes
            // delay return at once.
            val remaining = TimeUnit.SECONDS.toMillis(timeLimit) - elapsedMillis
            delay(remaining)
        } catch (e: CancellationException) {
            // Accumulates only on cancellation; a wait that runs to the end adds nothing.
            elapsedMillis += System.currentTimeMillis() - start
            throw e
        }
    }

    private fun stop(cause: CancellationException? = null) {
        timeLimitJob?.cancel(cause)
        timeLimitJob = null
    }

    open fun onAdDisplayActivity(activity: Activity?) {
        // Falls back to the current foreground activity when the event carries none; the reference
        // may still hold null.
        activityRef = if (activity != null) WeakReference(activity) else WeakReference(ForegroundActivityManager.getCurrentActivity())

        displayJob?.cancel()
        displayJob = coroutineScope.launch {
            // combine yields nothing until both flows have emitted at least once. After that, each
            // new value is paired with the latest value from the other flow.
            combine(activityMatchFlow, dialogFlow) { inActivity, inDialog -> inActivity to inDialog }
                .collect { (inActivity, inDialog) ->
                    if (closeRequested.get()) {
                        // SUCCESS requires both that the ad activity was seen stopping and that
                        // the ad was closed; any other pairing is a failure.
                        val state = if (inActivity && inDialog) AdIntegrationState.SUCCESS_TIME_LIMIT else AdIntegrationState.FAILURE_TIME_LIMIT
                        AdFormatCache.getPendingAdCache()[adFormat] = state
                        // After a matching activity stop, further stop events are no longer
                        // needed.
                        if (inActivity) {
                            subscribeToActivityStop()
                        }
                    }
                }
        }
        SdkCore.watchForegroundContext.subscribe(
            AdEvent.APP_ON_FOREGROUND_ACTIVITY_STOPPED,
            ::onForegroundActivityStopped
        )

        // A non-matching class is only logged. A matching one gets callbacks where stop pauses
        // with AdCancellationException, keeping elapsed time without finishing, and resume
        // restarts the wait.
        activityRef?.get()?.let { activity ->
            if (!classNameList.contains(activity.javaClass.name)) {
                logDifferentActivity(activity.javaClass.name)
            } else {
                lifecycleCallbacks = ActivityLifecycleHelper.createStopResumeCallbacks(
                    activity,
                    { stop(AdCancellationException()) },
                    { startTimeLimit() })
            }
        }

        // The wait starts whether or not the activity matched.
        startTimeLimit()
    }


    /**
     * Reports through the same listener path that the activity class was not among the expected
     * ones.
     */
    private fun logDifferentActivity(name: String) {
        lifecycleListener.onDifferentActivity(
            "Different Activity for Lifecycle",
            name
        )
    }
}
