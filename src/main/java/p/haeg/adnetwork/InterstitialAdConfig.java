/*
 * Interstitial configuration: passes the JSON and the "interstitial" label to BaseAdConfig.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public final class InterstitialAdConfig extends BaseAdConfig {

    public InterstitialAdConfig(JSONObject jsonObject) {
        super(jsonObject, "interstitial");
    }

}
