/*
 * Rewrites the click data in a GAM native ad's JSON content before use, through a single CONTENT
 * producer run by DataEnricher2. The producer first narrows the click actions to one URL. When the
 * ad carries VAST video without a ClickThrough, it writes that URL into the VAST XML. It then
 * replaces any click URL that does not match the manager's pattern with a Play Store URL. Both
 * steps change the JSONObject in place and return it, and the second step's result is what gets
 * cached.
 */
package p.haeg.adnetwork

import android.text.TextUtils
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NativeClickEnricher @JvmOverloads constructor(
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
) : DataEnricher2(coroutineDispatcher), AdDataListener {

    /**
     * Resolved at construction; the cast throws if the GAM native adapter is missing or is of
     * another type.
     */
    private val gamConfig: GamNativeConfig = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.GAM, AdFormat.NATIVE) as GamNativeConfig

    override fun enrich(params: AdData4, dataEnricherCallback: ResultCallback) {
        enrich(params, dataEnricherCallback,
            CreativeType.CONTENT to {
                insertClickThrough(params.content)
                rewriteClickUrls(params.content)
            }
        )
    }

    private fun rewriteClickUrls(adInfo: JSONObject?) : JSONObject? {
        if (adInfo == null) return null
        try {
            AdNetworkManager.getDefaultInstance().getPattern()?.let { containsDcmPattern ->
                val dcmRegex = containsDcmPattern.toRegex()
                val tracking = adInfo.optJSONObject("tracking_urls_and_actions")
                tracking?.let {
                    val clickActions = it.optJSONArray("click_actions")
                    clickActions?.let {
                        for (i in 0 until it.length()) {
                            val action = it.getJSONObject(i)
                            val url = action.optString("url")

                            // Runs after insertClickThrough, so it usually sees the single action
                            // left there. A missing url reads as an empty string, and a missing
                            // app_package_id is passed on the same way.
                            if (!dcmRegex.containsMatchIn(url)) {
                                action.put("url", AppUtils.getPlayStoreUrl(action.optString("app_package_id")))
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
        }
        return adInfo
    }

    private fun insertClickThrough(adInfo: JSONObject?): JSONObject?  {
        if (adInfo == null) {
            return null
        }

        try {
            if (
                adInfo.has("video") &&
                    adInfo.has("tracking_urls_and_actions") &&
                    adInfo.getJSONObject("tracking_urls_and_actions").has("click_actions")
            ) {

                val trackingUrls = adInfo.getJSONObject("tracking_urls_and_actions")
                val clickActions = trackingUrls.getJSONArray("click_actions")
                if (clickActions.length() < 1) return adInfo

                var deeplinkObject = JSONObject()
                var deeplink: String? = null
                // Picks the first action with a url whose type equals gamConfig.clickType, or else
                // the last action with a url. For example, with types [1, 2, 3], a clickType of 2
                // picks the second action and a clickType of 5 picks the third.
                for (i in 0 until clickActions.length()) {
                    val clickAction = clickActions.getJSONObject(i)
                    if (clickAction.has("url")) {
                        deeplinkObject = clickAction
                        val actionType = try {
                            deeplinkObject.optInt("type", 0)
                        } catch (e: JSONException) {
                            MibeFenLogger.logException(e)
                            return adInfo
                        }
                        if (actionType == gamConfig.clickType) {
                            deeplink = deeplinkObject.optString("url")
                            break
                        }
                        deeplink = deeplinkObject.optString("url")
                    }
                }
                // No action had a url, so the content is left untouched.
                if (TextUtils.isEmpty(deeplink)) return adInfo

                // Replace click actions array with deeplink
                adInfo.getJSONObject("tracking_urls_and_actions").put(
                    "click_actions", JSONArray().put(deeplinkObject)
                )

                // From here the click actions are already replaced, even if the VAST below stays
                // unchanged.
                val video = adInfo.getJSONObject("video")
                if (!video.has("vast_xml")) {
                    return adInfo
                }

                val vastXml = video.getString("vast_xml")
                // Any existing ClickThrough anywhere in the XML is kept as is.
                if (vastXml.contains("<ClickThrough")) {
                    return adInfo
                }

                if (vastXml.contains("<VideoClicks>")) {
                    // Only the first closing VideoClicks tag gets the new ClickThrough; an opening
                    // tag without a closing one leaves the XML unchanged.
                    val parts = vastXml.split("</VideoClicks>", limit = 2)
                    if (parts.size < 2) {
                        return adInfo
                    }

                    val sb = StringBuilder()
                        .append(parts[0])
                        .append(
                            "<ClickThrough><![CDATA[")
                        .append(deeplink)
                        .append("]]></ClickThrough>")
                        .append("</VideoClicks>")
                        .append(parts[1])
                    adInfo.getJSONObject("video").put("vast_xml", sb.toString())
                    return adInfo
                }

                // Without VideoClicks, a new block goes right before the first closing Linear tag;
                // XML with no such tag is left unchanged.
                val parts = vastXml.split("</Linear>", limit = 2)
                if (parts.size < 2) {
                    return adInfo
                }

                val sb = StringBuilder()
                    .append(parts[0])
                    .append("<VideoClicks>")
                    .append("<ClickThrough><![CDATA[")
                    .append(deeplink)
                    .append("]]></ClickThrough>")
                    .append("</VideoClicks>")
                    .append("</Linear>")
                    .append(parts[1])
                adInfo.getJSONObject("video").put("vast_xml", sb.toString())
            }
            return adInfo
        } catch (e: JSONException) {
            MibeFenLogger.logException(e)
            return adInfo
        }
    }
}
