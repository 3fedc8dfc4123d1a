/*
 * Reports the AppLovin adapter version by reading the SDK's version constant each time through the
 * nested holder. It treats the version as supported only when the SDK's main class can be found at
 * runtime.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.applovin.sdk.AppLovinSdk

class AppLovinAdNetwork : AdapterVersionChecker() {
    override val adSdk: AdSdk = AdSdk.APPLOVIN

    override fun getAdapterVersion(): String {
        return versionInfo.version
    }

    override fun isVersionSupported(): Boolean {
        return MediationUtils.isClassAvailable("com.applovin.sdk.$OBJECT_REF_ID")
    }

    companion object {
        @JvmField
        val versionInfo = VersionInfo()
        private const val OBJECT_REF_ID = "AppLovinSdk"
    }

    class VersionInfo {
        val version: String
            get() = AppLovinSdk.VERSION
    }
}
