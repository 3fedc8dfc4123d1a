/*
 * Supplies the owner object for a cached Facebook banner holder, chosen by which mediation SDK
 * delivered the ad. AdMob and GAM get a reflectively cached AdView, MAX gets a banner view, a
 * NativeAd or the raw reference, and any other SDK gets the raw ad reference. The primary cache
 * comes from a factory built on the same params, and there is no secondary cache. The params'
 * isReady flag is shared state: loadMaxNativeAd writes it before loadBannerView reads it, so that
 * order must hold.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.facebook.ads.AdView
import com.facebook.ads.NativeAd

internal class FacebookBannerAdapter3(private val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    override fun createParams(): AdNetworkParams = adNetworkParams

    override fun createOwner(): Any? {
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.ADMOB, AdSdk.GAM -> {
                bindAdmobBannerView()
            }

            AdSdk.MAX -> {
                loadMaxNativeAd()
            }

            else -> {
                adNetworkParams.adReference
            }
        }
    }

    override fun createPrimaryCache(): AdHandler2? = AdNetworkAdapterFactory().create(adNetworkParams)
    override fun createSecondaryCache(): Nothing? = null

    /**
     * Both are computed getters, so every read repeats the reflective lookup or adapter fetch
     * instead of caching a result.
     */
    private val bannerView: AdView? get() = loadBannerView()
    private val bannerConfig: BannerNetworkConfig get() = loadBannerConfig()

    private fun loadBannerView(): AdView? {
        return runSafely {
            // Looks up only when isReady is false and the AdView class is on the classpath; the
            // config's md falls back to 2 when it is null.
            return@runSafely if (!adNetworkParams.isReady && MediationUtils.isClassAvailableCached("com.facebook.ads.AdView")) {
                // The takeIf drops any found AdView that already contains a WebView, so this
                // method then yields null.
                ReflectionHelper.getCachedObject<AdView>(
                    cacheType = CacheType.FACEBOOK_NATIVE_OBJECT,
                    AdView::class.java,
                    adNetworkParams.adReference,
                    bannerConfig.fnoConfig.md ?: 2
                )?.takeIf { adReference ->
                    WebViewUtils.findWebViewInView(adReference) == null
                }
            } else null
        }
    }

    private fun loadBannerConfig() : BannerNetworkConfig {
        // The cast throws ClassCastException if the adapter registered for Facebook banners is not
        // a BannerNetworkConfig.
        return AdNetworkManager.getInstance().getAdapter(AdSdk.FACEBOOK, AdFormat.BANNER) as BannerNetworkConfig
    }

    private fun bindAdmobBannerView(): AdView? {
        return runSafely {
            // Unlike the MAX path, this lookup has no isReady check and no WebView filter, and it
            // passes fviewConfig.md with no default.
            if (MediationUtils.isClassAvailableCached("com.facebook.ads.AdView"))
                ReflectionHelper.getCachedObject<AdView>(
                    cacheType = CacheType.FACEBOOK_BANNER_ADMOB_VIEW,
                    AdView::class.java,
                    adNetworkParams.adReference,
                    bannerConfig.fviewConfig.md
                )
            else null
        }
    }

    private fun loadMaxNativeAd(): Any? {
        return runSafely {
            // Overwrites isReady on every call, so a reference that is not a native ad resets it
            // to false and enables the banner view lookup below.
            adNetworkParams.isReady = MaxBidHelper.isNativeAd(adNetworkParams.adReference)

            // This lookup needs isReady to be false (not a native ad). A view found also sets ready,
            // and that view is returned instead of a native ad.
            val bannerView = bannerView
            if (bannerView != null) {
                adNetworkParams.isReady = true
                return@runSafely bannerView
            }

            // isReady is true here only when the reference was detected as native; otherwise, or
            // when NativeAd is missing from the classpath, the raw reference is returned.
            if (adNetworkParams.isReady && MediationUtils.isClassAvailableCached("com.facebook.ads.NativeAd")) {
                ReflectionHelper.getCachedObject<NativeAd>(
                    cacheType = CacheType.FACEBOOK_NATIVE_OBJECT,
                    NativeAd::class.java,
                    adNetworkParams.adReference,
                    bannerConfig.fnoConfig.md ?: 2
                )
            } else {
                adNetworkParams.adReference
            }
        }
    }
}
