/*
 * Pulls one string from a mediation ad object. bindReference uses the JSON config to extract a
 * JSON object from the referenced ad through AdResponseBuilder2, then reads the configured key
 * into value, which getHtmlMarkup returns.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class MediationValueExtractor(
    private val configSource: AdNetworkConfig9?,
    private val mediationSdk: AdSdk,
    private val adFormat: AdFormat,
    private val refId: CacheType,
) : AdAdapter<Any?>() {

    var value: String? = null

    override fun pause() {}

    override fun release() {
        value = null
    }

    override fun getData(): Nothing? = null

    override fun getCreativeId(): String = ""

    override fun getHtmlMarkup(): String? = value

    override fun bindReference(adView: WeakReference<Any>) {

        // A non-blank value is kept until release; a missing config, ad or jsonConfig ends the
        // bind without change.
        if (!value.isNullOrBlank()) return

        val config = configSource
        if (config == null) return
        val ad = adView.get() ?: return
        val jsonConfig = config.jsonConfig ?: return

        val json =
            AdResponseBuilder2.extractJson(
                refId,
                ad,
                jsonConfig.me,
                jsonConfig.keys,
                jsonConfig.getActualMd(mediationSdk, adFormat),
            )

        // A missing key gives an empty string, which is blank, so the next bind tries again.
        value = json?.optString(jsonConfig.value)
    }
}
