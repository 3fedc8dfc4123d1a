/*
 * Presents an ad served through a mediator as HTML/MRAID, taking its markup and creative ID from
 * the ad object using the AdMob config for the ad format. The markup comes from the redirect
 * data's raw tag when present, or else from JSON extracted from the bound object, and it is kept
 * until release. getAdText finds the creative ID through the config's resolveCid and a regex, and
 * then caches it. reload only refetches the config.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference
import java.util.regex.Pattern

internal class MediatorAdObject(
    private val mediatorSdk: AdSdk,
    private val adFormat: AdFormat,
    private val objectRefId: CacheType,
    private var redirectData: ScarBiddingRedirectData?
) : AdAdapter<Any>() {

    private var config: AdNetworkConfig9? = null
    private var extractedValue: String? = null
    private var resolvedValue: String = ""

    init {
        loadConfig()
    }

    override fun bindReference(adView: WeakReference<Any>) {
        // Markup is extracted only while none is held, so a later bind keeps the first non-blank
        // value. A non-blank raw tag takes priority over the config lookup, and without a config
        // nothing is extracted.
        if (extractedValue.isNullOrBlank()) {
            val rawTag = redirectData?.rawTag?.takeIf { !it.isBlank() }
            if (rawTag != null) {
                extractedValue = rawTag
                return
            }
            val data = config?.jsonConfig ?: return
            // Extracts JSON from the bound object, cached under objectRefId, using the config's
            // keys and mediator-specific field, then reads the configured value. An empty result
            // is stored as null, so a later bind can try again.
            extractedValue =
                AdResponseBuilder2.extractJson(
                    objectRefId,
                    adView.get(),
                    data.me,
                    data.keys,
                    data.getActualMd(mediatorSdk, adFormat)
                )
                    ?.optString(data.value)
                    ?.takeIf { it.isNotEmpty() }
        }
    }

    override fun reload() {
        loadConfig()
    }

    override fun getAdDataType(): AdDataType {
        return AdDataType.MRAID
    }

    override fun getAdType(): AdType {
        return AdType.HTML
    }

    override fun getCreativeId(): String {
        return resolvedValue
    }

    override fun getData(): Void? {
        return null
    }

    override fun getHtmlMarkup(): String? {
        return extractedValue
    }

    override fun release() {
        // Clears the raw tag and the markup but keeps the resolved creative ID and the config.
        redirectData?.clearRawTag()
        redirectData = null
        extractedValue = null
    }

    private fun loadConfig() {
        config = AdNetworkManager.getDefaultInstance()
            .getAdapter(AdSdk.ADMOB, adFormat) as AdNetworkConfig9
    }

    override fun getAdText(baseAdObject: Any?): String? {
        // A creative ID that has been found is returned without a new lookup. If resolveCid gives
        // null or the regex finds nothing, the value stays empty and the lookup repeats on the
        // next call.
        if (!resolvedValue.isBlank()) {
            return resolvedValue
        }
        val rawCid = config?.resolveCid(baseAdObject, mediatorSdk, adFormat)
        if (rawCid != null) {
            resolvedValue = applyRegex(rawCid) ?: ""
        }
        return resolvedValue
    }

    // Returns the part after "=" of the first match of the configured pattern
    private fun applyRegex(rawCid: String): String? {
        // Without a configured pattern, no creative ID can be derived.
        val pattern = config?.currentCid?.reg?.let { Pattern.compile(it) }
        if (pattern == null) {
            return null
        }
        for (i in 0..10) {
            // Matching the same text is deterministic, so the first pass decides the outcome: a
            // match returns or breaks, and a miss repeats on every pass before null is returned.
            if (pattern.matcher(rawCid).find()) {
                val matcher = pattern.matcher(rawCid)
                if (matcher.find()) {
                    // Splits the match on "=" and takes the second piece. For "cid=abc" this gives
                    // "abc", and for "a=b=c" it gives only "b". For "cid=" the trailing empty
                    // piece is dropped, so the result is null.
                    matcher.group(0)?.let { localExtracted ->
                        return localExtracted.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray().getOrNull(1)
                    }
                }
                break
            }
        }
        return null
    }
}
