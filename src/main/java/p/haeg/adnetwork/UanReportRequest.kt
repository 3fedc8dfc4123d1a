/*
 * Builds the report of ads that were not monitored. The URL joins the scheme, the configured API
 * base and the endpoint, each with a default. The body nests the serialized UANData list and the
 * previous session id under unusual data and adds the current session id as pimp. That id is then
 * stored as prev_pimp for the next report.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.features.uan.UANData
import org.json.JSONArray
import org.json.JSONObject

class UanReportRequest<T>(
    private val uanEvents: List<UANData>
) : BaseRequest<T>() {

    override fun getUrl(): String {
        return "https:" + ConfigRegistry.blockListHolder.getString("apiUrl", "//gw.adgateway.example/api/") +
                ConfigRegistry.blockListHolder.getString("sdkUanEndpoint", "v1/sdkuan")
    }

    override fun getBody(): JSONObject {
        val disabledAds = JSONArray()
        uanEvents.forEach { disabledAds.put(it.serialize())
        }

        val pimp = GlobalParams.sessionUuid
        // Read before the store at the end, so it holds the id saved by the preceding request, or
        // null before any request.
        val prevPimp = LocalStorage.peekInstance().getString("prev_pimp", null)

        val unusualData = JSONObject().apply {
            put("prevPimp", prevPimp)
            put("notMonitoredAds", disabledAds)
        }

         return AdData4(null as String?, null as AdSdk?).getBaseNewEventsData(
            showWarning = false,
            serialize = false,
            cr = false,
            adType = "json",
            unusualData = unusualData
        ).apply { put("pimp", pimp) }.also {
            LocalStorage.peekInstance().putStringAsync("prev_pimp", pimp.toString())
        }
    }
}
