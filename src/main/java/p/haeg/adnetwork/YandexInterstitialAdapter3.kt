/*
 * Builds a small JSON summary of a Yandex interstitial from data taken out of the ad object. On
 * bind, if no summary exists yet and the Yandex class is present, AdDataFetcher fetches a raw JSON
 * string using the config's key and md. parseResponse then walks that string with keys supplied by
 * the config to fill the ad id and summary fields. getData exposes the summary, and release clears
 * it so the next bind parses again.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails
import com.yandex.mobile.ads.interstitial.InterstitialAd
import java.lang.ref.WeakReference
import org.json.JSONObject

internal class YandexInterstitialAdapter3(val config: InterstitialConfig5?) :
    AdAdapter<Any>() {

    private var data: JSONObject? = null
    /**
     * Stays empty until a parse reads an "id", and getAdSourceId returns it as is.
     */
    private var adId: String = ""

    override fun bindReference(adView: WeakReference<Any>) {
        // A summary already in data skips the fetch, so parsing happens once until release.
        if (data == null && MediationUtils.isClassAvailableCached("com.yandex.mobile.ads.interstitial.InterstitialAd")) {
            (adView.get() as? InterstitialAd)?.also {
                config?.data?.let { config ->
                    AdDataFetcher.fetch(
                        CacheType.YANDEX_INTERSTITIAL_DATA,
                        it,
                        config.key,
                        config.md
                    )?.let { data ->
                        data.value?.let {
                            parseResponse(it, config)
                        }
                    }
                }
            }
        }
    }

    override fun getAdType(): AdType = AdType.NORMAL

    override fun getAdSourceId(): String? = adId

    override fun getAdMarkupType(): AdMarkupType = AdMarkupType.INTERSTITIAL_AD_JSON

    override fun release() {
        data = null
    }

    override fun getData(): JSONObject? = data

    /**
     * dataCfg.reg names the top object, dataCfg.key an array inside it and dataCfg.ml the index of
     * the entry used, and that entry's "id" becomes adId.
     */
    private fun parseResponse(
        dataJson: String,
        dataCfg: RefStringConfigAdNetworksDetails
    ) {
        try {
            // The summary is reset to an empty object first, so fields written before an exception
            // remain. The local data below shadows the field, which is why the field is reached
            // through this.data.
            data = JSONObject()
            val data =
                JSONObject(dataJson)
                    .optJSONObject(dataCfg.reg)
                    ?.optJSONArray(dataCfg.key)
                    ?.let {
                        it.optJSONObject(dataCfg.ml.toInt())
                    }
            adId = data?.optString("id") ?: ""

            val imageKey = config?.additionalData?.key
            val innerArrayKey = config?.additionalData?.reg
            // rawCidRawData is split on ':' into a type name and a value key, so "img:value" gives
            // "img" and "value". A string without ':' makes get(1) throw, and the catch below
            // handles that.
            val rawCidRawDataSplit = config?.additionalData?.rawCidRawData?.split(":")
            val type = rawCidRawDataSplit?.get(0).orEmpty()
            val typeValue = rawCidRawDataSplit?.get(1).orEmpty()
            config?.internalData?.let { internalConfig ->
                val internalArrayKey = internalConfig.key
                val innerArrayValue = internalConfig.reg
                val rawCidInternal = internalConfig.rawCidRawData?.split(":")
                val internalType = rawCidInternal?.get(0).orEmpty()
                val internalTypeValue = rawCidInternal?.get(1).orEmpty()

                // Entries are sorted by their internalType field. A match on internalArrayKey
                // stores the internalTypeValue string under that same key, and a match on
                // innerArrayValue stores it as "description". A match on type descends through
                // internalTypeValue and typeValue to the imageKey string. getString throws when
                // the value key is missing, which ends the loop.
                data?.optJSONArray(dataCfg.rawCidRawData)?.let { mainArray ->
                    for (i in 0 until mainArray.length()) {
                        val mainObject = mainArray.optJSONObject(i) ?: continue
                        val typeName = mainObject.optString(internalType)
                        if (typeName == internalArrayKey) {
                            this.data?.put(internalArrayKey, mainObject.getString(internalTypeValue))
                            continue
                        }
                        if (typeName == innerArrayValue) {
                            this.data?.put("description", mainObject.getString(internalTypeValue))
                            continue
                        }
                        if (typeName ==  type) {
                            val image = mainObject
                                .optJSONObject(internalTypeValue)
                                ?.optJSONObject(typeValue)
                                ?.optString(imageKey)
                            // A null image removes the "image" mapping instead of storing a value.
                            this.data?.put("image", image)
                        }
                    }
                }
            }
            // The landing page is read with the same imageKey from the object under
            // additionalData.reg, and if that object is absent link is null and no landing_page is
            // kept.
            val link = data?.optJSONObject(innerArrayKey)?.optString(imageKey)
            this.data?.put("landing_page", link)
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
        }
    }

    override fun pause() {}
}
