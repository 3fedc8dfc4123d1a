/*
 * Wraps a Yandex banner so that each BannerAdEventListener event goes first to this class's
 * ad-network handler and then on to the listener the app supplied. On load, a coroutine builds the
 * network adapter from a request describing the banner and stores its shared handler. The external
 * onAdLoaded is sent on the main thread only after that job ends. Clicks, leaving the app and
 * returning to it update the handler before they are forwarded.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class YandexBannerAdapter3(
    mediationParams: MediationParams,
) : AdHandler3<BannerAdView>(mediationParams) {

    /**
     * It is read once in init and is null when adListener is not a BannerAdEventListener, so every
     * forward below does nothing.
     */
    private var externalListener: BannerAdEventListener? = null

    init {
        externalListener = mediationParams.adListener as? BannerAdEventListener
        initialize()
    }

    override fun getListener(): BannerAdEventListener? {
        return internalListener
    }

    /**
     * Kotlin runs initializers in declaration order, so this is assigned after the init block;
     * getListener returns null until then.
     */
    private val internalListener: BannerAdEventListener = object : BannerAdEventListener {
        override fun onAdLoaded() {
            clearState()

            // The banner must still be referenced, because the `!!` here and in createAdInfo
            // throws if the weak reference has been cleared.
            val adInfo = createAdInfo(adWeakRef.get(), null, null)
            createRequest(
                adWeakRef.get()!!,
                adInfo,
                "YandexMediationAdapter"
            ).let { request ->
                request.coroutineScope.launch {
                    adLoader = AdNetworkHandlerFactory.createAdapter(request)
                    // When this returns early, adNetworkHandler keeps its previous value, but the
                    // completion handler below still runs.
                    if (reportMissingLoader(adLoader, AdFormat.BANNER)) return@launch

                    adNetworkHandler = adLoader.sharedParamsCache

                    adNetworkHandler?.onAdLoaded(adLoader.owner)
                }.invokeOnCompletion {
                    ScopeProvider.getSharedScope().launch(Dispatchers.Main) {
                        externalListener?.onAdLoaded()
                    }
                }
            }
        }

        override fun onAdFailedToLoad(error: AdRequestError) {
            MibeFenLogger.logConfig("Yandex onAdFailedToShow")
            externalListener?.onAdFailedToLoad(error)
        }

        override fun onAdClicked() {
            adNetworkHandler?.onAdClicked()
            MibeFenLogger.logConfig("Yandex onAdClicked")
            externalListener?.onAdClicked()
        }

        override fun onLeftApplication() {
            // Leaving the application is reported to the handler as an ad close.
            adNetworkHandler?.onAdClosed()
            MibeFenLogger.logConfig("Yandex onLeftApplication")
            externalListener?.onLeftApplication()
        }

        override fun onReturnedToApplication() {
            // Returning to the app attaches the current banner to the handler again.
            adNetworkHandler?.attach(adWeakRef.get())
            MibeFenLogger.logConfig("Yandex onLeftApplication")
            externalListener?.onReturnedToApplication()
        }

        override fun onImpression(impressionData: ImpressionData?) {
            MibeFenLogger.logConfig("Yandex onAdImpression")
            externalListener?.onImpression(impressionData)
        }
    }

    override fun setupListeners() {
       /*no op*/
    }

    override fun prepareAd() {
        /*no op*/
    }

    fun createAdInfo(
        banner: BannerAdView?, data: String?, placementId: Any?,
    ): AdInfo2 {
        // Each call overwrites the adUnitId field with a fixed value. data and placementId are
        // ignored, and banner must be non-null.
        adUnitId = "demo-banner-yandex"
        return AdInfo2(
            AdSdk.YANDEX,
            banner!!,
            AdFormat.BANNER,
            adUnitId
        )
    }
}
