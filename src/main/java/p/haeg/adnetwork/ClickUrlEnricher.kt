/*
 * Appends a click URL, as an HTML comment, to an ad's tag or HTML creative before it is passed on.
 * The URL is found once and cached in resolvedClickUrl: first from the stored ad response's first
 * "ads" entry, then from a quoted "redirectUrl" in the creative text itself. setAdResponse must be
 * called before enrich for the response lookup to find anything.
 */
package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineDispatcher
import org.json.JSONArray
import org.json.JSONObject

class ClickUrlEnricher(
    private val logEnabled: Boolean = true,
    coroutineDispatcher: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
): DataEnricher2(coroutineDispatcher), AdDataListener {

    private var adResponse: JSONObject? = null
    private val redirectKey = "redirectUrl"
    /**
     * Stays empty until a lookup succeeds, so each call repeats the search while nothing has been
     * found.
     */
    private var resolvedClickUrl: String = ""
    fun setAdResponse(adResponse: JSONObject?) {
        this.adResponse = adResponse
    }

    override fun enrich(
        params: AdData4,
        dataEnricherCallback: ResultCallback
    ) {
        enrich(
            params, dataEnricherCallback,
            CreativeType.TAG to {
                if (isLogEnabled())
                    FileUrlEnricher.logAdData(params.tag)
                withClickUrlTag(params.tag)
            },

            CreativeType.HTML to {
                if (isLogEnabled())
                    FileUrlEnricher.logAdData(params.html)
                withClickUrlTag(params.html)
            }
        )
    }

    fun isLogEnabled(): Boolean = logEnabled

    /**
     * Blank or null creative text yields null inside the block, so the original adData is returned
     * unchanged. For example, text "<div/>" with a resolved URL U becomes "<div/> <!--
     * sdkclickurl:U -->"; an empty URL still adds the comment with nothing after the colon.
     */
    private fun withClickUrlTag(adData: String?): String? {
        return (runSafely {
            adData?.takeIf { it.isNotBlank() }?.let { clearAdData ->
                if (resolvedClickUrl.isBlank())
                    // The ad response wins; the creative text is searched only when the response
                    // gives a blank URL.
                    resolvedClickUrl = getClickUrl().ifBlank { extractRedirectUrl(adData ?: "") }
                "$clearAdData <!-- sdkclickurl:$resolvedClickUrl -->"
            }
        } as String?) ?: adData
    }

    /**
     * Takes the first quoted "redirectUrl" pair in the raw text, or empty when none matches. Only
     * the quoted value is returned.
     */
    private fun extractRedirectUrl(responseString: String): String {
        // The lazy group stops at the first following quote, so a value with an escaped quote is
        // cut short there.
        val regex = "\"$redirectKey\"\\s*:\\s*\"(.*?)\"".toRegex()
        val matchResult = regex.find(responseString)
        return matchResult?.groupValues?.get(1) ?: ""
    }

    /**
     * Returns an empty string when no response is set. In the first ad object a non-blank
     * redirectUrl is used; otherwise click_url, and if that is also missing, empty.
     */
    private fun getClickUrl(): String {
        var clickUrl = ""
        val publisherLogs = adResponse ?: return clickUrl

        val adsArray = findValueByKey(publisherLogs, "ads") as JSONArray?
        val firstAdObject = adsArray
            ?.getJSONObject(0)
        firstAdObject?.let {
            (findValueByKey(
                firstAdObject,
                redirectKey
            ) as String?).let { redirectUrl ->
                clickUrl =
                    if (!redirectUrl.isNullOrBlank()) {
                        redirectUrl
                    } else {
                        (findValueByKey(
                            it,
                            "click_url"
                        ) as String?) ?: clickUrl
                    }
            }
        }

        return clickUrl
    }
}
