/*
 * Reports the Bigo SDK version name under `BIGO_ADS` and treats the version as supported whenever
 * the Bigo SDK class can be found by name.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import sg.bigo.ads.BigoAdSdk

internal class BigoAdapter: AdapterVersionChecker() {
    override fun getAdapterVersion(): String {
        return BigoAdSdk.getSDKVersionName()
    }

    override fun isVersionSupported(): Boolean {
        return MediationUtils.isClassAvailable("sg.bigo.ads.BigoAdSdk")
    }

    override val adSdk: AdSdk = AdSdk.BIGO_ADS
}
