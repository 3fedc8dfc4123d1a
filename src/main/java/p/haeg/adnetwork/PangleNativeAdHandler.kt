/*
 * Pulls landing page, media link, creative id and description out of a Pangle native ad and
 * exposes them as one JSON object for the ad adapter. The Pangle native config is loaded from
 * AdNetworkManager at construction and again on reload. It supplies the keys and limits that every
 * extraction step reads. bindReference extracts JSON from the ad data and stores the creative id.
 * When a landing page value exists, it resolves a click URL, preferring a Google Play link, and
 * then builds adData from an image or a video link. release clears adData and config, so reload
 * must come before the handler is bound again.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import org.json.JSONObject
import java.lang.ref.WeakReference

internal class PangleNativeAdHandler(val nativeAd: Any?) : AdAdapter<Any>() {

    private var config: NativeAdConfig4? = null
    /**
     * Set on each bindReference from config.jsonData.value, with "" when absent; release does not
     * clear it, so an old id can remain.
     */
    private var creativeId = ""
    private var adData: JSONObject? = null

    init {
        loadConfig()
    }

    override fun bindReference(adView: WeakReference<Any>) {
        // Runs only when the check on AD_CLASS_NAME passes; the adView argument is not read, and
        // the data always comes from the nativeAd passed to the constructor.
        if (MediationUtils.isClassAvailableCached(AD_CLASS_NAME)) {
            (nativeAd as? PAGNativeAd)?.let {
                // All extraction parameters come from config.jsonData; after release they are all
                // passed as null.
                AdResponseBuilder2.extractJson(
                    AdEventType.PANGLE_NATIVE_JSON_DATA,
                    it.nativeAdData,
                    config?.jsonData?.me,
                    config?.jsonData?.keys,
                    config?.jsonData?.md
                )?.let { json ->
                    creativeId = json.optString(config?.jsonData?.value, "")
                    // adData is built only when a non-empty landing page key value is found.
                    // Otherwise adData stays as it was, which is null after construction or
                    // release().
                    json.optString(config?.landingPage?.key)?.takeIf { link -> link.isNotEmpty() }?.also { landingPage ->
                        buildData(resolveClickUrl(it, landingPage), it)
                    }
                }
            }
        }
    }

    /**
     * release() nulls config, so reload() has to reload it before the handler is used again.
     */
    override fun reload() {
        loadConfig()
    }

    override fun getData(): JSONObject? {
        return adData
    }

    override fun getAdType(): AdType = AdType.UNKNOWN

    override fun getCreativeId(): String = creativeId

    override fun release() {
        // creativeId is left as it is; only the built data and the config are dropped.
        adData = null
        config = null
    }

    /**
     * Always null.
     */
    fun getExtraData(): Nothing? = null

    private fun loadConfig() {
        // Whatever the manager returns is cast to NativeAdConfig4, the shape all the key lookups
        // in this class expect.
        config = AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.PANGLE,
            AdFormat.NATIVE
        ) as NativeAdConfig4
    }

    /**
     * First searches the ad for a "play.google.com" value; if it is non-empty, it decides the
     * result, either as a JSON payload or as a raw link. Only when no such value is found does it
     * fall back to the landing page lookup.
     */
    private fun resolveClickUrl(nativeAd: PAGNativeAd, landingPage: String): String? {
        (AdDataFetcher.fetch(
            AdEventType.PANGLE_NATIVE_GOOGLE_PLAY,
            nativeAd,
            GOOGLE_PLAY_LINK_KEY,
            HTTP_CONTENT_PREFIX
        ))?.takeIf { !it.value.isNullOrEmpty() }?.also { res ->
            if (res.value.startsWith(JSON_START_SYMBOL)) {
                // Uses the first object of "creatives" when that array exists, else the root, and
                // then reads app.download_url; a missing "app" gives null, while a present "app"
                // without the field gives "".
                return JSONObject(res.value.toString()).run {
                    (optJSONArray(CREATIVES_KEY)?.optJSONObject(0) ?: this).optJSONObject(APP_KEY)?.optString(DOWNLOAD_URL_KEY)
                }
            } else {
                // A value that does not start with "{" is taken as the link itself.
                return res.value.toString()
            }
        }
        // Fallback result: the first landing page value that is non-null and does not start with
        // "{"; null values fail the == false test and are skipped too.
        return AdDataFetcher.getStringOrEmpty(
            AdEventType.PANGLE_NATIVE_LANDING_PAGE,
            nativeAd.nativeAdData,
            landingPage,
            landingPage.length + 1,
            config?.landingPage?.md
        ).filter { it.value?.startsWith(JSON_START_SYMBOL) == false }.firstOrNull()?.value
    }

    /**
     * Image ads use the icon's image URL under "image_link"; every other media type gets a video
     * URL under "video_link".
     */
    private fun buildData(url: String?, nativeAd: PAGNativeAd) {
        (if (nativeAd.nativeAdData.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeImage) {
            IMAGE_LINK to nativeAd.nativeAdData.icon?.imageUrl
        } else {
            VIDEO_LINK to resolveVideoUrl(nativeAd)
        }).apply {
            adData = JSONObject().apply {
                // org.json drops a key whose value is null, so a null url, image URL or
                // description leaves that key out of adData instead of storing null.
                put(LANDING_PAGE_KEY, url)
                put(first, second)
                put(CREATIVE_DATA_KEY, creativeId)
                put(DESCRIPTION_KEY, nativeAd.nativeAdData.description)
            }
        }
    }

    /**
     * Tries the configured route first: fetch a payload at config.data.key, collect its URLs up to
     * config.data.ml, and take the first one the config.data.reg pattern matches. With no pattern,
     * no URL is accepted.
     */
    private fun resolveVideoUrl(nativeAd: PAGNativeAd): String {
        AdDataFetcher.fetch(
            null,
            nativeAd.nativeAdData,
            config?.data?.key ?: "",
            config?.data?.md
        )?.value?.let { payload ->
            UrlCollector.collectUrls(
                payload, config?.data?.ml
            ).firstOrNull { url ->
                config?.data?.reg?.let { regex ->
                    Regex(regex).findAll(url).toList().isNotEmpty()
                } ?: false
            }?.let {
                return it
            }
        }
        // Fallback: the first URL, scanned to depth 2 of the ad object, that ends in ".mp4"; ""
        // when none does.
        return UrlCollector.collectUrls(
            nativeAd,
            MAX_DEPTH_STANDARD
        ).firstOrNull { it.endsWith(VIDEO_EXTENSION) } ?: ""
    }

    companion object {
        private const val AD_CLASS_NAME = "com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd"
        private const val GOOGLE_PLAY_LINK_KEY = "play.google.com"
        private const val HTTP_CONTENT_PREFIX = 4
        private const val LANDING_PAGE_KEY = "landingPage"
        private const val IMAGE_LINK = "image_link"
        private const val VIDEO_LINK = "video_link"
        private const val CREATIVE_DATA_KEY = "creativeId"
        private const val DESCRIPTION_KEY = "description"
        private const val JSON_START_SYMBOL = "{"
        private const val CREATIVES_KEY = "creatives"
        private const val APP_KEY = "app"
        private const val DOWNLOAD_URL_KEY = "download_url"
        private const val MAX_DEPTH_STANDARD = 2
        private const val VIDEO_EXTENSION = ".mp4"
    }
}
