/*
 * Pulls the creative id and the VAST or HTML/MRAID markup out of a Bigo `Ad` and reports them
 * through the `AdAdapter` getters. `bindReference` drives everything: it reads the ad from the
 * weak reference, then calls `tryVast` and/or `tryHtml`. Those helpers fill the markup fields and
 * set `adType`/`adSubType` as soon as one markup is found. The getters just return this state, and
 * `release` drops only the two markup strings.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference
import sg.bigo.ads.api.Ad

internal class AdCreativeLoader(
    val adFormat: AdFormat,
    val config: AdNetworkConfig8,
    val dataRefId: BigoRefIdParams
) : AdAdapter<Any?>() {

    private var vastMarkup: String? = null
    private var htmlMarkup: String? = null
    private var creativeId: String = ""
    private var adType: AdType = AdType.UNKNOWN
    var adSubType: AdDataType = AdDataType.UNKNOWN

    override fun bindReference(adView: WeakReference<Any>) {
        // Extraction re-runs while any of the three values is still unset. For example, a null
        // `ad.creativeId` leaves `creativeId` blank, so every later call extracts again. After
        // `release`, the type values stay set, so markup is not re-extracted unless the creative
        // id is blank.
        if (creativeId.isBlank() || adType == AdType.UNKNOWN || adSubType == AdDataType.UNKNOWN) {
            if (adView.get() != null) {
                MediationUtils.isClassAvailableCached("sg.bigo.ads.api.Ad")
                val ad = adView.get() as? Ad
                if (ad != null) {
                    creativeId = ad.creativeId ?: ""

                    // Banners skip VAST entirely. Other formats try VAST first and fall back to
                    // HTML only when VAST comes back null or blank.
                    if (adFormat == AdFormat.BANNER) {
                        tryHtml(ad)
                        return
                    }

                    val isVastLoaded = tryVast(ad)
                    if (!isVastLoaded) {
                        tryHtml(ad)
                        return
                    }
                }
            }
        }
    }

    override fun getData(): Nothing? {
        return null
    }

    override fun getAdMarkupType(): AdMarkupType {
        return AdMarkupType.REWARDED_AD_VAST
    }

    override fun getAdDataType(): AdDataType {
        return adSubType
    }

    override fun getAdType(): AdType {
        return adType
    }


    override fun getCreativeId(): String {
        return creativeId
    }

    override fun getHtmlMarkup(): String? {
        return htmlMarkup
    }

    override fun getVastMarkup(): String? {
        return vastMarkup
    }

    override fun release() {
        vastMarkup = null
        htmlMarkup = null
    }


    private fun tryVast(ad: Ad): Boolean {

        // The `md` setting is converted with `toInt()` and handed to the fetcher unchanged.
        vastMarkup = extractMarkup(
            type = dataRefId.vastRefId,
            source = ad,
            key = config.vastData.key,
            md = config.vastData.md.toInt()
        )

        val isVastLoaded = !vastMarkup.isNullOrBlank()

        if (isVastLoaded) {
            adType = AdType.VIDEO
            adSubType = AdDataType.VAST
        }

        return isVastLoaded
    }

    private fun tryHtml(ad: Ad): Boolean {

        htmlMarkup = extractMarkup(
            type = dataRefId.mraidRefId,
            source = ad,
            key = config.data.key,
            md = config.data.md.toInt()
        )

        // The first lookup uses `config.data.key`. When it yields nothing usable, the same lookup
        // is repeated with `config.data.reg` as the key.
        if (htmlMarkup.isNullOrBlank()) {
            htmlMarkup = extractMarkup(
                type = dataRefId.mraidRefId,
                source = ad,
                key = config.data.reg,
                md = config.data.md.toInt()
            )
        }

        val isHtmlLoaded = !htmlMarkup.isNullOrBlank()

        // The type values are only ever set on success. If both VAST and HTML fail, `adType` and
        // `adSubType` stay `UNKNOWN`, so the next `bindReference` call tries again.
        if (isHtmlLoaded) {
            adType = AdType.HTML
            adSubType = AdDataType.MRAID
        }

        return isHtmlLoaded

    }


    private fun extractMarkup(
        type: CacheType,
        source: Ad,
        key: String,
        md: Int
    ): String? {
        // The result is null when the fetcher returns nothing or the entry's `value` is null.
        return AdDataFetcher.fetch(
            type,
            source,
            key,
            md
        )?.value
    }

    override fun pause() {

    }

}
