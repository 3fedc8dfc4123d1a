package p.haeg.adnetwork

import android.util.Base64
import com.yandex.mobile.ads.banner.BannerAdView
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import org.json.JSONObject

/**
 * Wrapper class for Yandex banner ad data.
 * Handles both structure data (native ads) and HTML data (banner ads).
 * Returns either NORMAL ad type with structure data, or HTML ad type with HTML string.
 */
class YandexBannerData(
    private val config: BannerAdConfig2?
) : AdAdapter<Any>() {

    private var dataType: AdType = AdType.UNKNOWN
    private var data: Any? = null
    private var htmlData: String? = null
    private var text: String = ""

    override fun bindReference(adView: WeakReference<Any>) {
        // Loading happens only while data is null, so later calls do nothing until release().
        if (data == null
            && MediationUtils.isClassAvailableCached("com.yandex.mobile.ads.banner.BannerAdView")
        ) {
            // Returns when the view was collected or is not a BannerAdView.
            val bannerView =
                adView.get() as? BannerAdView ?: return

            // Try to get native ad data first
            config?.structureDataConfig?.let {
                val nativeResult =
                    AdDataFetcher.fetch(
                        CacheType.YANDEX_BANNER_STRUCTURE_DATA,
                        bannerView,
                        it.key,
                        it.md
                    )
                nativeResult?.value?.let { rawData ->
                    dataType = AdType.NORMAL
                    // Structure data takes priority. Parsing can still switch the type to HTML
                    // when a media asset holds matching HTML.
                    data = parseNativeJson(rawData)
                }
            }

            // If no native data, try HTML data; a found value leaves a non-null marker in data
            if (data == null) {
                config?.htmlDataConfig?.let {
                    data = AdDataFetcher.fetch(
                        CacheType.YANDEX_BANNER_DATA,
                        bannerView,
                        it.key,
                        it.md
                    )?.value?.let { html ->
                        htmlData = html.toString()
                        dataType = AdType.HTML
                    }
                }
            }
        }
    }

    /**
     * text is not cleared here.
     */
    override fun release() {
        data = null
        htmlData = null
        dataType = AdType.UNKNOWN
    }

    override fun pause() {
    }

    /**
     * In HTML mode, the stored HTML string is returned.
     */
    override fun getData(): Any? = if (isHtml()) htmlData else data

    override fun getAdType(): AdType = dataType

    fun getText(): String = text

    /**
     * Only structure data has a markup type. HTML and unknown data give null.
     */
    override fun getAdMarkupType(): AdMarkupType? =
        if (dataType == AdType.NORMAL) AdMarkupType.NATIVE_BANNER_AD else null

    // Helper method to check if the ad is HTML type
    fun isHtml(): Boolean = dataType == AdType.HTML

    fun parseNativeJson(rawData: String): JSONObject {
        return JSONObject().apply {
            val root = JSONObject(rawData)
            val native = root.optJSONObject("native")
            val ads = native?.optJSONArray("ads")
            // Without an object at native.ads[0], the result stays empty.
            val ad = ads?.optJSONObject(0) ?: return@apply
            val assets = ad.optJSONArray("assets")
            if (assets != null) {
                for (i in 0 until assets.length()) {
                    val asset =
                        assets.optJSONObject(i) ?: continue
                    // Unknown asset names are ignored. A title or body asset without a value
                    // gives an empty string.
                    when (asset.optString("name")) {
                        "title" -> put("title", asset.optString("value"))
                        "body" -> put("description", asset.optString("value"))
                        "media" -> asset.optJSONObject("value")?.let { mediaData ->
                            if (mediaData.has("media")) {
                                htmlData = extractHtml(mediaData)
                                if (htmlData != null) {
                                    dataType = AdType.HTML
                                    // Ends parsing at the first matching HTML and returns the
                                    // fields gathered so far, without landing_page.
                                    return this@apply
                                }
                            } else {
                                mediaData.optJSONObject("image")?.let { image ->
                                    put("image", image.optString("url"))
                                    // opt() keeps the original type. A missing value is put as
                                    // null, which org.json treats as removing the key.
                                    put("imageW", image.opt("w"))
                                    put("imageH", image.opt("h"))
                                }
                            }
                        }
                    }
                }
            }

            val link = ad.optJSONObject("link")
            // Without a link object the key is absent. A link without "url" gives an empty string.
            put("landing_page", link?.optString("url"))

        }
    }

    fun extractHtml(mediaValue: JSONObject): String? {
        // The configured key acts as a required suffix. Without an HTML config nothing is
        // accepted.
        val cfg = config?.htmlDataConfig ?: return null
        val media = mediaValue.optJSONObject("media") ?: return null
        // A missing "html" yields an empty string, which then fails both suffix checks unless the
        // key is empty.
        val htmlData: String = media.optString("html")

        htmlData.takeIf { it.endsWith(cfg.key) }?.let {
            return it
        }

        // Try Base64 decoding if the raw value does not match
        val decodedHtml = try {
            String(Base64.decode(htmlData, Base64.DEFAULT), StandardCharsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            return null
        }
        // Both the raw and the decoded form must end with the key to be accepted.
        return decodedHtml.takeIf { it.endsWith(cfg.key) }
    }
}
