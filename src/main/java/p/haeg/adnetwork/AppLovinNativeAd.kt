/*
 * Wraps an AppLovin native ad for the mediation layer. The ad view is held weakly, and a
 * NativeAdHolder built from the AppLovin native config, the mediator SDK and the bundle's
 * "placement_id" supplies the placement and creative ids. The ad unit id and size are read from
 * the view only when it is a MaxAd; otherwise they fall back to an empty string or a default size.
 * release() clears the view reference, the mediator data and the holder, after which the
 * holder-backed getters return null.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.view.ViewGroup
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.applovin.mediation.MaxAd
import java.lang.ref.WeakReference

class AppLovinNativeAd(
    adView: Any,
    val mediatorExtraData: AdInfo2,
) : AdWrapper3() {
    /**
     * Held weakly so the wrapper does not keep the ad view alive; it may read as null at any later
     * call.
     */
    private var adViewRef: WeakReference<Any?>? = WeakReference(adView)
    private var nativeAdHolder: NativeAdHolder? =
        NativeAdHolder(
            getAppLovinAdapter(),
            mediatorExtraData.adSdk,
            AdFormat.NATIVE,
            mediatorExtraData.getBundleStringOrDefault(
                "placement_id"
            )
        )

    override fun onActivityAttached(activity: Activity?) {}

    override fun getSdkType() = AdSdk.APPLOVIN

    fun createNoAd(): Nothing? {
        return null
    }

    override fun getPlacementId(): String? {
        return nativeAdHolder?.placementId
    }

    override fun getCreativeId(): String? = nativeAdHolder?.creativeId

    /** release() drops the holder, so a released ad reports itself destroyed. */
    override fun isDestroyed() = nativeAdHolder == null

    /**
     * Unlike release, this empties the holder but keeps it, so isDestroyed stays false.
     */
    fun clearHolder() {
        nativeAdHolder?.clear()
    }

    override fun getAdUnitId(): String {
        return getMaxAd()?.adUnitId ?: ""
    }

    override fun getAdHolder(): AdAdapter<Any>? {
        return nativeAdHolder
    }

    override fun getAdSdk(): AdSdk {
        return mediatorExtraData.adSdk
    }

    override fun getSettings(): AdMarkupType {
        return AdMarkupType.NATIVE_AD
    }

    override fun getAdId(): String? {
        return mediatorExtraData.bidResponse
    }

    fun prepare() {
    }

    override fun onAdLoaded(adObject: Any?) {
        // The loaded object goes to the holder, not to adViewRef, so getMaxAd keeps reading the
        // view given at construction.
        nativeAdHolder?.setAdView(WeakReference(adObject))
    }

    override fun getAdSize(): BannerSize {
        // For example, a MaxAd sized 320x50 gives BannerSize(320, 50); a view that is gone or is
        // not a MaxAd gives the native-format default.
        return getMaxAd()?.size?.let {
            BannerSize(it.width, it.height)
        } ?: BannerSize(AdFormat.NATIVE)
    }

    private fun getMaxAd(): MaxAd? {
        return adViewRef?.get() as? MaxAd
    }

    private fun getAppLovinAdapter(): AdNetworkConfig14? {
        return AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.APPLOVIN,
            AdFormat.NATIVE
        ) as AdNetworkConfig14?
    }

    fun getAdDisplayName(): String? {
        return null
    }

    fun getRawAdUnitId(): String? {
        return null
    }

    override fun getParentView(): ViewGroup? {
        return null
    }

    override fun getAdMarkup(adObject: Any?): String {
        // Under MAX a non-empty cid takes precedence over the holder's creative id; with neither,
        // the markup is an empty string.
        if (getAdSdk() == AdSdk.MAX) {
            val cid = mediatorExtraData.cid
            if (!cid.isNullOrEmpty()) {
                return cid
            }
        }
        return nativeAdHolder?.creativeId ?: ""
    }

    override fun release() {
        adViewRef?.clear()
        adViewRef = null
        mediatorExtraData.clear()
        nativeAdHolder?.release()
        nativeAdHolder = null
    }
}
