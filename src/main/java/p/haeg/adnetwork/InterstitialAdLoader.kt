/*
 * Interstitial time limit that keeps the superclass callback only when a positive preload time is
 * recorded for the network.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.CoroutineScope

class InterstitialAdLoader(
    eventBus: EventBus?,
    coroutineScope: CoroutineScope,
    mediation: AdSdk,
    adNetwork: AdSdk,
    classNameList: List<String>,
    cacheError: (() -> Any?)?,
) : FullscreenAdTimeLimit(
    eventBus,
    coroutineScope,
    mediation,
    adNetwork,
    AdFormat.INTERSTITIAL,
    classNameList,
    cacheError
) {

    override fun create(onDoneCallback: () -> Unit): OneShotCallback? {
        // also is inline, so the returns inside it leave create itself. With a stored time of 3000
        // and fcMinTime of 5000, timeLimit becomes 5000 when the A/B time limit is off and 3000
        // when it is on. A missing map or entry gives 0, and create returns null.
        return super.create(onDoneCallback)?.also {
            val map = SdkCore.sessionTracker.interstitialAds
            var timeToFinishPreloadScreen = map?.get(adNetwork)?.toLong() ?: 0L

            val checkTimeDisableBlurForABTesting = ConfigRegistry.abTestingConfig.isTimeLimitEnabled(AdFormat.INTERSTITIAL)
            val additionalTime = if (checkTimeDisableBlurForABTesting) 0L else dispatcher.fcMinTime

            if (timeToFinishPreloadScreen > 0) {
                maxOf(timeToFinishPreloadScreen, additionalTime).let { timeToFinishPreloadScreen = it }
                timeLimit = timeToFinishPreloadScreen
                if (timeLimit > 0) {
                    return it
                }
            }
            return null
        }
    }

}
