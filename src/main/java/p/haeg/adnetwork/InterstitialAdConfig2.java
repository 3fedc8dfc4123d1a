/*
 * Configures AdNetworkConfigData with the "interstitial" section key and adds nothing else.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public final class InterstitialAdConfig2 extends AdNetworkConfigData {
    public InterstitialAdConfig2(JSONObject jsonObject) {
        super(jsonObject, "interstitial");
    }
}
