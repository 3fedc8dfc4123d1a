/*
 * A final subclass that hands its JSON and the fixed key "rewarded" to AdConfig.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public final class RewardedAdSettings extends AdConfig {

    public RewardedAdSettings(JSONObject jsonObject) {
        super(jsonObject, "rewarded");
    }
}
