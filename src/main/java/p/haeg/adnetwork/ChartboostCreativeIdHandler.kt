/*
 * Finds the creative id and ad markup of a Chartboost ad by reflection, driven by config.
 * bindReference locates the Ad object, fetches its id container and passes it to
 * extractCreativeId, which sets creativeId and data. If the id is still blank, the alternate
 * config is tried. applyAdResponse may then replace data with decoded markup from the parent map.
 */
package p.haeg.adnetwork

import com.chartboost.sdk.ads.Ad
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

class ChartboostCreativeIdHandler(private val config: AdNetworkConfig12) : AdData2<Any> {

    private var data: String? = null
    var creativeId: String = ""
        private set

    override fun getData(): String? = data

    override fun bindReference(adView: WeakReference<Any>) {
        // Skips all work once a creative id is known or when the Chartboost class is not on the
        // classpath, so later binds return at once.
        if (creativeId.isBlank() &&
            MediationUtils.isClassAvailableCached("com.chartboost.sdk.ads.Ad")
        ) {
            ReflectionHelper.getObject(
                eventType = AdEventType.CHARTBOOST_BANNER_DATA_OBJ,
                targetClass = Ad::class.java,
                savedObject = adView.get(),
                md = config.genericObj.md
            )?.let { foundAd ->
                val cidDetails = config.cidConfig
                AdDataFetcher.fetch(
                    eventType = AdEventType.CHARTBOOST_BANNER_DATA,
                    savedObject = foundAd,
                    key = cidDetails.key,
                    md = cidDetails.md
                )?.let { container ->
                    data = extractCreativeId(container.value)
                    if (creativeId.isBlank()) {
                        creativeId = resolveCreativeIdFromAd(foundAd).orEmpty()
                    }
                    val rawCidRawData = cidDetails.rawCidRawData
                    applyAdResponse(
                        AdDataFetcher.fetch(
                            eventType = AdEventType.CHARTBOOST_BANNER_DATA_PARENT,
                            savedObject = foundAd,
                            key = rawCidRawData ?: "post_video",
                            md = cidDetails.md
                        )
                    )
                }
            }
        }
    }

    // Returns null when the data is a JSON object, otherwise the raw data itself
    fun extractCreativeId(adm: Any?): String? {
        // For a JSON string such as {"crid":"a1"}, creativeId becomes "a1" and null is returned; a
        // missing crid sets creativeId to an empty string.
        if (adm !is String) return null
        try {
            creativeId = JSONObject(adm).optString("crid")
            return null
        } catch (e: JSONException) {
            val reg = config.cidConfig.reg
            // Takes the whole first regex match (group 0), so a match of "crid":"a1" is parsed as
            // {"crid":"a1"}. A parse failure is logged and creativeId keeps its value.
            Regex(reg).findAll(adm).firstOrNull()?.groups?.firstOrNull()?.value?.let {
                try {
                    // The matched fragment is not a JSON object on its own, so it is wrapped in curly brackets before parsing
                    creativeId = JSONObject("{$it}").optString("crid")
                } catch (e: JSONException) {
                    e.logException()
                }
            }
            return adm
        }
    }

    fun resolveCreativeIdFromAd(foundAd: Ad): String? {
        return try {
            // Gives null when no alternate config exists or extraction throws, and an empty string
            // when the key is absent from the JSON.
            config.altCidConfig?.let { cidConfigDetails ->
                val root = AdResponseBuilder2.extractJson(
                    AdEventType.CHARTBOOST_BANNER_CRID,
                    foundAd,
                    cidConfigDetails.me,
                    cidConfigDetails.keys,
                    cidConfigDetails.md
                )
                root?.optString(cidConfigDetails.value)
            }
        } catch (e: Exception) {
            e.logException()
            null
        }
    }

    /**
     * Acts only when the container's parent is a Map. A missing or non-string adm entry throws
     * inside the try, is logged and leaves data unchanged.
     */
    fun applyAdResponse(adMobContainer: ReflectedObject<String>?) {
        (adMobContainer?.parent as? Map<String, Any>?)?.let { content: Map<String, Any> ->
            try {
                val adm = content["{% adm %}"] as String
                val encoding = content["{% encoding %}"]
                // An absent encoding is passed to the decoder as an empty string, and a non-string
                // one as null.
                data = if (encoding != null) {
                    encoding as? String
                } else {
                    ""
                }.let {
                    Base64Decoder.decodeContent(it, adm)
                }
            } catch (e: Exception) {
                e.logException()
            }
        }
    }
}
