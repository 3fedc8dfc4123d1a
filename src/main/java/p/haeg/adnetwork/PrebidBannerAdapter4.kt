/*
 * Puts its own BannerViewListener on a Prebid BannerView and keeps the listener the app had set,
 * read by reflection. Each callback is forwarded to that app listener. On load it clears state,
 * then looks for a BannerEventHandler inside the view. If that handler holds an embedded banner,
 * the load goes to a GamBannerAdapter. Otherwise this adapter builds ad info with the bid sizes,
 * loads it and notifies the shared params handler. The display callback attaches the view to
 * adNetworkHandler before the app listener hears of it.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.prebid.mobile.api.exceptions.AdException
import org.prebid.mobile.api.rendering.BannerView
import org.prebid.mobile.api.rendering.listeners.BannerViewListener
import org.prebid.mobile.rendering.bidding.interfaces.BannerEventHandler

internal class PrebidBannerAdapter4(
    private val mediationParams: MediationParams
) : AdHandler3<BannerView>(mediationParams) {

    private lateinit var internalAdListener: BannerViewListener
    private var externalListener: BannerViewListener? = null

    /**
     * The internal listener is created before initialize, because prepareAd only installs it once
     * it is initialized.
     */
    init {
        createInternalListener()
        initialize()
    }

    /**
     * Searches the whole class hierarchy for the bannerViewListener field. A value of another type
     * leaves externalListener null, and a reflection failure is logged as a missing listener.
     */
    override fun setupListeners() {
        try {
            adWeakRef.get()?.let { adView ->
                val listener = ReflectionUtils.getFieldValue(
                    adView,
                    ReflectionUtils.findFieldInHierarchy(adView.javaClass, "bannerViewListener")
                )
                externalListener = listener as? BannerViewListener
            }
        } catch (e: Exception) {
            AdLogger.logEventWithName(
                ErrorType.MISSING_AD_LISTENER,
                "BannerViewListener",
                "Missing Prebid BannerViewListener"
            )
            MibeFenLogger.logException(e)
        }
    }

    /**
     * This overwrites the view's listener, so externalListener is the only path back to the app's
     * callbacks.
     */
    override fun prepareAd() {
        if (::internalAdListener.isInitialized) {
            adWeakRef.get()?.setBannerListener(internalAdListener)
        }
    }

    private fun createInternalListener() {
        internalAdListener = object : BannerViewListener {

            override fun onAdClicked(bannerView: BannerView) {
                externalListener?.onAdClicked(bannerView)
            }

            override fun onAdClosed(bannerView: BannerView) {
                externalListener?.onAdClosed(bannerView)
            }

            override fun onAdDisplayed(attachedView: BannerView) {
                adNetworkHandler?.attach(attachedView)
                externalListener?.onAdDisplayed(attachedView)
            }

            override fun onAdFailed(bannerView: BannerView, exception: AdException) {
                externalListener?.onAdFailed(bannerView, exception)
            }

            override fun onAdLoaded(bannerView: BannerView) {
                clearState()
                handleBannerObject(bannerView)
            }

        }
    }

    override fun getListener(): BannerViewListener {
        return internalAdListener
    }

    /**
     * Building the info also records adUnitId on this adapter.
     */
    fun createAdInstance(adObject: BannerView, adUnitId: String?, args: Any?): AdInfo2 {
        this.adUnitId = adUnitId
        return AdInfo2(
            AdSdk.PREBID, adObject,
            AdFormat.BANNER, adUnitId
        )
    }

    /**
     * A null view stops after PayloadBuilder.build. If no BannerEventHandler or no embeddedBanner
     * field is found, neither load path runs, but the app listener is still told of the load.
     */
    fun handleBannerObject(bannerView: Any?) {
        PayloadBuilder.build()
        if (bannerView != null) {
            ReflectionHelper.findObject(BannerEventHandler::class.java, bannerView, 0)?.let {
                ReflectionUtils.findFieldInHierarchy(it.javaClass, "embeddedBanner")?.apply {
                    isAccessible = true
                    get(it)?.let { extractedAd ->
                        GamBannerAdapter(mediationParams).onAdLoaded(extractedAd)
                    } ?: onPrebidAdLoaded(bannerView as BannerView, it)
                }
            }
            externalListener?.onAdLoaded(bannerView as BannerView)
        }
    }

    /**
     * With a single configured size, first and last pass the same size to BannerSize. The loader's
     * shared params become adNetworkHandler, which later receives attach from onAdDisplayed. This
     * step is skipped when reportMissingLoader returns true.
     */
    fun onPrebidAdLoaded(view: BannerView, eventHandler: BannerEventHandler) {
        ReflectionAdHelper.getGamAdUnitId(eventHandler).let { adUnitId ->
            val adInfo = createAdInstance(view, adUnitId, null).apply {
                val bidSizes = view.bidResponse.adUnitConfiguration.sizes
                val bannerSize = BannerSize(AdFormat.BANNER, bidSizes.first(), bidSizes.last())
                setAdSize(bannerSize)
            }
            loadWithRetry(view, adInfo, "PrebidBannerAdapter")
            if (!reportMissingLoader(adLoader, AdFormat.BANNER)) {
                adLoader?.let { loader ->
                    val sharedParams = loader.sharedParamsCache
                    adNetworkHandler = sharedParams
                    sharedParams?.onAdLoaded(loader.owner)
                }
            }
        }
    }

}
