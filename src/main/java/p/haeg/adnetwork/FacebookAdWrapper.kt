/*
 * Presents a Facebook-served ad through the adapter and settings interfaces. It reads from the
 * mediator's extra data and from an optional wrapped adapter. Getters that depend on the adapter
 * return null, or the default ad type, once the adapter is gone. release() clears the view
 * reference, the extra data and the adapter, and after that isDestroyed() reports true.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.view.ViewGroup
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class FacebookAdWrapper(
    adView: Any,
    private val mediatorExtraData: AdInfo2,
    private var mediatorAdapter: AdAdapter<*>?,
) : DefaultAdAdapter(), AdNetworkSettingsProvider {

    private val adViewRef = WeakReference(adView)

    override fun getSdkType() = AdSdk.FACEBOOK
    override fun getAdType(): AdType {
        return mediatorAdapter?.getAdType() ?: super.getAdType()
    }

    override fun getParentView() = mediatorExtraData.getAdObject() as? ViewGroup
    override fun getAdUnitId() = mediatorExtraData.getAdUnitId()
    override fun getSettings() = mediatorAdapter?.getAdMarkupType()
    override fun getNetworkName() = mediatorAdapter?.getAdNetworkName()
    /**
     * A placement id exists only when the wrapped adapter is a FacebookBannerAdapter2; any other
     * adapter gives null.
     */
    override fun getPlacementId() = (mediatorAdapter as? FacebookBannerAdapter2)?.getRequestId()
    override fun getAdId(): String? = mediatorExtraData.getBidResponse()
    override fun getCreativeId(): String? = mediatorAdapter?.getCreativeId()
    override fun getUserAgent(): String? = null
    override fun getRequestId(): String? = null
    override fun isSkipValidation(): Boolean = false
    override fun onStop() {}
    override fun isDestroyed(): Boolean = mediatorAdapter == null
    override fun getAdSize() = mediatorExtraData.getAdSize(AdFormat.BANNER)
    override fun getAdSdk() = mediatorExtraData.getAdSdk()
    override fun getAdHolder() = mediatorAdapter


    override fun getAdMarkup(networkSdk: Any?): String {
        // The creative id reported by the mediator for this SDK pair comes first. A null or blank
        // value falls back to the adapter's creative id, and then to an empty string.
        val creativeId =
            mediatorExtraData.getCidForSdk(getAdSdk(), getSdkType())
                ?.ifBlank { null } ?: mediatorAdapter?.getCreativeId().orEmpty()
        return creativeId
    }

    override fun release() {
        adViewRef.clear()
        mediatorExtraData.clear()
        mediatorAdapter = null
    }

    val nullAdView: Nothing?
        get() = null
    val nullContainer: Nothing?
        get() = null

    override fun onActivityAttached(activity: Activity?) {
    }

    /**
     * Reloads the wrapped adapter rather than releasing it; after release() the adapter is null
     * and this does nothing.
     */
    fun onDestroy() {
        mediatorAdapter?.reload()
    }

    override fun onAdLoaded(view: Any?) {
    }

    override fun onStart() {
    }


}
