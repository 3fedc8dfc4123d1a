/*
 * Relays a Pangle banner load to the publisher's load listener taken from the mediation params.
 * Errors pass straight through. A successful load stores the banner weakly, hooks an interaction
 * listener and builds its AdInfo2. Then, inside lifecycleToken, it creates a PangleBannerAdapter2,
 * which also receives the banner's clicks, shows and dismissals.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class PangleBannerMediatorHandler(
    mediationParams: MediationParams
) : AdHandler3<PAGBannerAd>(mediationParams) {

    /**
     * Unchecked cast: construction throws ClassCastException unless the listener in the params is
     * a PAGBannerAdLoadListener.
     */
    private var adLoadListener = mediationParams.adListener as PAGBannerAdLoadListener

    init {
        initialize()
    }

    override fun setupListeners() {
    }

    override fun getListener(): PAGBannerAdLoadListener {
        return localAdListener
    }

    private val localAdListener = object : PAGBannerAdLoadListener {
        override fun onError(code: Int, message: String) {
            adLoadListener.onError(code, message)
        }

        override fun onAdLoaded(bannerAd: PAGBannerAd) {
            clearState()
            // The banner is held weakly so the handler does not keep it alive. If it has been
            // collected, onAdShowed attaches null.
            adWeakRef = WeakReference(bannerAd)
            bannerAd.setAdInteractionListener(interactionListener)
            // This must come after the line above, because createAdInfo reads tag_id from
            // adWeakRef rather than from its argument.
            val adInfo = createAdInfo(bannerAd, null, null)
            adInfo.selectedSdk = AdSdk.PANGLE
            // Builds the adapter off the caller's thread. The publisher hears onAdLoaded only
            // after the adapter has processed the banner, and only if lifecycleToken is set.
            lifecycleToken?.launch {
                adNetworkHandler =
                    PangleBannerAdapter2(
                        AdNetworkParams(
                            adStateManager,
                            adInfo,
                            bannerAd,
                            adScheduler,
                            ahListener
                        )
                    )
                adNetworkHandler?.onAdLoaded(bannerAd)
                withContext(Dispatchers.Main) {
                    adLoadListener.onAdLoaded(bannerAd)
                }
            }
        }
    }

    private val interactionListener = object : PAGBannerAdInteractionListener {

        override fun onAdClicked() {
            adNetworkHandler?.onAdClicked()
        }

        override fun onAdShowed() {
            adNetworkHandler?.attach(adWeakRef?.get())
        }

        override fun onAdDismissed() {
            adNetworkHandler?.onAdClosed()
        }

    }

    override fun prepareAd() {
        // nothing
    }

    fun createAdInfo(
        ad: PAGBannerAd?,
        tagId: String?,
        placementName: Any?
    ): AdInfo2 {
        // tagId and placementName are ignored. A null ad becomes a bare Any() placeholder. The tag
        // id is null unless mediaExtraInfo maps tag_id to a String.
        return AdInfo2(AdSdk.PANGLE, ad ?: Any(), AdFormat.BANNER, adWeakRef?.get()?.mediaExtraInfo?.get("tag_id") as? String)
    }

}
