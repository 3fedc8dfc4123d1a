/*
 * Reports the AdMost SDK version for adapter checks, and counts it as supported only when
 * MediationUtils finds the class name admost.sdk.base.AdMost_.
 */
package p.haeg.adnetwork

import admost.sdk.base.AdMost
import com.mibefen.sdk.engine.AdSdk

class AdMostSdkInfo : AdapterVersionChecker() {
    override val adSdk = AdSdk.ADMOST

    override fun getAdapterVersion(): String {
        return AdMost.getInstance().version
    }

    override fun isVersionSupported(): Boolean {
        return MediationUtils.isClassAvailable("admost.sdk.base.AdMost_")
    }
}
