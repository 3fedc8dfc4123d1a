/*
 * Builds a Vungle BaseAd from any ad object by reflection, using the Vungle config for the given
 * format.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.vungle.ads.BaseAd

object VungleAdFactory {
    fun createBaseAd(adObject: Any?, adFormat: AdFormat, reflectionId : CacheType): BaseAd? {
        var baseAd: BaseAd? = null
        // Without the Vungle class on the classpath the result is null and no config is read.
        if (MediationUtils.isClassAvailableCached("com.vungle.ads.BaseAd")) {
            val vungleConfig = getVungleConfig(adFormat)
            // The config's md value goes to createInstance, or 0 when no BaseAdConfig exists for
            // the format.
            baseAd = ReflectionHelper.createInstance(
                reflectionId,
                BaseAd::class.java,
                adObject,
                vungleConfig?.obj?.md ?: 0
            )
        }
        return baseAd
    }

    private fun getVungleConfig(format: AdFormat): BaseAdConfig? {
        val loaderInfo = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.VUNGLE, format)
        return loaderInfo as? BaseAdConfig
    }
}
