/*
 * Extracts a winning bid from a bid response string passed in through bindReference. It exposes
 * that bid's creative id, markup, data type and media type through the adapter getters.
 * bindReference fills bid, creativeId and markupFormat, then calls parseVideoSource, which sets
 * mediaType and markup from the bid's videoSource object. release clears the id, bid and markup
 * but leaves markupFormat and mediaType as they were.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import com.ironsource.mediationsdk.utils.IronSourceAES
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.net.URLDecoder

class AdMarkupSource(
    private val adFormat: AdFormat
): AdAdapter<Any>() {

    private var creativeId: String? = null
    private var bid: JSONObject? = null
    private var markup: String? = null
    /**
     * Stays UNKNOWN until parseVideoSource finds a videoSource object in the bid.
     */
    private var mediaType: AdType = AdType.UNKNOWN

    override fun pause() {
    }

    override fun getAdDataType(): AdDataType = markupFormat

    /**
     * Defaults to JSON; bindReference switches it to MRAID when the bid's ext.type equals MRAID in
     * any letter case, and to JSON for any other type value.
     */
    private var markupFormat: AdDataType = AdDataType.JSON
    override fun getAdType(): AdType {
        return mediaType
    }

    override fun getCreativeId(): String? {
        // A null id comes back as an empty string, so this getter never returns null.
        return creativeId ?: ""
    }

    override fun getAdMarkupType(): AdMarkupType? {
        // Only interstitial and rewarded formats map to a markup type; every other format yields
        // null.
        return when (adFormat) {
            AdFormat.INTERSTITIAL -> AdMarkupType.INTERSTITIAL_AD_JSON
            AdFormat.REWARDED -> AdMarkupType.REWARDED_AD_JSON
            else -> null
        }
    }

    override fun getHtmlMarkup(): String? = markup

    override fun release() {
        creativeId = null
        bid = null
        markup = null
    }

    override fun bindReference(adView: WeakReference<Any>) {
        // Once a non-empty creative id has been parsed, later calls are ignored, and only a String
        // reference is parsed at all.
        if (!creativeId.isNullOrEmpty()) return
        if (adView.get() !is String) return
        runSafely {
            var bids = adView.get() as String
            // Payloads that are not plain JSON arrive encrypted
            if (!bids.contains("{")) {
                bids = IronSourceAES.decode("YOUR_IRONSOURCE_DECRYPTION_KEY", bids)
            }
            // adMarkup is looked up by key in the parsed response and URL-decoded as UTF-8, and
            // the first entry of seatbid.bid becomes the bid; an empty bid array makes
            // getJSONObject(0) throw, so the remaining steps do not run.
            findValueByKey<String>(JSONObject(bids), "adMarkup")?.run {
                bid = JSONObject(URLDecoder.decode(this, "utf-8"))
                    .optJSONObject("seatbid")?.optJSONArray("bid")?.getJSONObject(0)
            }
            // Assigned even when bid is null, which leaves creativeId null, so a later
            // bindReference call will try parsing again.
            creativeId = bid?.optString("crid")
            bid?.optJSONObject("ext")?.optString("type")?.run {
                markupFormat = if (equals("MRAID", true)) AdDataType.MRAID else AdDataType.JSON
            }
            parseVideoSource()
        }
    }

    fun parseVideoSource() {
        bid?.let {
            findValueByKey<JSONObject>(it, "videoSource")?.let { source ->
                source.apply {
                    // A videoformat_mp4 key marks the creative as video and leaves markup
                    // untouched; otherwise the mraid string is used, falling back to html when
                    // that is empty, and the type becomes HTML.
                    if (has("videoformat_mp4")) {
                        mediaType = AdType.VIDEO
                    } else {
                        markup = optString("mraid")
                        if (markup.isNullOrEmpty()) {
                            markup = optString("html")
                        }
                        mediaType = AdType.HTML
                    }
                }
            }
        }

    }

    override fun getData(): JSONObject? {
        return bid
    }

    /**
     * Ignores its argument and returns the markup parsed from the bid.
     */
    fun getMarkupFor(ad: Any?): String? {
        return markup
    }

    fun getAdViewOrNull(): Any? {
        return null
    }
}
