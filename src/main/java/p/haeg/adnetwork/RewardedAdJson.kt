/*
 * Reads the rewarded-format network settings from a JSON object by passing the key "rewarded" to
 * AdFormatNetworkConfig.
 */
package p.haeg.adnetwork

import org.json.JSONObject

class RewardedAdJson(obj: JSONObject) : AdFormatNetworkConfig(obj, "rewarded")
