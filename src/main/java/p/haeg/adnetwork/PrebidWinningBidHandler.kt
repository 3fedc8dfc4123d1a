/*
 * Copies ad markup and creative id from a Prebid rendering object's winning bid. It does this only
 * while the content format is still UNKNOWN. Banner views, interstitial units and rewarded units
 * are handled, and any other object or a missing winning bid leaves the values unset.
 */
package p.haeg.adnetwork

import java.lang.ref.WeakReference
import org.prebid.mobile.api.rendering.BannerView
import org.prebid.mobile.api.rendering.InterstitialAdUnit
import org.prebid.mobile.api.rendering.RewardedAdUnit

internal class PrebidWinningBidHandler(adNetworkParams: AdNetworkParams) :
    PrebidBidParser(adNetworkParams) {

    override fun bindReference(adView: WeakReference<Any>) {
        // Any exception, such as one from reading bidResponse, is swallowed and leaves the parser
        // unchanged.
        try {
            if (getContentFormat() == AdDataType.UNKNOWN && adView.get() != null) {
                val winningBid = adView.get().let {
                    when (it) {
                        is BannerView -> it.bidResponse.winningBid
                        is InterstitialAdUnit -> it.bidResponse.winningBid
                        is RewardedAdUnit -> it.bidResponse.winningBid
                        else -> null
                    }
                }
                winningBid?.let {
                    setAdMarkup(it.adm)
                    setCreativeId(it.crid)
                }
            }
        } catch (e: Exception) {
        }
    }
}
