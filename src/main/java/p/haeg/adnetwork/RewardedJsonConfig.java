/*
 * Applies the AdNetworkConfig8 parsing to the config's "rewarded" section.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public final class RewardedJsonConfig extends AdNetworkConfig8 {
    public RewardedJsonConfig(JSONObject json) {
        super(json, "rewarded");
    }
}
