package p.haeg.adnetwork

import android.util.Base64

import java.nio.charset.StandardCharsets

import org.json.JSONObject

class AdMarkupRenderer {

    /**
     * Only types whose network name contains "admob" and whose name contains "REDIRECTION" pass
     * isAllowedType.
     */
    private val allowedTypes = MarkupType.values().filter {
        it.typeId.contains("admob") &&
                it.name.contains("REDIRECTION")
    }
    var renderer: ScarBiddingRedirectData? = null
        private set

    fun release() {
        // The raw tag is cleared before the reference is dropped.
        renderer?.clearRawTag()
        renderer = null
    }

    fun loadRenderer(
        rawJson: JSONObject,
        innerJson: JSONObject,
        tagFinderFun: (content: JSONObject) -> String?,
    ) {
        ScarBiddingRedirectData(
            extractAdapterName(rawJson),
            tagFinderFun(JSONObject(innerJson.optString("content")))
        ).also {
            renderer = it
        }
    }

    /**
     * Checks if the provided `unityContentType` is one of the allowed types.
     *
     * @param unityContentType The MarkupType to check.
     * @return `true` if this content type is allowed, otherwise `false`.
     */
    fun isAllowedType(unityContentType: MarkupType): Boolean {

        return allowedTypes.contains(unityContentType)
    }

    /**
     * Extracts the adapter name from an `hbMeta` field in the provided JSON object.
     * The meta field is a Base64 encoded JSON string containing keys like "dspid" and "isHB".
     *
     * @param scheme The JSONObject containing the `hbMeta` field.
     * @return The adapter name (non-blank "dspid" if "isHB" is true, otherwise empty).
     */
    private fun extractAdapterName(scheme: JSONObject): String =
        runSafely {
            findValueByKey<String>(scheme, "hbMeta")?.let { metaString ->
                val decoded = Base64.decode(metaString, Base64.DEFAULT)
                val decodedString = String(decoded, StandardCharsets.UTF_8)
                JSONObject(decodedString).let { json ->
                    val isHb = json.optBoolean("isHB")
                    val dspId = json.optString("dspid")
                    // {"isHB":true,"dspid":"x"} gives "x". A false isHB, a blank dspid, a missing
                    // hbMeta, or any decode failure gives "".
                    if (isHb && dspId.isNotBlank()) dspId else ""
                }
            }
        } ?: ""
}
