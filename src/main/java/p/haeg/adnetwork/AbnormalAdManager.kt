package p.haeg.adnetwork

import com.mibefen.sdk.network.endpoints.AbnormalAdEndpoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal object AbnormalAdManager {
    /**
     * Store of the abnormal ads waiting to be sent.
     */
    private val handler by lazy {AbNormalAdTracker.getInstance()}
    /**
     * Loads stored abnormal ads and sends them on the provided dispatcher.
     * The function fetches abnormal ads, sends them to the server, and handles the server's response.
     * Depending on the server's response, the corresponding abnormal ads are either deleted or processed further.
     */
    internal fun sendData(
        dispatcher: CoroutineDispatcher,
    ) {
        ScopeProvider.getSharedScope().launch(dispatcher) {
            // Starts true so the first batch is always loaded; after that the store's flag
            // decides.
            var loopAgain = true
            while (isActive && loopAgain) {
                val ads = handler.loadAbnormalAds()
                // An empty batch ends the job whatever the flag says.
                if (ads.second.isEmpty()) break
                loopAgain = ads.first
                // A batch is deleted only on SUCCESS, so ads that were not sent stay stored.
                requestWithCallback(AbnormalAdEndpoint<Any>(ads.second)) { type, _, _ ->
                    when (type) {
                        CallbackResult.SUCCESS -> handler.deleteAdsInRange(ads.second)
                        // On failure the loop runs again and reloads from the store.
                        CallbackResult.FAILURE -> loopAgain = true
                        CallbackResult.FAILURE_AND_STOP -> {
                            // Cancels the launched coroutine, so the isActive check ends the loop.
                            cancel()
                        }

                        else -> null
                    }
                }
            }
        }
    }

    /**
     * Updates the return-to-app timestamp for abnormal ad tracking using a specified dispatcher.
     * Defaults to using Dispatchers.Default if no dispatcher is specified.
     */
    internal fun updateReturnToAppTimestamp(
        timestamp: Long,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ) {
        // The store update runs on the given dispatcher, not the caller's thread.
        ScopeProvider.getSharedScope().launch(dispatcher) {
            handler.markKilled(timestamp)
        }
    }
}
