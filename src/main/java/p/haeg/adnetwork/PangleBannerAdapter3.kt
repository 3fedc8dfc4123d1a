/*
 * Pulls banner creative JSON out of a Pangle banner ad object and reports it with its creative id
 * and ad type. bindReference fills the creative from a configured extraction, or else by decoding
 * the slot's bid markup. applyTargetUrl and applyVideoMode then enrich that creative in order,
 * both reading the field just set. The config is loaded at construction and on reload, and the
 * extension helpers read it.
 */
package p.haeg.adnetwork

import android.text.TextUtils.isEmpty
import android.webkit.WebView
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.bytedance.sdk.component.embedapplog.PangleEncryptManager
import com.bytedance.sdk.openadsdk.AdSlot
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class PangleBannerAdapter3(private val coroutineScope: CoroutineScope) : AdAdapter<Any>() {

    private lateinit var config: BannerAdConfig
    private var adLoader: DynamicPoller<*>? = null

    private var creative: JSONObject? = null
    private var creativeId: String = ""
    private var adType: AdMarkupType = AdMarkupType.NATIVE_BANNER_AD
    private var mediaType = AdType.NORMAL
    init {
        loadConfig()
    }

    override fun getAdMarkupType(): AdMarkupType {
        return adType
    }

    override fun bindReference(adView: WeakReference<Any>) {
        val ad = adView.get()
        // Extraction runs only while the id or creative is still missing, so binding again after
        // success does nothing; WebView references are skipped.
        if ((isEmpty(creativeId) || creative == null) && ad != null && ad !is WebView) {
            // The bid-markup path runs only when the configured extraction returns null.
            creative = ad.loadBannerData() ?: ad.decryptBidCreative()
            applyTargetUrl()
            applyVideoMode()
            val creativeIdJson = AdResponseBuilder2.extractJson(
                CacheType.PANGLE_JSON_BANNER_CREATIVE_ID,
                ad,
                config.getCreativeId().me,
                config.getCreativeId().keys,
                config.getCreativeId().md)?.optString(config.getCreativeId().value, "")
            // A missing id leaves an empty string, which makes the next bind try again.
            creativeId = creativeIdJson ?: ""
        }
    }

    /**
     * creativeId is kept, but creative is cleared, so a bind after release extracts again.
     */
    override fun release() {
        adLoader?.stop()
        adLoader = null
        creative = null
    }

    override fun getCreativeId(): String {
        return creativeId
    }

    override fun getData(): JSONObject? {
        return creative
    }

    override fun getAdType(): AdType {
        return mediaType
    }

    override fun reload() {
        loadConfig()
    }

    fun loadConfig() {
        config = (AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.PANGLE,
            AdFormat.BANNER)) as BannerAdConfig
    }

    fun Any?.loadBannerData(): JSONObject? {
        val data = AdResponseBuilder2.extractJson(
            CacheType.PANGLE_JSON_BANNER_DATA,
            this@loadBannerData,
            config.getData().me,
            config.getData().keys,
            config.getData().md)
        return data
    }

    /**
     * Finds the AdSlot inside the ad by reflection and parses its bidAdm as JSON. The message
     * field goes to decryptType4, whose second part is read as a string and parsed. The first item
     * of the configured data array is wrapped as {"creative": item}. A missing class, empty
     * markup, empty result, missing item or any exception gives null.
     */
    fun Any?.decryptBidCreative(): JSONObject? {
        if (!MediationUtils.isClassAvailableCached("com.bytedance.sdk.openadsdk.AdSlot"))
            return null
        if (!MediationUtils.isClassAvailableCached("com.bytedance.sdk.component.embedapplog.PangleEncryptManager"))
            return null
        return try {
            val adSlot = ReflectionHelper.findValue(AdSlot::class.java, this, 0)
            val bidAdm = adSlot?.bidAdm
            if (bidAdm == null || isEmpty(bidAdm)) {
                null
            } else {
                val jsonObject = JSONObject(bidAdm)
                val m = PangleEncryptManager.decryptType4(jsonObject.optString("message")).second as String
                if (isEmpty(m)) {
                    null
                } else {
                    val obj = JSONObject(m)
                    val dataArray = obj.optJSONArray(config.getDataSecond().key)
                    val creativeData = dataArray?.optJSONObject(0) ?: return null
                    JSONObject().apply {
                        put("creative", creativeData)
                    }
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Sets a top-level target_url on the creative JSON. A non-empty target_url inside
     * dynamic_creative wins; otherwise the download_url of an app object found by findValueByKey
     * is used. Nothing changes when creative or dynamic_creative is absent.
     */
    fun applyTargetUrl() {
        creative?.let { data ->
            val creativeObj = data.optJSONObject("creative") ?: return
            val dynamicCreative = creativeObj.optString("dynamic_creative")?.takeIf { !isEmpty(it) }?.let {
                JSONObject(it)
            } ?: return
            val targetUrl = dynamicCreative.optString("target_url")?.takeIf {
                !isEmpty(it)
            } ?: findValueByKey<JSONObject>(
                data,
                "app"
            )
                ?.optString("download_url")
            targetUrl?.let {
                data.put("target_url", it)
            }
        }
    }

    fun applyVideoMode() {
        val creativeObject = creative?.optJSONObject("creative")
        // With no creative the mode is -1, and a missing image_mode reads as 0; once switched to
        // video, nothing here switches the types back.
        val imageMode = creativeObject?.optInt("image_mode") ?: -1
        if (TikTokAdSupport.INSTANCE.isTikTokSupported(imageMode)) {
            mediaType = AdType.VIDEO
            adType = AdMarkupType.UNIFIED_NATIVE_AD_WITH_VIDEO
        }
    }
}
