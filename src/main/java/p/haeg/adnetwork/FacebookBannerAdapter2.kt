/*
 * Holds the JSON that AdResponseBuilder2 extracts from a Meta banner ad, using the Facebook banner
 * config from AdNetworkManager. It answers creative id, markup and request id queries from that
 * JSON. The config is loaded at construction and again on reload. Release drops the data but keeps
 * the config.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject
import java.lang.ref.WeakReference

class FacebookBannerAdapter2(private val mediationSdk: AdSdk) :
    AdAdapter<Any>() {

    private var config: BannerNetworkConfig? = null
    private var data: JSONObject? = null

    init {
        loadConfig()
    }

    override fun bindReference(ad: WeakReference<Any>) {
        // With no config, data keeps its previous value.
        config?.let { cfg ->
            data = AdResponseBuilder2.extractJson(
                AdEventType.FACEBOOK_BANNER_JSON,
                ad.get(),
                cfg.dataConfig.me,
                cfg.dataConfig.keys,
                cfg.dataConfig.getActualMd(mediationSdk, AdFormat.BANNER)
            )
        }
    }

    override fun reload() {
        loadConfig()
    }

    override fun getAdDataType() = AdDataType.MRAID
    override fun getAdType() = AdType.HTML
    /**
     * Before binding or after release, the creative id is empty while markup and request id are
     * null. After binding, optString gives an empty string for a missing key.
     */
    override fun getCreativeId(): String = data?.optString("ct") ?: ""
    override fun getHtmlMarkup(): String? = data?.optString("markup")
    override fun release() {
        data = null
    }

    override fun getData(): JSONObject? = data

    override fun getRequestId(): String? = data?.optString("request_id")

    private fun loadConfig() {
        // A hard cast: the constructor and reload throw if the registry returns null or another
        // type.
        config = AdNetworkManager.getInstance().getAdapter(AdSdk.FACEBOOK, AdFormat.BANNER) as BannerNetworkConfig
    }
}
