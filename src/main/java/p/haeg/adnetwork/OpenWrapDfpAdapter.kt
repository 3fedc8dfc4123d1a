/*
 * Identifies the OpenWrap DFP adapter's SDK, counts it as supported only when the OpenWrapSDK
 * class is on the classpath, and reads the version from that class.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.pubmatic.sdk.common.OpenWrapSDK

class OpenWrapDfpAdapter : AdapterVersionChecker() {

    private val sdk = AdSdk.OPEN_WRAP_DFP

    override val adSdk: AdSdk = sdk

    override fun isVersionSupported() =
        MediationUtils.isClassAvailable(
            "com.pubmatic.sdk.common.OpenWrapSDK"
        )

    override fun getAdapterVersion(): String = OpenWrapSDK.getVersion()

}
