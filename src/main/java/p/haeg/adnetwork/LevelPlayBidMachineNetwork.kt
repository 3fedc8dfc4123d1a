package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * BidMachine rewarded ads: the handler comes from BidMachineRewardedFactory. For AdMob, GAM and
 * MAX the owner is the BidMachine ad inside the mediator's object; otherwise the ad reference.
 */
internal class LevelPlayBidMachineNetwork(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createPrimaryCache(): AdHandler2? {
        return BidMachineRewardedFactory().create(adNetworkParams)
    }

    override fun createSecondaryCache(): Nothing? = null

    override fun createOwner(): Any? {
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.ADMOB, AdSdk.GAM, AdSdk.MAX ->
                AdUnitResolver.resolve(AdFormat.REWARDED, adNetworkParams.adReference)
            else -> adNetworkParams.adReference
        }
    }

    override fun createParams(): AdNetworkParams = adNetworkParams
}
