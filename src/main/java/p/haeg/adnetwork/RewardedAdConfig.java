/*
 * Reads the "rewarded" section of a config through AdNetworkConfigData.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public final class RewardedAdConfig extends AdNetworkConfigData {

    public RewardedAdConfig(JSONObject jsonObject) {
        super(jsonObject, "rewarded");
    }

}
