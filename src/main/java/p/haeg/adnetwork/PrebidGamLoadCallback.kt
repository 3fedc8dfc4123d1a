/*
 * Relays a GAM interstitial load result to the adapter's client listener as Prebid events. It
 * reports the Prebid InterstitialAdUnit rather than the GAM ad object. A load error becomes an
 * AdException carrying GAM's message, and nothing happens when no client listener is set.
 */
package p.haeg.adnetwork

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import org.prebid.mobile.api.exceptions.AdException
import org.prebid.mobile.api.rendering.InterstitialAdUnit

class PrebidGamLoadCallback(
    private val adapter: PrebidInterstitialAdapter3,
    private val interstitialAdUnit: InterstitialAdUnit,
) : AdManagerInterstitialAdLoadCallback() {

    override fun onAdLoaded(gamAd: AdManagerInterstitialAd) {
        adapter.clientListener?.onAdLoaded(interstitialAdUnit)
    }

    override fun onAdFailedToLoad(gamError: LoadAdError) {
        adapter.clientListener?.onAdFailed(interstitialAdUnit, AdException("SDK internal error", gamError.message))
    }
}
