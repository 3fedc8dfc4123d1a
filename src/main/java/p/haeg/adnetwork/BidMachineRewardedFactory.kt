/*
 * Chooses the handler for BidMachine rewarded ads. If the configured adapter is an
 * AdNetworkConfigParser, a BidMachineAdWrapper replaces the ad reference in the params, and VAST
 * creatives go to RewardedVastAdNetwork2. In every other case a RewardedBidMachineAdapter is
 * returned.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class BidMachineRewardedFactory : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        val wrapper = (AdNetworkManager.getDefaultInstance()
            .getAdapter(AdSdk.BID_MACHINE, AdFormat.REWARDED) as? AdNetworkConfigParser)?.let {
            BidMachineAdWrapper(AdFormat.REWARDED, it)
        }
        if (wrapper == null) {
            return RewardedBidMachineAdapter(adNetworkParams)
        } else {
            // The original reference is bound weakly before it is swapped out, so the wrapper can
            // reach it without holding it strongly.
            wrapper.bindReference(WeakReference(adNetworkParams.adReference))
            adNetworkParams.setAdReference(wrapper)
            return if (wrapper.isVast()) {
                RewardedVastAdNetwork2(adNetworkParams)
            } else {
                RewardedBidMachineAdapter(adNetworkParams)
            }
        }
    }

}
