package p.haeg.adnetwork

import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.AdResult

/**
 * The SDK's handler of one loaded ad (AdNetworkWrapper and its controllers): the format handlers
 * and banner adapters hand it the ad's lifecycle and read its verification result.
 */
interface AdHandler2 {
    val adContext: AdNetworkParams

    fun attach(adObject: Any?)

    fun show()

    fun onAdLoaded(adObject: Any?)

    fun onAdClicked()

    fun onAdClosed()

    fun onStop()

    fun pause()

    fun refresh()

    fun destroy()

    fun getAdResult(): AdResult

    fun getSdk(): AdSdk?

    fun getVerificationStatus(): VerificationStatus?
}
