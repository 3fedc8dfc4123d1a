/*
 * Passes the given JSON and the fixed key "rewarded" to MediationConfigHolder.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public class RewardedAdConfig3 extends MediationConfigHolder {

    public RewardedAdConfig3(JSONObject jsonObject) {
        super(jsonObject, "rewarded");
    }
}
