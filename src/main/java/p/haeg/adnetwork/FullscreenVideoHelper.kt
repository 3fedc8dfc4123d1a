package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

/**
 * The Moloco SDK's version checker (Moloco shows its full-screen video ads as FullscreenAd).
 */
class FullscreenVideoHelper : AdapterVersionChecker() {
    override val adSdk = AdSdk.MOLOCO

    override fun getAdapterVersion(): String {
        // Read by reflection, since the SDK is only present in hosts that integrate it.
        return Class.forName("com.moloco.sdk.publisher.Moloco").getMethod("getSdkVersion").invoke(null) as String
    }

    override fun isVersionSupported(): Boolean {
        // Support depends only on whether the SDK's entry class can be loaded.
        return MediationUtils.isClassAvailable("com.moloco.sdk.publisher.Moloco")
    }
}
