package p.haeg.adnetwork

import com.google.gson.ExclusionStrategy
import com.google.gson.GsonBuilder
import org.json.JSONObject

/**
 * Turns a Mintegral campaign into JSON with Gson, leaving out the fields the strategy excludes;
 * null when the campaign cannot be serialized.
 */
object CampaignParser {

    @JvmStatic
    fun parse(campaign: Any?, exclusionStrategy: ExclusionStrategy): JSONObject? = try {
        campaign?.let { JSONObject(GsonBuilder().setExclusionStrategies(exclusionStrategy).create().toJson(it)) }
    } catch (e: Exception) {
        MibeFenLogger.logException(e)
        null
    }
}
