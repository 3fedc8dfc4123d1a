/*
 * Reports IronSource's SDK version for the IRONSOURCE ad SDK. Support here means only that
 * IronSourceUtils is on the classpath.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.ironsource.mediationsdk.utils.IronSourceUtils

class IronSourceSdkInfo : AdapterVersionChecker() {

    override val adSdk: AdSdk = AdSdk.IRONSOURCE

    override fun getAdapterVersion(): String {
        return IronSourceUtils.getSDKVersion()
    }

    override fun isVersionSupported(): Boolean {
        return MediationUtils.isClassAvailable("com.ironsource.mediationsdk.utils.IronSourceUtils")
    }
}
