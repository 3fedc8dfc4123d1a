package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

/**
 * The AdColony SDK's version checker.
 */
class AdColonyAdapter : AdapterVersionChecker() {
    override val adSdk = AdSdk.ADCOLONY

    override fun getAdapterVersion(): String {
        // Read by reflection, since the SDK is only present in hosts that integrate it.
        return Class.forName("com.adcolony.sdk.AdColony").getMethod("getSDKVersion").invoke(null) as String
    }

    override fun isVersionSupported(): Boolean {
        // Support depends only on whether the SDK's entry class can be loaded.
        return MediationUtils.isClassAvailable("com.adcolony.sdk.AdColony")
    }
}
