/*
 * Turns a Bigo native ad into a JSON object holding its title, its description and its media or
 * landing links. bindReference is the entry point: it keeps a weak reference, reads the creative
 * type and id, then calls fillAdData. fillAdData parses VAST when a VAST string can be fetched
 * from the ad, and otherwise uses reflection lookups for an image URL and a landing URL. A
 * NativeLandingPageConfig, loaded at construction and again on reload, supplies the keys and
 * search depths for those lookups. The getters expose the collected data, creative id, type and
 * markup kind, and release drops the reference and the JSON.
 */
package p.haeg.adnetwork

import android.util.Xml
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.io.StringReader
import java.lang.ref.WeakReference
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import sg.bigo.ads.api.NativeAd

class BigoNativeAd : AdAdapter<Any>() {
    /**
     * Stays null until bindReference sees a NativeAd and becomes null again after release, so
     * getData returns null in both cases.
     */
    private var data: JSONObject? = null
    private var adViewRef: WeakReference<Any>? = null
    private var creativeType: AdType = AdType.UNKNOWN
    private var creativeId: String? = null

    private var config: NativeLandingPageConfig? = null
    /**
     * Stays UNKNOWN when the bound view is not a NativeAd, which getAdMarkupType reports as
     * NATIVE_AD.
     */
    private var markupType: AdDataType = AdDataType.UNKNOWN

    init {
        loadConfig()
    }

    override fun bindReference(adView: WeakReference<Any>) {
        adViewRef = adView
        (adView.get() as? NativeAd)?.let { bigoAd ->
            updateCreativeType(bigoAd)
            creativeId = bigoAd.creativeId
            data = JSONObject().apply {
                put("title", bigoAd.title)
                put("description", bigoAd.description)
            }

            fillAdData(bigoAd)
        }
    }

