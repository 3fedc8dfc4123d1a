package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

/**
 * The Verizon Ads SDK's version checker. Verizon has no AdSdk of its own, so it reports as CUSTOM.
 */
class VerizonAdapter : AdapterVersionChecker() {
    override val adSdk = AdSdk.CUSTOM

    override fun getAdapterVersion(): String {
        // Read by reflection, since the SDK is only present in hosts that integrate it.
        return Class.forName("com.verizon.ads.VASAds").getMethod("getSDKVersion").invoke(null) as String
    }

    override fun isVersionSupported(): Boolean {
        // Support depends only on whether the SDK's entry class can be loaded.
        return MediationUtils.isClassAvailable("com.verizon.ads.VASAds")
    }
}
