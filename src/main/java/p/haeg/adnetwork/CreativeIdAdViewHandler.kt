/*
 * Reads the raw creative id of an ad view by reflecting it into JSON, using the AdColony metadata
 * for its format, and keeps that id for getCreativeId; the other overrides do nothing or return
 * null.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class CreativeIdAdViewHandler(
    private val adFormat: AdFormat,
    private val config: AdFormatNetworkConfig,
    private val cidReflectionId: AdEventType
) : AdAdapter<Any>() {

    private var rawCreativeId: String? = null

    override fun bindReference(adView: WeakReference<Any>) {
        val details = config.jsonTagConfig
        val root = AdResponseBuilder2.extractJson(
            cidReflectionId,
            adView.get(),
            details.me,
            details.keys,
            details.getActualMd(AdSdk.ADCOLONY, adFormat)
        )
        // The previous value is kept when the metadata is missing
        root?.optJSONObject("info")
            ?.optJSONObject("metadata")
            ?.let { rawCreativeId = it.optString("raw_ad_creative_id") }
    }

    /**
     * Empty until a bind finds info.metadata.
     */
    override fun getCreativeId() = rawCreativeId.orEmpty()

    override fun getAdType() = AdType.UNKNOWN

    fun destroy() {}

    override fun release() {}

    override fun getData(): Void? = null

    fun getExtraObject(): Void? = null
}