    private fun fillAdData(bigoAd: NativeAd) {
        data?.apply {
            // The VAST lookup takes its key and depth from config.vastData; when the config or
            // vastData is null, both are passed as null.
            val vast = AdDataFetcher.fetch(
                null,
                bigoAd,
                config?.vastData?.key,
                config?.vastData?.md,
            )?.value

            // Any non-blank string selects VAST, while null, empty or whitespace selects JSON, so
            // MRAID and UNKNOWN are never chosen here.
            val dataType = when {
                !vast.isNullOrBlank() -> AdDataType.VAST
                else -> AdDataType.JSON
            }

            markupType = dataType

            when (dataType) {
                AdDataType.VAST -> {
                    val startTime = System.currentTimeMillis()

                    try {
                        val xpp = Xml.newPullParser()
                        xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                        // vast cannot be null here, because VAST is chosen only when it is not
                        // blank.
                        xpp.setInput(StringReader(vast!!))
                        var eventType = xpp.eventType

                        var mediaFile: String? = null
                        var clickThrough: String? = null

                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            if (eventType == XmlPullParser.START_TAG) {
                                when (xpp.name) {
                                    "MediaFile" -> {
                                        // The value is read from the event right after the start
                                        // tag. When several MediaFile tags occur, each one
                                        // overwrites the last, so the final tag's text is kept.
                                        xpp.next()
                                        mediaFile = xpp.text?.trim()
                                    }

                                    "ClickThrough" -> {
                                        xpp.next()
                                        clickThrough = xpp.text?.trim()
                                    }
                                }
                            }
                            eventType = xpp.next()
                        }

                        // With org.json, putting a null value removes the key, so a missing tag
                        // leaves no video_link or landing_url entry at all.
                        put("video_link", mediaFile)
                        put("landing_url", clickThrough)

                        println("Bigo time took: ${System.currentTimeMillis() - startTime}ms")
                    } catch (ex: Exception) {
                        MibeFenLogger.logException(ex)
                    }
                }

                AdDataType.JSON -> {
                    // In JSON mode a key is added only when its URL was found.
                    findImageUrl(bigoAd)?.let { put("image_url", it) }
                    findLandingUrl(bigoAd)?.let { put("landing_url", it) }
                }

                AdDataType.UNKNOWN, AdDataType.MRAID -> {}
            }
        }
    }

    /**
     * Among the arrays found on the ad by reflection, this picks the first that is non-empty, is
     * not a String array, and whose first element's class declares exactly config.data.ml fields.
     * The image URL is the first URL collected from that element. When config.data is null the
     * field count never matches, so the result is null.
     */
    private fun findImageUrl(bigoAd: NativeAd): String? =
        ReflectionHelper.getObjectsOrEmpty(
            Array<Any>::class.java,
            bigoAd,
            md = config?.data?.md ?: 2
        ).firstOrNull { objects ->
            objects.isNotEmpty()
                    && !objects.isArrayOf<String>()
                    && objects[0].javaClass.declaredFields.size ==
                    config?.data?.ml
        }
            ?.get(0)
            ?.let { UrlCollector.collectUrls(it, 0).firstOrNull() }

    /**
     * The sources are tried in order: description, then call-to-action, then the cached
     * landing-page object. The first non-null URL wins.
     */
    private fun findLandingUrl(bigoAd: NativeAd): String? =
        resolveUrl(bigoAd.description, bigoAd, config)
            ?: resolveUrl(bigoAd.callToAction, bigoAd, config)
            ?: findLandingPageUrl(bigoAd, config)

    private fun updateCreativeType(bigoAd: NativeAd) {
        // If reading creativeType throws, the previous type is kept, which is UNKNOWN on the first
        // bind.
        try {
            this.creativeType =
                if (bigoAd.creativeType == NativeAd.CreativeType.VIDEO) AdType.VIDEO else AdType.NORMAL
        } catch (ex: Exception) {
            MibeFenLogger.logException(ex)
        }
    }

    override fun getCreativeId(): String {
        // Returns an empty string before any NativeAd has been bound.
        return creativeId ?: ""
    }

    override fun getAdMarkupType(): AdMarkupType {
        return when (markupType) {
            AdDataType.VAST -> AdMarkupType.NATIVE_VAST
            else -> AdMarkupType.NATIVE_AD
        }
    }

    override fun release() {
        adViewRef?.clear()
        adViewRef = null
        data = null
    }

    override fun getData(): JSONObject? {
        return data
    }

    override fun reload() {
        loadConfig()
    }

    private fun loadConfig() {
        // The hard cast throws for any other result, null included, so construction and reload
        // require a NativeLandingPageConfig registered for BIGO_ADS native.
        config = AdNetworkManager.getInstance().getAdapter(
            AdSdk.BIGO_ADS,
            AdFormat.NATIVE
        ) as NativeLandingPageConfig
    }

    override fun getAdType(): AdType {
        return creativeType
    }


    private fun findLandingPageUrl(
        bigoAd: NativeAd,
        config: NativeLandingPageConfig?
    ): String? {
        // Uses the cached BIGO_NATIVE_LANDING_PAGE_OBJ lookup keyed by the description, with a
        // default depth of 1, and searches the parent of the match for a URL.
        val result = AdDataFetcher.fetch(
            CacheType.BIGO_NATIVE_LANDING_PAGE_OBJ,
            bigoAd,
            bigoAd.description,
            config?.landingPageData?.md ?: 1
        )
        return findUrlFromMap(result?.parent)
    }

    private fun resolveUrl(key: String, bigoAd: NativeAd, config: NativeLandingPageConfig?): String? {
        // The key is compared with the ad's texts in order, call-to-action first. For example, if
        // the description equals the call-to-action text, resolving the description uses
        // landingPageByCallToAction. A title key falls through to alternativeLandingPage and then
        // to default details.
        val details = when (key) {
            bigoAd.callToAction -> config?.landingPageByCallToAction
            bigoAd.description -> config?.landingPageByDescription
            bigoAd.title -> null
            else -> null
        }
            ?: config?.alternativeLandingPage
            ?: RefGenericConfigAdNetworksDetails()

        // When no object holds the key, null is returned so that findLandingUrl moves on to its
        // next source.
        val parent = AdDataFetcher.fetch(
            null,
            bigoAd,
            key,
            details.md,
        )?.parent ?: return null

        // The map search uses the chosen details' jsonMD first, then the alternative page's
        // jsonMD, or 4 when that is absent.
        val map = fetchCachedObject(details.jsonMD, parent)
            ?: fetchCachedObject(config?.alternativeLandingPage?.jsonMD ?: 4, parent)
        return findUrlFromMap(map)
    }

    private fun findUrlFromMap(map: Any?): String? =
        map?.let { UrlCollector.collectUrls(it, 0).firstOrNull() }

    private fun fetchCachedObject(
        maxDepth: Int?,
        bigoAd: Any?
    ): Any? = ReflectionHelper.getObjectOrEmpty(
        CacheType.UNCACHEABLE,
        LinkedHashMap::class.java,
        bigoAd,
        maxDepth
    )
}
