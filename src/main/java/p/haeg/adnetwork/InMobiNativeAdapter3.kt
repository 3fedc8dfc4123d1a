package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Reads an InMobi ad's markup (banner, interstitial, rewarded, native): the JSON that the format's
 * config says where to find in the ad object (the banner config's tag section, the raw section of
 * the others). Found JSON makes the ad a JSON ad; its "crid" is the creative id. Reading stops
 * once markup is found, until clearData.
 */
class InMobiNativeAdapter3(
    private val services: Any?,
    private val mediationSdk: AdSdk,
    private val adFormat: AdFormat,
    private val eventType: CacheType
) : AdAdapter<Any>() {

    private var payload: JSONObject? = null
    private var creativeId: String = ""
    private var adDataType: AdDataType = AdDataType.UNKNOWN

    private val markupConfig: RefJsonConfigAdNetworksDetails?
        get() = when (services) {
            is AdNetworkConfig6 -> services.tagConfig
            is AdNetworkConfig14 -> services.rawConfig
            else -> null
        }

    override fun bindReference(adObject: WeakReference<Any>) {
        if (payload != null) return
        val ad = adObject.get() ?: return
        val config = markupConfig ?: return
        payload = AdResponseBuilder2.extractJson(eventType, ad, config.me, config.keys, config.md)?.also {
            adDataType = AdDataType.JSON
            creativeId = it.optString("crid")
        }
    }

    /** A bid's ad object is read as any other. */
    fun loadBid(adObject: WeakReference<Any>) = bindReference(adObject)

    override fun getData(): JSONObject? = payload

    override fun getCreativeId(): String = creativeId

    override fun getAdDataType(): AdDataType = adDataType

    fun getPayloadValue(): String? = payload?.toString()

    fun getRawDataValue(): String? = payload?.toString()

    fun clearData() {
        payload = null
        creativeId = ""
        adDataType = AdDataType.UNKNOWN
    }

    override fun release() {
        clearData()
    }
}
