/*
 * Wraps an OnPaidEventListener so each paid event becomes a revenue JSON, sent to the delegate or,
 * without one, published on the analytics bus, and is then forwarded to the wrapped listener on
 * the main thread. The wrapped listener is fetched once from listenerProvider, and init then hands
 * this wrapper to onRevenueCallback. Without a delegate, once the launched forwarding completes,
 * the callback receives the wrapped listener and release clears every reference.
 */
package p.haeg.adnetwork

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class GooglePaidEventListener(
    private var listenerProvider: (() -> OnPaidEventListener?)?,
    private var onRevenueCallback: ((OnPaidEventListener?) -> Unit)?,
    private val scope: CoroutineScope?,
    private var analytics: EventBus?,
    private var delegate: AdNetworkAndRevenueSyncer? = null
) : OnPaidEventListener {

    private var paidListener: OnPaidEventListener? = listenerProvider?.invoke()

    override fun onPaidEvent(adValue: AdValue) {
        runSafely {
            val rev = JSONObject()
            // Converts micros to units, so 1_250_000 becomes 1.25.
            rev.put("revenue", adValue.valueMicros / 1000000.0)
            rev.put("currency", adValue.currencyCode)
            rev.put("precision", adValue.precisionType.toString())
            if (delegate != null) {
                delegate?.onRevenueReceived(rev)
            } else {
                analytics?.publish(AdEvent.ON_REVENUE_EXTRACTED, rev)
            }
            return@runSafely scope?.launch(Dispatchers.Main) {
                paidListener?.onPaidEvent(adValue)
            }?.invokeOnCompletion {
                if (delegate == null) {
                    onRevenueCallback?.invoke(paidListener)
                    release()
                }
            }
        }
    }

    fun setActive(available: Boolean) {
        delegate?.setNetworkReady(available)
    }

    fun release() {
        listenerProvider = null
        onRevenueCallback = null
        paidListener = null
        analytics = null
        delegate?.stopListening()
        delegate = null
    }

    init {
        onRevenueCallback?.invoke(this)
    }
}
