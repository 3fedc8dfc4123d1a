/*
 * Pulls HTML markup, a creative id and raw JSON out of a banner ad object, using a
 * BannerJsonConfig fetched from AdNetworkManager for the ADMOB banner adapter. bindReference is
 * the entry point. It first tries the config's dataConfig path. On success it stores jsonData and
 * derives parsedValue through a regex over the resolved cid string. While no such JSON has ever
 * been found, it instead runs extractValue, which reads one string field from JSON pulled with
 * jsonConfig. The getters only return what these extractions stored, and release() clears them so
 * the next bindReference can extract again.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

class MediatedBannerAd(mediatorSdk: AdSdk) : AdAdapter<Any>() {

    private val sdk = mediatorSdk
    /**
     * Raised for the length of extractValue; a call that finds it raised returns without
     * extracting. release() lowers it as well.
     */
    private val isProcessing = AtomicBoolean(false)
    private var extractedValue: String? = null
    private var config: BannerJsonConfig? = null
    private var jsonData: JSONObject? = null
    private var parsedValue: String = ""

    /**
     * Starts as MRAID, so a fresh instance falls back to extractValue whenever the dataConfig path
     * yields no JSON.
     */
    private var dataSourceType: AdDataType = AdDataType.MRAID

    init {
        // The config is loaded at construction so that bindReference has it; reload() fetches it
        // again.
        loadConfig()
    }

    override fun bindReference(adView: WeakReference<Any>) {
        // Extraction runs once per ad. Once jsonData or extractedValue is set, later calls do
        // nothing until release() resets them.
        if (adView.get() != null && jsonData == null && extractedValue == null) {
            // A null dataConfig leaves json null, so control falls through to the MRAID check
            // below.
            val json = config?.dataConfig?.let {
                AdResponseBuilder2.extractJson(
                    CacheType.BANNER_JSON,
                    adView.get(),
                    it.getMe(),
                    it.getKeys(),
                    it.getMd()
                )
            }
            if (json != null) {
                jsonData = json
                dataSourceType = AdDataType.JSON
                extractParsedValue(adView.get())
            }
            // The reflection path runs only if no JSON result has switched dataSourceType away
            // from MRAID. release() does not reset that switch.
            if (dataSourceType == AdDataType.MRAID) {
                extractValue(adView.get())
            }
        }
    }

    override fun reload() {
        loadConfig()
    }

    override fun getAdMarkupType(): AdMarkupType {
        return AdMarkupType.NATIVE_BANNER_AD
    }

    override fun getHtmlMarkup(): String? {
        return extractedValue
    }

    override fun getCreativeId(): String {
        return parsedValue
    }

    override fun getData(): JSONObject? {
        return jsonData
    }

    fun loadConfig() {
        // The cast throws if the adapter registered for ADMOB/BANNER is not a BannerJsonConfig.
        config = AdNetworkManager.getInstance().getAdapter(
            AdSdk.ADMOB,
            AdFormat.BANNER
        ) as BannerJsonConfig
    }

    fun extractParsedValue(adViewObj: Any?) {
        // A non-empty value means the id is already resolved, so the lookup is not repeated until
        // release() clears it.
        if (parsedValue.isNotEmpty()) return
        // When resolveCid gives null, parsedValue stays empty and a later call tries again.
        val cacheBuster = config?.resolveCid(adViewObj, sdk, AdFormat.BANNER) ?: return
        val parsed = extractValueFromRegex(cacheBuster) ?: ""
        parsedValue = parsed
    }

    /**
     * Extracts the value from the ad's JSON based on the provided config.
     * Skipped while another extraction is in progress.
     */
    fun extractValue(ad: Any?) {
        if (isProcessing.get()) return

        isProcessing.set(true)
        config?.jsonConfig?.let { cfg ->
            if (ad == null) return@let
            // The ADMOB_BANNER_JSON cache type is tried first; ADMOB_BANNER_JSON_2 is consulted
            // only when that returns null. Both use the same keys and md.
            val json = AdResponseBuilder2.extractJson(
                CacheType.ADMOB_BANNER_JSON,
                ad,
                cfg.getMe(),
                cfg.getKeys(),
                cfg.getActualMd(sdk, AdFormat.BANNER)
            ) ?: AdResponseBuilder2.extractJson(
                CacheType.ADMOB_BANNER_JSON_2,
                ad,
                cfg.getMe(),
                cfg.getKeys(),
                cfg.getActualMd(sdk, AdFormat.BANNER)
            )
            // optString yields an empty string for a missing key; takeIf turns that into null, so
            // getHtmlMarkup returns null rather than an empty string. If both lookups fail, any
            // earlier value is overwritten with null.
            extractedValue = json?.optString(cfg.getValue())?.takeIf { it.isNotEmpty() }
        }
        isProcessing.set(false)
    }

    fun extractValueFromRegex(cacheBusterFormat: String): String? =
        config?.currentCid?.let { config ->
            val regex = config.getReg()
            // Inside this let, config is currentCid, not the field. Example: a match of text like
            // "cid=abc123" splits into ["cid","abc123"] and gives "abc123". A match of "cid="
            // splits into ["cid",""], the trailing empty piece is dropped, and the result is null.
            Regex(regex).find(cacheBusterFormat)?.groupValues?.get(0)?.split("=")?.dropLastWhile { it.isEmpty() }?.getOrNull(1)
        }

    override fun release() {
        // Clearing these fields re-arms the null checks in bindReference and the early return in
        // extractParsedValue.
        extractedValue = null
        isProcessing.set(false)
        jsonData = null
        parsedValue = ""
    }
}
