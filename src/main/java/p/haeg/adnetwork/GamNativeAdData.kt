/*
 * Wraps a GAM native ad as JSON ad data. bindReference uses the GAM native config to pull the
 * native JSON out of the bound ad object by reflection, classifies it as video or normal, and
 * reads a CID text from the same object. Until bindReference has run, getData returns null and
 * getAdMarkupType reports UNIFIED_NATIVE_AD.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject
import java.lang.ref.WeakReference
import kotlin.text.Regex

internal class GamNativeAdData(
    private val mediationSdk: AdSdk,
    private val adFormat: AdFormat,
    private val admobGamNativeAdReflectionIds: AdmobGamNativeAdReflectionIds
) : AdAdapter<Any?>() {

    private var gamConfig: GamNativeConfig? = null

    private var nativeJson: JSONObject? = null
    private var assetType: AdType = AdType.UNKNOWN
    private var assetText: String? = null

    /**
     * The config is read at construction. release() clears it, and bindReference() then resolves no JSON
     * until reload().
     */
    init {
        initGamConfig()
    }

    override fun getAdDataType(): AdDataType = AdDataType.JSON
    override fun getData(): JSONObject? = nativeJson

    fun getAssetText(): String = assetText ?: ""

    override fun getAdMarkupType(): AdMarkupType =
        if (assetType == AdType.VIDEO) AdMarkupType.UNIFIED_NATIVE_AD_WITH_VIDEO
        else AdMarkupType.UNIFIED_NATIVE_AD

    override fun release() {
        nativeJson = null
        assetText = null
        gamConfig = null
    }

    override fun bindReference(adView: WeakReference<Any>) {
        // JSON that has already been resolved is kept, so later binds skip extraction until
        // release clears it.
        if (nativeJson != null) return

        val actualMd = gamConfig?.jsonDetails?.getActualMd(mediationSdk, adFormat)

        // After release, gamConfig is null, so no JSON is extracted until reload looks the config
        // up again.
        gamConfig?.let { config ->
            nativeJson = AdResponseBuilder2.extractJson(
                admobGamNativeAdReflectionIds.jsonReflectionId,
                adView.get(),
                config.jsonDetails.me,
                config.jsonDetails.keys,
                actualMd
            )
        }
        loadNativeJson()
        fetchAssetText(adView.get())
    }
    override fun reload() {
        initGamConfig()
    }

    private fun initGamConfig() {
        gamConfig = AdNetworkManager.getInstance().getAdapter(
            AdSdk.GAM,
            AdFormat.NATIVE
        ) as GamNativeConfig
    }

    private fun fetchAssetText(adObject: Any?) {
        if (!assetText.isNullOrEmpty()) return
        // An element with no matching CID leaves assetText empty, so the check above lets a later
        // bind try again.
        gamConfig?.resolveCid(adObject, mediationSdk, adFormat)?.let { element ->
            assetText = extractAssetValue(element) ?: ""
        }
    }

    private fun loadNativeJson() = runSafely {
        nativeJson?.let { json ->
            assetType = if (json.has("video") && json.optJSONObject("video")?.has("vast_xml") == true) {
                AdType.VIDEO
            } else {
                AdType.NORMAL
            }
            json
        }
    }
    /**
     * Extracts the CID value from a `key=value` token.
     * Uses the CID regex from the config to find the token to look at.
     *
     * @param value GAM Native "Cid" element
     * @return the CID string or null if not found
     */
    private fun extractAssetValue(value: String): String? {
        gamConfig?.currentCid?.let { config ->
            val regex = Regex(config.reg)
            // Only the whole match is used. For example, if the config regex matches "cid=123"
            // inside the element, splitting on "=" gives ["cid", "123"] and "123" is returned.
            regex.find(value)?.groupValues?.get(0)?.let { regexVal ->
                var splitValue = regexVal.split("=")
                // For a match like "cid=", the trailing empty piece is dropped, leaving ["cid"],
                // so index 1 is missing and the result is null.
                return splitValue.dropLastWhile { it.isEmpty() }.getOrNull(1)
            }
        }
        return null
    }

}
