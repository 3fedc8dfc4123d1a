package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

/**
 * The HyprMX SDK's version checker. HyprMX has no AdSdk of its own, so it reports as CUSTOM.
 */
class HyprMxAdapter : AdapterVersionChecker() {
    override val adSdk = AdSdk.CUSTOM

    override fun getAdapterVersion(): String {
        // Read by reflection, since the SDK is only present in hosts that integrate it.
        return Class.forName("com.hyprmx.android.sdk.core.HyprMX").getMethod("getVersion").invoke(null) as String
    }

    override fun isVersionSupported(): Boolean {
        // Support depends only on whether the SDK's entry class can be loaded.
        return MediationUtils.isClassAvailable("com.hyprmx.android.sdk.core.HyprMX")
    }
}
