/*
 * Wraps an ad object that arrives through AdMob mediation and answers the ad-info queries of
 * `ForegroundAwareAd` by delegating to a mediator adapter and the mediator's `AdInfo2`. The
 * constructor stores the ad object weakly, and `onAdLoaded` later hands that reference to the
 * mediator adapter. `getAdMarkup` tries the adapter's ad text first and falls back to a CID from
 * the extra data. `release` drops the adapter and clears the extra data, so it should be the last
 * call made.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class AdMobAdapter2(
    adObject: Any?,
    adNetworkClassNames: List<String>?,
    eventBus: EventBus?,
    adFormat: AdFormat,
    mediatorExtraData: AdInfo2,
    mediatorAdapter: AdAdapter<Any>?
) : ForegroundAwareAd(
    adNetworkClassNames,
    eventBus
) {

    private var mediatorExtraData: AdInfo2

    private var mediatorAdapter: AdAdapter<Any>? = null

    private val adFormat: AdFormat

    init {
        this.mediatorExtraData = mediatorExtraData
        this.adFormat = adFormat
        this.mediatorAdapter = mediatorAdapter
        // A `WeakReference` does not keep the ad object alive, so later reads can find it already
        // collected.
        containerRef = WeakReference<Any>(adObject)
    }

    /**
     * This getter always returns null and ignores the stored extra data.
     */
    val extraData: String?
        get() = null

    /**
     * The fixed network type is `ADMOB`, while `getAdSdk` reports the mediator's SDK;
     * `getAdMarkup` passes both to `getCidForSdk`.
     */
    override fun getSdkType(): AdSdk =
        AdSdk.ADMOB

    override fun getAdUnitId(): String =
        mediatorExtraData.adUnitId

    val adNetworkName: String?
        get() = mediatorAdapter?.adNetworkName

    override fun getPlacementId(): String? =
        mediatorExtraData.bidResponse

    override fun getCreativeId(): String? = mediatorAdapter?.getCreativeId()

    override fun onAdLoaded(adObject: Any?) {
        // Nothing is bound if there is no container reference or no mediator adapter.
        containerRef?.let { mediatorAdapter?.bindReference(it) }
    }

    override fun getAdSize(): BannerSize =
        mediatorExtraData.getAdSize(adFormat)

    //invoking mediator logic
    override fun refresh() {
        // Unlike `release`, this keeps both the adapter field and the extra data.
        mediatorAdapter?.release()
    }

    override fun getAdSdk(): AdSdk =
        mediatorExtraData.adSdk

    override fun getAdHolder(): AdAdapter<Any>? {
        return mediatorAdapter
    }

    private fun resolveAdObject(ad: Any?): Any? {
        return when (mediatorExtraData.adSdk) {
            // The choice depends on the mediator SDK. For MAX, a non-null `ad` wins and the
            // inherited `container` is only a fallback. For any other SDK, `container` wins
            // whenever it is non-null.
            AdSdk.LEVELPLAY, AdSdk.IRONSOURCE, AdSdk.MAX -> ad ?: container
            else -> container ?: ad
        }
    }


    override fun getAdMarkup(container: Any?): String {
        // This becomes an empty string when there is no adapter or it returns no text, and control
        // then falls through to the CID lookup.
        val resolvedName = mediatorAdapter?.getAdText(resolveAdObject(container)) ?: ""
        if (resolvedName.isNotEmpty()) return resolvedName

        val mediationCid = mediatorExtraData.getCidForSdk(getAdSdk(), getSdkType()) ?: ""
        if (mediationCid.isNotEmpty()) return mediationCid
        return ""
    }

    override fun release() {
        // Parent teardown runs first, while the adapter and extra data are still set.
        super.release()
        // After parent teardown, adNetworkName and getAdHolder return null.
        mediatorAdapter = null
        mediatorExtraData.clear()
    }

    fun getVoidAdObject(): Void? {
        return null
    }
}
