/*
 * Bundles the state one mediated ad carries through the adapters: its verification handler,
 * mediator data, event bus, and optional listener and bidding, plus view, holder, renderer and
 * status fields filled in later. The ad object is held only through a weak reference, which
 * setAdReference replaces, so adReference can return null once the ad is collected. destroy clears
 * the mediator data, the reference and the renderer, then cancels coroutineScope, so work launched
 * on that scope stops.
 */
package p.haeg.adnetwork

import android.view.ViewGroup
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding
import com.mibefen.sdk.engine.listeners.AHListener
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

class AdNetworkParams(
    val adUnitParams: AdVerificationHandler?,
    val mediatorData: AdInfo2,
    adObject: Any?,
    val eventBus: EventBus,
    val listener: AHListener? = null,
    val bidding: InAppBidding? = null
) {
    var adViewContainer: ViewGroup? = null
    var adHolder: AdData2<*>? = null
    var isPaused: Boolean = false
    var isReady: Boolean = false
    var mediatedObject: Any? = null
    var renderer: ScarBiddingRedirectData? = null
    val coroutineScope: CoroutineScope = ScopeProvider.getMainScope()
    /**
     * Weak so that these params never keep the ad object alive on their own.
     */
    private var adReferenceRef: WeakReference<Any?> = WeakReference(adObject)

    val adReference: Any?
        get() = adReferenceRef.get()

    fun setAdReference(adView: Any) {
        adReferenceRef = WeakReference(adView)

    }

    fun hasBidding(): Boolean = bidding != null

    /**
     * True only when a handler exists and it returns an event listener, so a handler without a
     * listener counts as absent.
     */
    fun hasAdUnitParams(): Boolean = adUnitParams?.getEventListener() != null

    fun hasRenderer(): Boolean = renderer != null

    fun destroy() {
        mediatorData.clear()
        adReferenceRef.clear()
        adHolder = null
        renderer?.clearRawTag()
        renderer = null
        // The scope is cancelled last, after the references are cleared.
        ScopeProvider.cancelScope(coroutineScope)
    }

    var sessionTag: String = ""

    companion object {
        /**
         * Builds a placeholder with an empty handler, a banner AdInfo2 for AdSdk.NONE, no ad
         * object and a fresh event bus.
         */
        fun createDefault(): AdNetworkParams {
            return AdNetworkParams(
                AdVerificationHandler(),
                AdInfo2(AdSdk.NONE, Any(), AdFormat.BANNER),
                null,
                EventBus(ScopeProvider.getMainScope())
            )
        }
    }
}
