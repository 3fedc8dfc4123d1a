/*
 * Reports the Fyber SDK's presence and version: support means the InneractiveAdManager class can
 * be loaded, and the version comes from that class's getVersion.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.fyber.inneractive.sdk.external.InneractiveAdManager

internal class FyberNetworkAdapter : AdapterVersionChecker() {

    override val adSdk: AdSdk = AdSdk.FYBER

    override fun isVersionSupported(): Boolean {
        return MediationUtils.isClassAvailable("com.fyber.inneractive.sdk.external.InneractiveAdManager")
    }

    override fun getAdapterVersion(): String {
        return InneractiveAdManager.getVersion()
    }
}
