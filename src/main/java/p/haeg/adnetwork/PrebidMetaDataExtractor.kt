/*
 * Holds the metadata of one Prebid ad: markup, creative id, bidding properties and a player config
 * looked up at construction. setAdMarkup stores the markup, and parseResponse sorts it into VAST
 * XML, JSON or MRAID, filling the format, type and matching field. The player config's md values
 * guide reflection lookups that pull a response string, a bundle value or a map entry out of
 * Prebid objects.
 */
package p.haeg.adnetwork

import android.os.Bundle
import java.lang.ref.WeakReference
import org.json.JSONObject
import org.prebid.mobile.rendering.networking.BaseNetworkTask

abstract class PrebidMetaDataExtractor(private val adnetworkParams: AdNetworkParams) : AdData2<Any> {

    private var biddingProperties: HeaderBiddingProperties? = null
    private var playerConfig: AdNetworkConfig15? = null
    /**
     * Empty until setContent or setAdMarkup is called; null markup also leaves it empty.
     */
    private var content: String = ""
    private var creativeId: String = ""
    private var contentType: AdType = AdType.UNKNOWN
    private var contentFormat: AdDataType = AdDataType.UNKNOWN
    /**
     * Each parse fills only the field that matches the markup kind and does not clear the others,
     * so values from an earlier parse stay.
     */
    private var prebidXml: String? = null
    private var prebidUrl: String? = null
    private var jsonData: JSONObject? = null

    /**
     * Runs at construction; a missing adapter, or one that is not AdNetworkConfigProvider, leaves
     * playerConfig null.
     */
    init {
        loadPlayerConfig()
    }

    /**
     * Unlike setAdMarkup, this does not reparse, so format and type keep their old values.
     */
    fun setContent(content: String) {
        this.content = content
    }

    fun getContentFormat(): AdDataType = contentFormat
    fun getContentType(): AdType = contentType

    fun getAdNetworkParams(): AdNetworkParams = adnetworkParams

    override fun getBiddingProperties(): HeaderBiddingProperties? =
        biddingProperties

    fun getPlayerConfig(): AdNetworkConfig15? =
        playerConfig

    fun getContent(): String =
        content

    override fun getData(): JSONObject? =
        jsonData

    fun getPrebidUrl(): String? =
        prebidUrl

    fun getPrebidXml(): String? =
        prebidXml

    open fun isJsonType(): Boolean {
        return getContentFormat() == AdDataType.JSON
    }

    open fun isVastType(): Boolean {
        return getContentFormat() == AdDataType.VAST
    }

    fun loadPlayerConfig() {
        playerConfig =
            (AdNetworkManager.getDefaultInstance().getAdapter(
                adnetworkParams.mediatorData
                    .adSdk,
                adnetworkParams.mediatorData
                    .getFormat()
            ) as? AdNetworkConfigProvider)?.getConfig()
    }

    fun setBiddingProperties(properties: HeaderBiddingProperties?) {
        biddingProperties = properties
    }

    fun getCreativeId(): String = creativeId

    fun setCreativeId(creativeId: String?) {
        this.creativeId = creativeId ?: ""
    }

    /**
     * The winning bid's markup: kept as the content and sorted by its kind (parseResponse).
     */
    fun setAdMarkup(adMarkup: String?) {
        content = adMarkup ?: ""
        parseResponse(adMarkup)
    }

    /**
     * The weak reference's current referent is searched for a BaseNetworkTask, guided by the ad
     * data md; the ?. chain gives null when no task is found.
     */
    fun fetchResponseString(adView: WeakReference<Any>): String? {
        val md = playerConfig?.getAdData()?.getMd()
        return ReflectionHelper.findObject(CacheType.PREBID_STRING, BaseNetworkTask::class.java, adView.get(), md)
            ?.responseString
    }


    fun parseResponse(response: String?) {
        // A null response leaves every field unchanged.
        response?.run {
            try {
                when {
                    // For example, markup starting "<?xml version=" is taken as VAST video and
                    // kept in prebidXml.
                    startsWith("<?xml") -> {
                        contentFormat = AdDataType.VAST
                        prebidXml = this
                        contentType = AdType.VIDEO
                    }

                    startsWith("{") -> {
                        contentFormat = AdDataType.JSON
                        // A malformed body throws here; the handler below then marks the format
                        // unknown and clears jsonData.
                        jsonData = JSONObject(this)
                        contentType = AdType.NORMAL
                    }

                    else -> {
                        // Anything else, including an empty string or markup with leading
                        // whitespace, is treated as MRAID HTML and stored in prebidUrl.
                        contentFormat = AdDataType.MRAID
                        prebidUrl = this
                        contentType = AdType.HTML
                    }
                }
            } catch (e: Exception) {
                // Content that cannot be parsed leaves the format unknown and no JSON data.
                contentFormat = AdDataType.UNKNOWN
                contentType = AdType.UNKNOWN
                jsonData = null
            }
        }

    }

    fun fetchUrlValue(prebidData: Any, key: String): String? {
        // Uses the P data md, not the ad data md used by fetchResponseString.
        val md = playerConfig?.getPData()?.getMd()
        return ReflectionHelper.findObject(CacheType.PREBID_UUID_BUNDLE, Bundle::class.java, prebidData, md)
            ?.getString(key)
    }

    fun getCacheValue(
        prebidData: Any,
        key: String
    ): String? {
        val md = playerConfig?.getPData()?.getMd()
        // Only the parent of the fetched value is used; a parent that is not a Map yields null.
        val hashtable = AdDataFetcher.fetch(CacheType.UNCACHEABLE, prebidData, key, md)?.parent as? Map<*, *>
        // The first entry in the map's iteration order wins, so {k=v} gives v, and {k=5} gives
        // null because 5 is not a String.
        return hashtable?.toList()?.firstOrNull()?.second as? String
    }
}
