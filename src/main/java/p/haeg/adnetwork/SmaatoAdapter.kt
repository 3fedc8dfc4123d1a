package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

/**
 * The Smaato SDK's version checker. Smaato has no AdSdk of its own, so it reports as CUSTOM.
 */
class SmaatoAdapter : AdapterVersionChecker() {
    override val adSdk = AdSdk.CUSTOM

    override fun getAdapterVersion(): String {
        // Read by reflection, since the SDK is only present in hosts that integrate it.
        return Class.forName("com.smaato.sdk.core.SmaatoSdk").getMethod("getVersion").invoke(null) as String
    }

    override fun isVersionSupported(): Boolean {
        // Support depends only on whether the SDK's entry class can be loaded.
        return MediationUtils.isClassAvailable("com.smaato.sdk.core.SmaatoSdk")
    }
}
