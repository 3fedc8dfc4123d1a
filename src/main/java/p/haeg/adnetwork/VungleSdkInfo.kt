package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.vungle.ads.VungleAds

/**
 * The Vungle version check: supported when the Vungle SDK is present, its version as the SDK
 * reports it.
 */
internal class VungleSdkInfo : AdapterVersionChecker() {

    override val adSdk: AdSdk = AdSdk.VUNGLE

    override fun getAdapterVersion(): String = VungleAds.getSdkVersion()

    override fun isVersionSupported(): Boolean = MediationUtils.isClassAvailable("com.vungle.ads.VungleAds")
}
