/*
 * Supplies the cached ad holder with the ad object, mapper output and pause state for an ad served
 * through IronSource LevelPlay or MAX mediation. createOwner branches on the mediator SDK. For MAX
 * it keeps the ad reference and stores any bid response as the mediated object. For LevelPlay or
 * IronSource bidding instances it digs the loaded adapter wrapper out of the SDK's internal map
 * and stores that wrapper's server data. isPaused is set true only for a MAX bid response or a
 * bidding instance.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData

class IronSourceLevelPlayAdapter(
    private val adNetworkParams: AdNetworkParams
) : CachedAdHolder() {

    private var dataSource: AdResponseMapper? = NetworkAdapterFactory()

    init {
        // Starts owner resolution from the constructor. adNetworkParams and dataSource are
        // initialised before this block, so createOwner and createPrimaryCache can read them.
        getOwnerRef()
    }

    override fun createPrimaryCache(): AdHandler2? = dataSource?.map(createParams())
    override fun createOwner(): Any? = when (createParams().mediatorData.adSdk) {
        AdSdk.MAX -> getMaxAd()
        AdSdk.LEVELPLAY, AdSdk.IRONSOURCE  -> getLevelPlayAd()
        else -> createParams().adReference
    }

    override fun createSecondaryCache() = null
    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun reset() {
        dataSource = null
        super.reset()
    }

    private fun getLevelPlayAd(): Any? {
        // Non-bidding instances get no owner object and are left unpaused. Bidding instances are
        // paused even when the lookup below finds nothing.
        return if (LevelPlayAdapterHelper.isBiddingInstance(createParams().adReference)) {
            createParams().isPaused = true
            val adObj = getIronSourceAd()
            createParams().mediatedObject = extractServerData(adObj)
            adObj
        }else {
            createParams().isPaused = false
            null
        }
    }

    private fun getMaxAd(): Any? {
        val maxResponse = MaxBidHelper.getBidResponse(createParams().adReference)
        maxResponse?.let {
            createParams().isPaused = true
            createParams().mediatedObject = it
        } ?: run {
            createParams().isPaused = false
            createParams().mediatedObject = null
        }
        return createParams().adReference
    }

    private fun getIronSourceAd(): Any? {
        // Returns null when the IronSource adapter wrapper class is absent, so the reflective
        // lookups below never run without that SDK.
        if(!MediationUtils.isClassAvailableCached("com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseWrapper")) {
            return null
        }
        val levelPlayAdInfo = LevelPlayAdapterHelper.toLevelPlayAdInfo(createParams().adReference)
        val adId = levelPlayAdInfo?.getAdId() ?: return null
        val adResponse = AdDataFetcher.fetch(
            null,
            LevelPlayAdapterHelper.resolveAdObject(),
            adId,
            0
        )
        // Keeps the first map entry whose key contains both the ad id and the rewarded-video
        // instance marker and whose value reports a successful load. It then unwraps that value's
        // adapter wrapper data.
        return adResponse?.parent?.let { response ->
            (response as Map<*, *>)
                .asSequence()
                .filter { (key, value) ->
                    key.toString().contains(adId) && key.toString().contains("rewardedVideo-UnityAds") && LevelPlayAdapterHelper.isLoadedSuccessfully(
                        value
                    )
                }
                .toList()
                .firstOrNull()
                ?.value
                ?.let { adObj ->
                    LevelPlayAdapterHelper.getAdapterWrapperData(adObj)
                }

        }
    }

    private fun extractServerData(adData: Any?): String? {
        if (!MediationUtils.isClassAvailableCached("com.ironsource.mediationsdk.adunit.adapter.utility.AdData")) {
            return null
        }
        // Finds a field of type AdData inside the adapter object and returns its serverData
        // string.
        val dataObj = ReflectionHelper.findFieldOfType(
            AdData::class.java,
            adData,
            0
        )
        return dataObj?.serverData
    }
}
