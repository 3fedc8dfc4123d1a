package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

/**
 * The Teads SDK's version checker. Teads has no AdSdk of its own, so it reports as CUSTOM.
 */
class TeadsAdapter : AdapterVersionChecker() {
    override val adSdk = AdSdk.CUSTOM

    override fun getAdapterVersion(): String {
        // Read by reflection, since the SDK is only present in hosts that integrate it.
        return Class.forName("tv.teads.sdk.TeadsSDK").getMethod("getSdkVersion").invoke(null) as String
    }

    override fun isVersionSupported(): Boolean {
        // Support depends only on whether the SDK's entry class can be loaded.
        return MediationUtils.isClassAvailable("tv.teads.sdk.TeadsSDK")
    }
}
