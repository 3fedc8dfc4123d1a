package p.haeg.adnetwork

import com.applovin.mediation.MaxAd
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * What the SDK reads out of a MAX native ad: its creative id, and the ad's response JSON where the
 * AppLovin native config's raw section says it lies (the data the native converter reads). The ad
 * is held weakly.
 */
internal class NativeAdHolder(
    private val config: AdNetworkConfig14?,
    val adSdk: AdSdk,
    val adFormat: AdFormat,
    val placementId: String?
) : AdAdapter<Any>() {

    private var adViewRef: WeakReference<Any?>? = null
    private var data: JSONObject? = null
    private var creativeId: String = ""

    override fun getData(): JSONObject? = data

    override fun getCreativeId(): String = creativeId

    fun setAdView(adView: WeakReference<Any?>) {
        adViewRef = adView
        val ad = adView.get() ?: return
        (ad as? MaxAd)?.creativeId?.let { creativeId = it }
        config?.rawConfig?.let { raw ->
            data = AdResponseBuilder2.extractJson(CacheType.UNCACHEABLE, ad, raw.me, raw.keys, raw.md)
        }
    }

    /** Drops the data read so far; the ad reference stays. */
    fun clear() {
        data = null
    }

    override fun release() {
        adViewRef?.clear()
        adViewRef = null
        data = null
    }
}
