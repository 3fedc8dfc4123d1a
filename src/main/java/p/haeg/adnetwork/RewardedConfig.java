/*
 * Ad config for the rewarded format; it passes the JSON and the "rewarded" key to the base class.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public class RewardedConfig extends AbstractAdConfig {

    public RewardedConfig(JSONObject configJson) {
        super(configJson, "rewarded");
    }
}
