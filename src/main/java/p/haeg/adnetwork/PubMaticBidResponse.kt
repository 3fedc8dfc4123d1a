/*
 * Reads a PubMatic OpenWrap bid event from a weak reference and reports its creative id, markup,
 * media type and header-bidding properties. bindReference fills state only while no creative id is
 * held and only if the POBBidEvent class is present, so the first bid that has a creative id
 * sticks. Renderable content that starts with a VAST tag is kept as VAST markup, and anything else
 * as MRAID markup.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import com.pubmatic.sdk.openwrap.core.POBBidEvent
import java.lang.ref.WeakReference
import org.json.JSONObject

class PubMaticBidResponse(private val adFormat: AdFormat) : AdAdapter<Any>() {
    private var bidInfo: HeaderBiddingProperties? = null
    private var bidId: String = ""
    private var mraidMarkup: String? = null
    private var vastContent: String? = null
    private var jsonData: JSONObject? = null
    private var mediaType: AdType = AdType.UNKNOWN
    private var adType: AdDataType = AdDataType.UNKNOWN

    override fun bindReference(adView: WeakReference<Any>) {
        if (bidId.isBlank()) {
            if (MediationUtils.isClassAvailableCached("com.pubmatic.sdk.openwrap.core.POBBidEvent")) {
                (adView.get() as? POBBidEvent)?.let { bidEvent ->
                    bidEvent.bid?.let { bid ->
                        bidInfo =
                            HeaderBiddingProperties(bid.partnerName, "openWrap", bid.price, "USD", bid.creativeId)
                        // A null creative id becomes an empty string. That leaves bidId blank, so
                        // a later bindReference parses again and overwrites the fields.
                        bidId = bid.creativeId ?: ""
                        // The media type follows the bid's isVideo flag, independently of the
                        // markup check. A video bid whose content is not VAST is still typed
                        // VIDEO, with MRAID data.
                        mediaType = if(bid.isVideo) AdType.VIDEO else AdType.HTML
                        val markup = bid.renderableContent
                        // Matches "<VAST" or "< VAST" ignoring case. For example, "<vast ..."
                        // gives VAST, while an XML prolog or null content gives MRAID; null
                        // content also leaves the markup null.
                        if(markup?.startsWith("<VAST", true) == true || markup?.startsWith("< VAST", true) == true) {
                            adType = AdDataType.VAST
                            vastContent = markup
                        } else {
                            adType = AdDataType.MRAID
                            mraidMarkup = markup
                        }
                    }
                }
            }
        }
    }

    override fun getAdDataType(): AdDataType {
        return adType
    }

    override fun getAdType(): AdType {
        return mediaType
    }

    override fun getCreativeId(): String {
        return bidId
    }

    override fun getHtmlMarkup(): String? {
        return mraidMarkup
    }

    override fun getVastMarkup(): String? {
        return vastContent
    }

    /**
     * bidId is kept, so once a creative id was set, bindReference stays a no-op after release.
     */
    override fun release() {
        mraidMarkup = null
        vastContent = null
        jsonData = null
    }

    override fun getData(): JSONObject? {
        return jsonData
    }

    override fun getBiddingProperties(): HeaderBiddingProperties? {
        return bidInfo
    }

    override fun pause() {}
}
