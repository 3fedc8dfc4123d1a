package p.haeg.adnetwork

import com.unity3d.mediation.LevelPlayAdInfo
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KSuspendFunction2
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class LevelPlayInterstitialBiddingTracker(
    private var config: AdNetworkConfig7?,
    private val coroutineScope: CoroutineScope,
    private val processWinnerAdNetwork: KSuspendFunction2<LevelPlayAdInfo, Boolean, Unit>
) {
    /**
     * Held weakly, so collected ad info turns selection and isSameAdNetwork into no-ops.
     */
    private var adInfoRef: WeakReference<LevelPlayAdInfo>? = null
    private var trackingJob: Job? = null
    private var adInfoSelectorJob: Job? = null
    private var adInfoCheckJob: Job? = null
    private var adInfoChanged = AtomicBoolean(false)

    /**
     * Stores the ad info reported by the SDK and continues the flow with it.
     */
    fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
        adInfoChanged.set(true)
        adInfoRef = WeakReference(adInfo)
        selectAdInfoAndContinueFlow()
    }

    fun launchAdInfoCheckWithDelay() {
        adInfoSelectorJob = coroutineScope.launch {
            delay(
                config?.getJsonMd()?.seconds ?: 3.seconds
            )

            ensureActive() // Check if still active after delay

            // onAdInfoChanged already selected and continued the flow, so this would repeat it.
            if (adInfoChanged.get()) {
                MibeFenLogger.logWarning("onAdInfoChangedWasCalled, so stopping adInfoSelectorJob!")
            } else {
                selectAdInfoAndContinueFlow()
            }
        }
    }


    /**
     * Starts tracking the given bid object. When tracking ends without being cancelled
     * and no ad info change was reported, a delayed ad info check is launched.
     */
    fun startTracking(bidObject: Any?, adInfo: LevelPlayAdInfo) {
        cancelJobs()
        // Reset so the delayed check below runs only if no change is reported during this tracking
        // run.
        adInfoChanged.set(false)
        adInfoRef = WeakReference(adInfo)

        coroutineScope.launch {
            if (bidObject == null) {
                selectAdInfoAndContinueFlow()
            } else {
                trackBidding(bidObject)
            }
        }.also { trackingJob = it }.invokeOnCompletion {
            // A timeout ends with TimeoutCancellationException, a CancellationException. So only
            // normal completion or a non-cancellation failure launches the delayed check.
            if (it !is CancellationException) {
                if (!adInfoChanged.get()) {
                    launchAdInfoCheckWithDelay()
                }
            }
        }
    }

    /**
     * Cancels all ongoing jobs and clears adInfo reference.
     */
    fun cancelJobs() {
        adInfoCheckJob?.cancel()
        adInfoCheckJob = null
        adInfoSelectorJob?.cancel()
        adInfoSelectorJob = null
        trackingJob?.cancel()
        trackingJob = null
        adInfoRef?.clear()
        adInfoRef = null
    }

    /**
     * Processes the stored ad info as the winner, if it is still available.
     */
    fun selectAdInfoAndContinueFlow() {
        // Read the ad before cancelJobs(), which clears adInfoRef. If the info was never set or
        // has been garbage-collected, nothing is processed.
        val ad = adInfoRef?.get() ?: return
        // When this runs inside trackingJob or adInfoSelectorJob, it cancels that same job. This
        // stops trackingJob's completion handler from launching another delayed check.
        cancelJobs()
        adInfoCheckJob =
            coroutineScope.launch { processWinnerAdNetwork(ad, isActive) }
    }

    /**
     * Polls the network decision list until it is empty, the scope is no longer active
     * or the timeout expires.
     */
    private suspend fun trackBidding(bidObject: Any) {
        // On expiry this throws TimeoutCancellationException. The fallback limit is 30 seconds.
        withTimeout(
            config?.getMd()?.seconds ?: 30.seconds
        ) {
            val cls = MediatorRegistry.adapterClass
            val networkDecision = cls?.let {
                ReflectionHelper.findObject(
                    CacheType.LEVELPLAY_NETWORK_DECISION_CLASS,
                    cls,
                    bidObject,
                    config?.networkDecisionObj?.md ?: 6
                )
            }
            // Starts true so the list is checked at least once.
            var isListNotEmpty = true
            while (isActive && isListNotEmpty) {
                val adapterName = MediatorRegistry.adapterName ?: "d"
                val adnv2Field = ReflectionHelper.getFieldValue(networkDecision, adapterName)
                val adnv2Arrays = ReflectionHelper.getFieldValue(adnv2Field, 2)
                // A null or non-List value counts as empty and ends polling.
                isListNotEmpty = (adnv2Arrays as? List<*>)?.isNotEmpty() == true

                // delay takes milliseconds, so the fallback polls every 50 ms.
                delay(config?.getVastMd()?.toLong() ?: 50)
            }
        }
    }

    /**
     * Checks whether a new adInfo is from the same network.
     */
    fun isSameAdNetwork(adInfo: LevelPlayAdInfo): Boolean {
        return adInfoRef?.get()?.let { adInfo.getAdNetwork() == it.getAdNetwork() } == true
    }
}
