package p.haeg.adnetwork

import android.view.ViewGroup
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

/**
 * The handler of one InMobi banner: the banner view is held weakly, what the banner tells about
 * itself comes from its markup reader (InMobiNativeAdapter3), when there is one.
 */
class BannerAdImpl(
    bannerView: Any?,
    private val adInfo: AdInfo2,
    private val markup: InMobiNativeAdapter3?
) : ForegroundAwareAd(null, null), AdNetworkSettingsProvider {

    init {
        containerRef = WeakReference(bannerView)
    }

    override fun getSdkType(): AdSdk = AdSdk.INMOBI

    override fun getAdSdk(): AdSdk = adInfo.adSdk

    override fun getAdUnitId(): String? = adInfo.adUnitId

    override fun getPlacementId(): String? = adInfo.mediationUnitId

    override fun getCreativeId(): String? = markup?.creativeId

    override fun getAdMarkup(ad: Any?): String? = markup?.creativeId

    override fun getSettings(): AdMarkupType = AdMarkupType.NATIVE_BANNER_AD

    override fun getAdSize(): BannerSize? = adInfo.getAdSize(AdFormat.BANNER)

    override fun getParentView(): ViewGroup? = containerRef?.get() as? ViewGroup

    override fun getAdHolder(): AdData2<*>? = markup

    override fun onAdLoaded(ad: Any?) {
        containerRef?.let { markup?.bindReference(it) }
    }

    override fun release() {
        super.release()
        markup?.clearData()
    }
}
