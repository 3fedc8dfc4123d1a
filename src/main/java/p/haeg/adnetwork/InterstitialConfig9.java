/*
 * Config whose base is given the network JSON and the format key "interstitial".
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public class InterstitialConfig9 extends AbstractAdConfig {
    public InterstitialConfig9(JSONObject adNetworkConfig) {
        super(adNetworkConfig, "interstitial");
    }
}
