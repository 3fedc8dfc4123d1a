/*
 * Pulls ad markup out of a RewardedAd. bindReference fetches the ad's raw response through
 * AdDataFetcher with the configured key, and parseVastResponse walks that JSON along config-named
 * keys to a list of entries. The entry whose cidName field matches the configured module has its
 * nested value Base64-decoded into VAST XML. When no entry yields VAST, the whole response is kept
 * as JSON instead, and getData and getAdMarkupType report whichever form is current.
 */
package p.haeg.adnetwork

import android.util.Base64
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails
import com.yandex.mobile.ads.rewarded.RewardedAd
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import org.json.JSONObject

internal class RewardedAdDataExtractor(private val adConfig: RewardedAdSettings?) :
    AdAdapter<Any>() {

    private var jsonData: JSONObject? = null
    private var vastXml: String? = null
    /**
     * Starts as VAST, is switched to JSON in the fallback, and back to VAST once VAST is decoded.
     */
    private var adMarkupType: AdDataType = AdDataType.VAST
    private var adId: String = ""

    override fun pause() {

    }

    override fun bindReference(adView: WeakReference<Any>) {
        // Does nothing once VAST has been decoded, when the RewardedAd class is unavailable, or
        // when the view is not a RewardedAd. Because release clears only vastXml, a later bind
        // fetches again.
        if (vastXml.isNullOrBlank() && MediationUtils.isClassAvailableCached(
                "com.yandex.mobile.ads.rewarded.RewardedAd"
            )
        ) {
            (adView.get() as? RewardedAd)?.let { ad ->
                adConfig?.data?.let {
                    AdDataFetcher.fetch(
                        CacheType.YANDEX_REWARDED_DATA, ad, it.key, it.md
                    )?.value?.let { data ->
                        parseVastResponse(data, it)
                    }
                }
            }
        }
    }

    override fun getAdType(): AdType = AdType.VIDEO

    override fun getAdMarkupType(): AdMarkupType =
        if (isJsonMarkup()) AdMarkupType.REWARDED_AD_JSON else AdMarkupType.REWARDED_AD_VAST

    override fun getData(): Any? = if (adMarkupType == AdDataType.JSON) jsonData else vastXml
    override fun getAdSourceId(): String? = adId

    /**
     * jsonData, adId and adMarkupType survive release, so an extractor holding JSON markup still
     * returns its data afterwards.
     */
    override fun release() {
        vastXml = null
    }

    fun isJsonMarkup(): Boolean = adMarkupType == AdDataType.JSON

    private fun parseVastResponse(responseData: String, details: RefStringConfigAdNetworksDetails) {
        try {

            adConfig?.internalData?.let { internalDataConfig ->
                // Both config values have the form "first:second"
                var rModule = ""
                var rFormat = ""
                // A config value with no colon makes it[1] throw; the outer catch logs it and
                // nothing is parsed.
                internalDataConfig.reg?.split(":")?.let {
                    rModule = it[0]
                    rFormat = it[1]
                }
                var cidName = ""
                var cidData = ""
                internalDataConfig.rawCidRawData?.split(":")?.let {
                    cidName = it[0]
                    cidData = it[1]
                }
                JSONObject(responseData)
                    .optJSONObject(details.reg)
                    ?.optJSONArray(details.key)
                    ?.optJSONObject(details.ml.toInt()).also {
                        // adId is set whenever the indexed object is reached, even if it has no
                        // entry array; if the object is absent, adId becomes "".
                        this.adId = it?.optString("id") ?: ""
                    }
                    ?.optJSONArray(details.rawCidRawData)?.let { array ->
                        val charset = StandardCharsets.UTF_8
                        for (i in 0 until array.length()) {
                            try {
                                val item = array.optJSONObject(i)
                                if (item?.optString(cidName) == rModule) {
                                    val raw =
                                        item.optJSONObject(cidData)?.optJSONObject(rFormat)
                                            ?.optString(internalDataConfig.key).let {
                                            if (it.isNullOrBlank()) {
                                                item.optJSONObject(cidData)
                                                    ?.optJSONObject(rFormat)
                                                    ?.optString(internalDataConfig.key)
                                            } else it
                                        }
                                    // A missing or undecodable value throws inside the inner try
                                    // and is logged, and the item then falls through to the JSON
                                    // fallback below.
                                    val decode = Base64.decode(raw, Base64.DEFAULT)
                                    vastXml = String(decode, charset)
                                    adMarkupType = AdDataType.VAST
                                    // continue skips the JSON fallback for an item that decoded.
                                    continue
                                }
                            } catch (e: Exception) {
                                MibeFenLogger.logException(e)
                            }
                            // No VAST decoded so far: keep the whole response as JSON markup
                            if (vastXml == null) {
                                adMarkupType = AdDataType.JSON
                                this.jsonData = JSONObject(responseData)
                            }
                        }
                    }

            }

        } catch (e: Exception) {
            MibeFenLogger.logException(e)
        }
    }
}
