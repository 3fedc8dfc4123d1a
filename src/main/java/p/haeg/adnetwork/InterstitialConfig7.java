/*
 * Binds the network config holder to the "interstitial" key of the JSON.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public final class InterstitialConfig7 extends AdNetworkConfigHolder {

    public InterstitialConfig7(JSONObject json) {
        super(json, "interstitial");
    }

}
