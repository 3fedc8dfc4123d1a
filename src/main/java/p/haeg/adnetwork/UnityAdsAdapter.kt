package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.unity3d.ads.UnityAds

/**
 * The Unity Ads version check: supported when the Unity Ads SDK is present, its version as the SDK
 * reports it.
 */
internal class UnityAdsAdapter : AdapterVersionChecker() {

    override val adSdk: AdSdk = AdSdk.UNITY

    override fun getAdapterVersion(): String = UnityAds.getVersion()

    override fun isVersionSupported(): Boolean = MediationUtils.isClassAvailable("com.unity3d.ads.UnityAds")
}
