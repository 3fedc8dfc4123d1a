package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.applovin.sdk.AppLovinSdk

class AppLovinAdNetwork : AdapterVersionChecker() {
    override val adSdk: AdSdk = AdSdk.APPLOVIN

    override fun getAdapterVersion(): String {
        return versionInfo.sdkVersion
    }

    /**
     * Support is judged only by whether com.applovin.sdk.AppLovinSdk can be loaded, not by its
     * version.
     */
    override fun isVersionSupported(): Boolean {
        return MediationUtils.isClassAvailable("com.applovin.sdk.$OBJECT_REF_ID")
    }

    companion object {
        private val versionInfo = VersionInfo()
        private const val OBJECT_REF_ID = "AppLovinSdk"
    }

    private class VersionInfo {
        val sdkVersion: String
            get() = AppLovinSdk.VERSION
    }
}
