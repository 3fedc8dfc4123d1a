/*
 * Hands its JSON to AdUnitConfig with the fixed label "interstitial".
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public class InterstitialConfig6 extends AdUnitConfig {
    public InterstitialConfig6(JSONObject json) {
        super(json, "interstitial");
    }
}
