package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import sg.bigo.ads.api.BannerAd

internal class BigoMediationHandler(val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createOwner(): Any? {
        // MAX reads the BannerAd straight from the ad reference. GAM and AdMob reach it through
        // the mediator's CustomEventAdapter. Other mediators use the ad reference itself.
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.MAX -> {
                getDirectBannerAd()
            }
            AdSdk.GAM, AdSdk.ADMOB -> {
                getMediatorAdObject()
            }
            else -> adNetworkParams.adReference
        }
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun createPrimaryCache(): BigoBannerAdapter {
        return BigoBannerAdapter(createParams())
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

    /**
     * Retrieves via reflection the Bigo BannerAd held by the mediator's CustomEventAdapter.
     *
     * @return The BannerAd instance if found and accessible, null otherwise
     */
    private fun getMediatorAdObject(): Any? {
        // Checking the class first means the BannerAd class reference below is only reached when
        // the Bigo SDK is present.
        if(!MediationUtils.isClassAvailableCached("sg.bigo.ads.api.BannerAd")){
            MibeFenLogger.logSevere("Bigo class [sg.bigo.ads.api.BannerAd] does not exists, please check!")
            return null
        }

        val bigoConfig = getBigoConfig()

        // The lookup has two steps. The CustomEventAdapter is found in the ad reference with the
        // mediator md, then the BannerAd is found inside it with the banner md.
        val customEventAdapter = ReflectionHelper.createAdObject(
            AdEventType.BIGO_MEDIATOR_OBJECT,
            CustomEventAdapter::class.java,
            adNetworkParams.adReference,
            bigoConfig.mediatorObject.md
        ) ?: return null

        return ReflectionHelper.createAdObject(
            AdEventType.BIGO_BANNER_OBJECT,
            BannerAd::class.java,
            customEventAdapter,
            bigoConfig.obj.md
        )
    }

    /**
     * Retrieves via reflection the Bigo BannerAd held by the ad reference.
     *
     * @return The BannerAd instance or null if it is not found
     */
    private fun getDirectBannerAd(): Any? {
        // Bidding data is announced before the class check, so it goes out even when the Bigo SDK
        // is absent.
        BiddingDataReporter.reportBiddingData(adNetworkParams)
        if(!MediationUtils.isClassAvailableCached("sg.bigo.ads.api.BannerAd")) {
            return null
        }

        return ReflectionHelper.createAdObject(
            AdEventType.BIGO_BANNER_OBJECT,
            BannerAd::class.java,
            adNetworkParams.adReference,
            getBigoConfig().obj.md
        )
    }

    /**
     * The cast throws if the banner config is not a BannerMediatorData.
     */
    private fun getBigoConfig() =
        AdNetworkManager.getInstance()
            .getAdapter(AdSdk.BIGO_ADS, AdFormat.BANNER) as BannerMediatorData
}
