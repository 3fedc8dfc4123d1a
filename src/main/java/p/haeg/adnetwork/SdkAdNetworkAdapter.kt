/*
 * Holds an interstitial ad through CachedAdHolder and records in the shared params whether server
 * bid data exists for the ad. The constructor calls getOwnerRef, and createOwner resolves the
 * owner per mediator SDK. For LevelPlay and IronSource, createOwner searches server data by zone
 * or by ad unit; for MAX, it asks MaxBidHelper. In each case the outcome sets isPaused and
 * mediatedObject. The primary cache maps these params through InterstitialAdapterFactory2.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

class SdkAdNetworkAdapter(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    /**
     * Declared above init, so it is set before getOwnerRef() runs; reset clears it, and the primary
     * cache is then null.
     */
    private var mediationAdapter: AdResponseMapper? = InterstitialAdapterFactory2()

    init {
        getOwnerRef()
    }

    override fun createPrimaryCache(): AdHandler2? {
        return mediationAdapter?.map(createParams())
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

    override fun createOwner(): Any? {
        return when (adNetworkParams.mediatorData.adSdk) {
            // For IronSource and LevelPlay, getZoneAd only updates the params and always returns
            // null as the owner.
            AdSdk.IRONSOURCE, AdSdk.LEVELPLAY -> getZoneAd()
            // MAX keeps the ad reference as its owner after recording its bid response.
            AdSdk.MAX -> handleMaxAd()
            else -> adNetworkParams.adReference
        }
    }

    override fun createParams(): AdNetworkParams = adNetworkParams

    override fun reset() {
        mediationAdapter = null
        super.reset()
    }

    private fun handleMaxAd(): Any? {
        // A non-null bid response marks the params paused and stores the response as
        // mediatedObject. A null response clears both, so data from an earlier call does not
        // remain.
        val serverData = MaxBidHelper.getBidResponse(adNetworkParams.adReference)
        if (serverData != null) {
            adNetworkParams.isPaused = true
            adNetworkParams.mediatedObject = serverData
        } else {
            adNetworkParams.isPaused = false
            adNetworkParams.mediatedObject = null
        }
        return adNetworkParams.adReference
    }

    private fun loadWithZoneId(): Any? {
        return runSafely {
            // The value named isPaused holds the server data whose zoneId passes isCorrectAdData;
            // any non-null value marks the params paused.
            val isPaused =
                LevelPlayAdapterHelper.findServerDataForAd(
                    adNetworkParams.adReference,
                    "zoneId",
                    ::isCorrectAdData
                )
            if (isPaused != null) {
                adNetworkParams.isPaused = true
                adNetworkParams.mediatedObject = isPaused
            } else {
                adNetworkParams.isPaused = false
                adNetworkParams.mediatedObject = null
            }
            // The block yields null, so this path gives a null owner whether or not data was
            // found.
            null
        }
    }

    private fun loadWithDefaultZone(): Any? {
        return runSafely {
            // Looks up server data using the mediator's ad unit id, and records the outcome the
            // same way as loadWithZoneId.
            val isPaused = LevelPlayAdapterHelper.getServerDataIfBidding(
                adNetworkParams.adReference,
                adNetworkParams.mediatorData.adUnitId
            )
            if (isPaused != null) {
                adNetworkParams.isPaused = true
                adNetworkParams.mediatedObject = isPaused
            } else {
                adNetworkParams.isPaused = false
                adNetworkParams.mediatedObject = null
            }
            null
        }
    }

    private fun isCorrectAdData(value: String?): Boolean {
        // Accepts a value equal to either the ad unit id or the mediation unit id. A null value
        // matches only when one of those ids is null.
        return (value == adNetworkParams.mediatorData.adUnitId
                || value == adNetworkParams.mediatorData.mediationUnitId)
    }

    private fun getZoneAd(): Any? {
        // LevelPlay interstitials are matched by zone id, and all other ads go through the
        // default-zone lookup.
        return if (LevelPlayAdapterHelper.isLevelPlayInterstitial(adNetworkParams.adReference)) {
            loadWithZoneId()
        } else {
            loadWithDefaultZone()
        }
    }
}
