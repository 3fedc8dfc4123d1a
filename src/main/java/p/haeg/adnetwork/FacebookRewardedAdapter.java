package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;

import org.json.JSONObject;

/**
 * The "rewarded" section of the Facebook network config; getConfig is where the rewarded ad's JSON
 * lies (the section's core block).
 */
public class FacebookRewardedAdapter extends AdNetworkConfig {

    public FacebookRewardedAdapter(JSONObject configJson) {
        super(configJson, "rewarded");
    }

    public RefJsonConfigAdNetworksDetails getConfig() {
        return getCoreConfig();
    }
}
