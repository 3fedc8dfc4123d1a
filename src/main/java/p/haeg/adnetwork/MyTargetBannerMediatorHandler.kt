/*
 * Sits between a MyTargetView and the listener the app set on it. The view's listener is saved as
 * clientListener and replaced by internalListener, which updates MibeFen state before forwarding
 * each callback. On load, it builds AdInfo2 data and creates a MyTargetBannerAdapter2 in a
 * coroutine, and only then notifies the app on the main dispatcher. On show, it blocks the state
 * manager and attaches the adapter.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.my.target.ads.MyTargetView
import com.my.target.common.models.IAdLoadingError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

internal class MyTargetBannerMediatorHandler(val mediationParams: MediationParams) : AdHandler3<MyTargetView>(mediationParams) {

    private var clientListener: MyTargetView.MyTargetViewListener? = null
    var internalListener: MyTargetView.MyTargetViewListener = getInternalAdListener()

    init {
        initialize()
    }

    private fun getInternalAdListener() = object : MyTargetView.MyTargetViewListener {

        override fun onClick(ad: MyTargetView) {
            adNetworkHandler?.onAdClicked()
            clientListener?.onClick(ad)
        }

        override fun onLoad(ad: MyTargetView) {
            try {
                clearState()
                adWeakRef = WeakReference(ad)
                val data =
                    createAdData(
                        ad,
                        null,
                        null
                    ).apply {
                        selectedSdk = AdSdk.MYTARGET
                    }

                // If lifecycleToken is null, the launch is skipped and the client never receives
                // onLoad.
                lifecycleToken?.launch {
                    val params = createRequest(ad, data, "MyTargetMediationAdapter")
                    adNetworkHandler = MyTargetBannerAdapter2(params)

                    adNetworkHandler?.onAdLoaded(ad)
                    withContext(Dispatchers.Main) {
                        clientListener?.onLoad(ad)
                    }
                }

            } catch (e: Exception) {
                MibeFenLogger.logException(e)
                clientListener?.onLoad(ad)
            }
        }

        override fun onNoAd(error: IAdLoadingError, ad: MyTargetView) {
            clientListener?.onNoAd(error, ad)
        }

        override fun onShow(ad: MyTargetView) {
            adStateManager.block()
            adNetworkHandler?.attach(adWeakRef?.get())
            clientListener?.onShow(ad)
        }

    }

    override fun setupListeners() {
        // The listener is read from the view here; if prepareAd ran first, this would capture
        // internalListener itself.
        clientListener = adWeakRef.get()?.listener
    }

    override fun prepareAd() {
        val ad = adWeakRef.get() ?: return
        ad.listener = internalListener
    }

    override fun getListener(): Any {
        return internalListener
    }

    fun createAdData(adObject: MyTargetView, placementId: String?, extras: Any?): AdInfo2 {
        // adUnitId becomes the runtime class's simple name, for example "MyTargetView" for a plain
        // instance, and the returned AdInfo2 reads it back.
        this@MyTargetBannerMediatorHandler.adUnitId = adObject.javaClass.simpleName
        return AdInfo2(
            AdSdk.MYTARGET,
            adObject,
            AdFormat.BANNER,
            adUnitId
        )
    }

}
