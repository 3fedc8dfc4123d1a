/*
 * Cache holder for myTarget banner ads. The owner is a newly created MyTargetView when the
 * mediator is MAX, AdMob or GAM, and the params' ad reference otherwise. The primary cache is a
 * MyTargetBannerAdapter2 built from the same params, and there is no secondary cache.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.my.target.ads.MyTargetView

class MyTargetBannerAdapter(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    /**
     * Returns the constructor's params, so every create call works from the same object.
     */
    override fun createParams() = adNetworkParams

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.MAX, AdSdk.ADMOB, AdSdk.GAM -> createMyTargetView()
            else -> createParams().adReference
        }
    }

    override fun createPrimaryCache(): MyTargetBannerAdapter2? =
        MyTargetBannerAdapter2(createParams())

    override fun createSecondaryCache(): Nothing? = null

    fun createMyTargetView(): Any? {
        // The availability check returns null when the myTarget SDK is absent, instead of failing
        // on class loading. The cast throws if the config is not BannerAdConfig5.
        if (MediationUtils.isClassAvailableCached("com.my.target.ads.MyTargetView")) {
            val bannerConfig = AdNetworkManager.getDefaultInstance().getAdapter(
                AdSdk.MYTARGET, AdFormat.BANNER
            ) as BannerAdConfig5
            // Built through ReflectionHelper from the ad reference and the config's obj.md value.
            return ReflectionHelper.createInstance(
                AdEventType.MYTARGET_BANNER_OBJECT,
                MyTargetView::class.java,
                createParams().adReference,
                bannerConfig.obj.md
            )
        }
        // With the SDK absent, MAX, AdMob and GAM mediation get a null owner rather than the ad
        // reference.
        return null
    }

}
