/*
 * Reads three integer settings from the ric object nested under the given ad format key, giving 0
 * when the JSON, the format entry, the ric object or the key is missing.
 */
package p.haeg.adnetwork

import org.json.JSONObject

internal class RicConfigReader(json: JSONObject?, adFormat: String) :
    AdConfigProvider {

    private val ricObject = json?.optJSONObject(adFormat)?.optJSONObject("ric")

    override fun getPreRiMd(): Int {
        return ricObject?.optInt("pre_ri_md") ?: 0
    }

    override fun getLMd(): Int {
        return ricObject?.optInt("l_md") ?: 0
    }

    override fun getRiMd(): Int {
        return ricObject?.optInt("ri_md") ?: 0
    }

}
