/*
 * Supplies the cache parts for a Vungle native ad: no primary cache, and a secondary cache that
 * pairs a native mapper with a handler. The handler's data extractor depends on params.isPaused,
 * which createOwner rewrites, along with mediatedObject, for MAX, ADMOB and GAM.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

import java.lang.ref.WeakReference

class NativeAdapter3(private val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    override fun createParams() = adNetworkParams

    override fun createPrimaryCache(): Nothing? = null

    override fun createSecondaryCache(): AdDataPair {
        // When isPaused is true, the markup is read from mediatedObject; otherwise data comes from
        // adReference. Both are bound through WeakReference, so binding does not keep the object
        // alive.
        val extractor = if (createParams().isPaused) {
            JsonMarkupAd(
                adFormat = AdFormat.NATIVE
            ).apply {
                this.bindReference(WeakReference(createParams().mediatedObject))
            }
        } else {
            VungleAdDataExtractor(AdFormat.NATIVE).apply {
                this.bindReference(WeakReference(createParams().adReference))
            }
        }
        return AdDataPair(
            VungleNativeAdMapper(),
            VungleAdHandler(
                owner,
                null,
                createParams().mediatorData,
                AdFormat.NATIVE,
                extractor as AdAdapter<Any>,
                createParams().eventBus
            )
        )
    }

    override fun createOwner(): Any? = when (createParams().mediatorData.adSdk) {
        AdSdk.MAX -> {
            // Use the bid response as mediated object when one is available
            val bidResponse = MaxBidHelper.getBidResponse(createParams().adReference)
            // For example, a null bid response sets isPaused to false and clears mediatedObject,
            // so a later secondary cache uses the Vungle extractor on adReference.
            if (bidResponse != null) {
                createParams().isPaused = true
                createParams().mediatedObject = bidResponse
            }

            if (bidResponse == null) {
                createParams().isPaused = false
                createParams().mediatedObject = null
            }

            VungleAdFactory.createBaseAd(createParams().adReference, AdFormat.NATIVE, CacheType.VUNGLE_NATIVE_OBJECT)
        }

        AdSdk.ADMOB, AdSdk.GAM -> {
            createParams().isPaused = false
            createParams().mediatedObject = null
            VungleAdFactory.createBaseAd(createParams().adReference, AdFormat.NATIVE, CacheType.VUNGLE_NATIVE_OBJECT)
        }

        else -> {
            // Other mediators leave isPaused and mediatedObject as they were and use the raw
            // reference as owner.
            createParams().adReference
        }
    }
}
