/*
 * Supplies the parameters, owner and caches for a native ad, and chooses the owner by the mediator
 * that served the ad. The secondary cache pairs a native data extractor with an adapter built from
 * the owner and the lazily resolved native config. There is no primary cache.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.my.target.common.BaseAd

class MyTargetNativeAd(
    private val adNetworkParams: AdNetworkParams,
) : CachedAdHolder() {

    /**
     * Resolved on first use. The cast throws if the adapter registered for MYTARGET/NATIVE is not
     * a NativeNetworkConfig.
     */
    private val nativeConfig = lazy {
        AdNetworkManager.getInstance().getAdapter(
            AdSdk.MYTARGET, AdFormat.NATIVE
        ) as NativeNetworkConfig
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun createOwner(): Any? {
        // Under the five listed mediators, the SDK's ad object is looked up inside adReference.
        // Under any other mediator, adReference itself is the owner.
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.MAX,
            AdSdk.ADMOB,
            AdSdk.GAM,
            AdSdk.ADMOST,
            AdSdk.GRAVITE -> {
                getMyTargetAd()
            }

            else -> {
                adNetworkParams.adReference
            }
        }
    }

    override fun createPrimaryCache(): Nothing? {
        return null
    }

    fun getNativeConfig(): NativeNetworkConfig {
        return nativeConfig.value
    }

    override fun createSecondaryCache(): AdDataPair {
        return AdDataPair(
            NativeAdDataExtractor(), MyTargetAdapter(
                owner,
                null,
                AdFormat.NATIVE,
                adNetworkParams.mediatorData,
                AdMetaExtractor(AdFormat.NATIVE, getNativeConfig()),
                adNetworkParams.eventBus
            )
        )
    }

    fun getMyTargetAd(): Any? {
        // Returns null when BaseAd is not on the classpath, which makes the owner null for the
        // listed mediators. The lookup uses the native config's md value.
        return if (MediationUtils.isClassAvailableCached("com.my.target.common.BaseAd")) {
            ReflectionHelper.findObject(
                CacheType.MYTARGET_NATIVE_AD_OBJECT,
                BaseAd::class.java,
                adNetworkParams.adReference,
                getNativeConfig().obj.md
            )
        } else {
            null
        }
    }
}
