/*
 * Reads the rewarded-ad settings section from a network config JSON.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public final class RewardedAdConfig4 extends AdNetworkConfigHolder {

    public RewardedAdConfig4(JSONObject jsonObject) {
        super(jsonObject, "rewarded");
    }

}
