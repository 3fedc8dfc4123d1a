/*
 * Pulls metadata out of a network ad object by reflection and serves it through the AdAdapter
 * getters. bindReference finds an inner object in the bound ad, then parseAdType chooses between
 * HTML (MRAID) and JSON handling. parseAdId reads the id and either keeps the HTML source or goes
 * on to parseLandingData. That JSON path fills the data object with landing page and text, then
 * with either a video URL or image URLs, and finally selectAdType maps the ad format plus video
 * presence to a markup type. All results live in mutable fields that release only partly clears.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import com.my.target.common.BaseAd
import com.my.target.common.models.ImageData
import com.my.target.common.models.VideoData
import java.lang.ref.WeakReference
import java.util.ArrayList
import org.json.JSONObject

class AdMetaExtractor(
    private val adFormat: AdFormat,
    private val adConfig: AdStringConfig?
) : AdAdapter<Any>() {

    private var data: JSONObject? = null
    private var mraidSource : String? = null
    private var videoUrl : String? = null
    /**
     * A blank id is the guard in bindReference, so parsing runs only while it is empty; release
     * does not reset it, so after a successful parse later bindReference calls do nothing.
     */
    private var adId = ""

    /**
     * Returned by getAdMarkupType; it keeps NATIVE_AD on the HTML path because selectAdType runs
     * only for non-HTML ads.
     */
    private var adType: AdMarkupType = AdMarkupType.NATIVE_AD


    private var markupType: AdType = AdType.NORMAL
    /**
     * Stays UNKNOWN when no type field is read; parseAdId then takes the JSON path because it only
     * checks for MRAID.
     */
    private var adDataType: AdDataType = AdDataType.UNKNOWN


    override fun bindReference(adView: WeakReference<Any>) {
        if (adId.isBlank() && MediationUtils.isClassAvailableCached("com.my.target.common.BaseAd")) {
            // For banners the referent is used as it is; other formats must be a BaseAd or nothing
            // is parsed.
            val ad = when (adFormat) {
                AdFormat.BANNER -> adView.get()
                else -> adView.get() as? BaseAd
            }

            ad?.let { adObject ->
                adConfig?.data?.let { details ->
                    ReflectionHelper.findObject(adObject, details.key, details.md)?.also {
                        // Order matters: parseAdId branches on the adDataType that parseAdType has
                        // just set.
                        parseAdType(it)
                        parseAdId(it)
                    }
                }
            }
        }
    }

    override fun getData(): JSONObject? {
        return data
    }

    override fun getAdMarkupType(): AdMarkupType {
        return adType
    }
    override fun getAdType(): AdType {
        return markupType
    }


    override fun getAdSourceId(): String {
        return adId
    }

    override fun getHtmlMarkup(): String? {
        return mraidSource
    }

    private fun parseAdType(adObject: Any) {
        ReflectionUtils.findFieldInSuperclasses(
            adObject, "type",
            2,
            String::class.java
        )?.let { type ->
            adDataType = when {
                // Compared case-insensitively, so "HTML" also selects MRAID and an HTML markup
                // type.
                type.equals("html", true) -> {
                    markupType = AdType.HTML
                    AdDataType.MRAID
                }

                else -> AdDataType.JSON
            }
        }
    }

    private fun parseAdId(adObject: Any) {
        adId = ReflectionUtils.findFieldInSuperclasses(
            adObject, "id",
            2,
            String::class.java
        ) ?: ""
        if (adDataType == AdDataType.MRAID) {
            mraidSource = ReflectionUtils.findFieldInSuperclasses(adObject, "source", 2, String::class.java)
        } else {
            parseLandingData(adObject)
        }
    }

    private fun parseLandingData(adObject: Any) {
        val landingPageUrl =
            ReflectionUtils.findFieldInSuperclasses(
                adObject, "trackingLink",
                2,
                String::class.java
            )
        val description =
            ReflectionUtils.findFieldInSuperclasses(
                adObject, "description",
                2,
                String::class.java
            )
        val title = ReflectionUtils.findFieldInSuperclasses(
            adObject, "title",
            2,
            String::class.java
        )

        // org.json drops a key whose value is null, so fields that were not found are simply
        // absent from data.
        data = JSONObject().apply {
            put(Keys.LANDING_PAGE, landingPageUrl)
            put(Keys.DESCRIPTION, description)
            put(Keys.TITLE, title)
        }

        parseVideo(adObject)
        // Must follow parseVideo, since hasVideo reads the videoUrl that parseVideo sets.
        selectAdType()
    }

    private fun parseVideo(adObject: Any) {
        // If either model class is missing, neither video nor images are added and selectAdType
        // sees no video.
        if (MediationUtils.isClassAvailableCached("com.my.target.common.models.VideoData") &&
            MediationUtils.isClassAvailableCached("com.my.target.common.models.ImageData")
        ) {
            ReflectionHelper.findObject(
                adObject,
                "videoBanner",
                1
            )?.let { videoBanner ->
                val videoDataResult = ReflectionHelper.findObject(
                    CacheType.MYTARGET_VIDEO_DATA_OBJECT,
                    VideoData::class.java,
                    videoBanner,
                    adConfig?.data?.ml
                )
                // also runs even when url is null, so videoUrl can end up null; markupType still
                // becomes VIDEO whenever a videoBanner object exists, while hasVideo needs a
                // non-blank URL.
                videoDataResult?.url.also {
                    videoUrl = it
                    data?.put(Keys.VIDEO, it)
                }
                markupType = AdType.VIDEO

            } ?: run {
                addIconAndImage(adObject)
            }
        }
    }

    private fun addIconAndImage(adObject: Any) {
        val iconUrl = getImageUrl(adObject, Keys.ICON)
        val imageUrl = getImageUrl(adObject, Keys.IMAGE)
        data?.also {
            iconUrl?.let { url -> it.put(Keys.ICON, url) }
            imageUrl?.let { url -> it.put(Keys.IMAGE, url) }
        }
        addImages(adObject)
    }


    private fun getImageUrl(adObject: Any, key: String): String? {
        val imageData = ReflectionUtils.findFieldInSuperclasses(
            adObject, key,
            2, ImageData::class.java
        )
        return imageData?.url?.takeIf { it.isNotBlank() }
    }

    private fun addImages(adObject: Any) {
        // Fallback only when neither icon nor image was found: the first portrait image, otherwise
        // the first landscape image.
        if (data?.has(Keys.ICON) != true && data?.has(Keys.IMAGE) != true) {
            val portraitImage = getFirstImageUrl(adObject, "portraitImages")
            portraitImage?.let {
                data?.put(Keys.IMAGE, it)
            } ?: run {
                val landscapeImage = getFirstImageUrl(adObject, "landscapeImages")
                landscapeImage?.let {
                    data?.put(Keys.IMAGE, it)
                }
            }
        }
    }

    private fun getFirstImageUrl(adObject: Any, key: String): String? {
        val imageList = ReflectionUtils.findFieldInSuperclasses(
            adObject, key,
            0, ArrayList::class.java

        )
        (imageList?.getOrNull(0) as? ImageData)?.url?.let {
            if (it.isNotBlank()) {
                return it
            }
        }
        return null
    }

    private fun selectAdType() {
        // Example: REWARDED with videoUrl "v.mp4" gives REWARDED_AD_JSON and without it
        // REWARDED_AD_JSON_2; BANNER and any other format fall to NATIVE_AD.
        adType = when (adFormat) {
            AdFormat.INTERSTITIAL -> {
                if (hasVideo()) {
                    AdMarkupType.INTERSTITIAL_VAST
                } else {
                    AdMarkupType.INTERSTITIAL_AD_JSON
                }
            }

            AdFormat.NATIVE -> {
                if (hasVideo()) {
                    AdMarkupType.UNIFIED_NATIVE_AD_WITH_VIDEO
                } else {
                    AdMarkupType.NATIVE_AD
                }
            }

            AdFormat.REWARDED -> {
                if (hasVideo()) {
                    AdMarkupType.REWARDED_AD_JSON
                } else {
                    AdMarkupType.REWARDED_AD_JSON_2
                }
            }

            else -> {
                AdMarkupType.NATIVE_AD
            }
        }
    }




    /**
     * True only when a type field was read and it was not "html".
     */
    fun isJsonType(): Boolean = adDataType == AdDataType.JSON
    private fun hasVideo(): Boolean {
        return videoUrl?.isNotBlank() == true
    }

    private object Keys {
        const val ICON = "icon"
        const val VIDEO = "video"
        const val IMAGE = "image"
        const val LANDING_PAGE = "landing_page"
        const val DESCRIPTION = "description"
        const val TITLE = "title"
    }

    override fun pause() {}
    override fun release() {
        // adId, videoUrl and both type fields keep their values.
        data = null
        mraidSource = null
    }

}
