/*
 * Reports the AdMob SDK as supported when its MobileAds class loads, and takes its version from
 * the SDK, or a fixed version string when the VersionInfo class is absent.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.google.android.gms.ads.MobileAds

class AdMobAdapter3 : AdapterVersionChecker() {

    override val adSdk: AdSdk = AdSdk.ADMOB

    override fun isVersionSupported(): Boolean {
        return MediationUtils.isClassAvailable("com.google.android.gms.ads.MobileAds")
    }

    override fun getAdapterVersion(): String {
        return getVersion()
    }

    companion object {
        fun getVersion(): String =
            if (MediationUtils.isClassAvailable("com.google.android.gms.ads.VersionInfo")) {
                MobileAds.getVersion().toString()
            } else {
                "23.6.0"
            }
    }
}
