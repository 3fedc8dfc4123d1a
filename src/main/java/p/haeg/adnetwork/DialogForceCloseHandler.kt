/*
 * Closes a Prebid rendering dialog when the event bus publishes AFTER_AD_FORCE_CLOSED. The
 * constructor subscribes, the handler calls the dialog's handleCloseClick method on the main
 * dispatcher, and unregister removes the subscription.
 */
package p.haeg.adnetwork

import android.app.Dialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.prebid.mobile.rendering.interstitial.AdBaseDialog

class DialogForceCloseHandler(private val adNetworkParams: AdNetworkParams) {

    init {
        adNetworkParams.eventBus.subscribe(AdEvent.AFTER_AD_FORCE_CLOSED, ::afterAdForceClosed)
    }

    /**
     * A null dialog is ignored. A failed method lookup or a failed invoke is caught and dropped,
     * including the case where the dialog is not an AdBaseDialog.
     */
    private fun afterAdForceClosed(dialog: Dialog?) {
        dialog?.let {
            try {
                // handleCloseClick is not public, so it is invoked through reflection
                val method = AdBaseDialog::class.java.getDeclaredMethod("handleCloseClick")
                method.isAccessible = true
                // The close runs on Main because the dialog's views must be touched on the main
                // thread.
                adNetworkParams.coroutineScope.launch(Dispatchers.Main) {
                    try {
                        method.invoke(dialog)
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    fun unregister() {
        adNetworkParams.eventBus.unsubscribe(AdEvent.AFTER_AD_FORCE_CLOSED, ::afterAdForceClosed)
    }
}
