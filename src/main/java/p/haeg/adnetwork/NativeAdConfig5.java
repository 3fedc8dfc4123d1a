/*
 * Binds AdNetworkConfig to the "native" section of the given JSON.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public final class NativeAdConfig5 extends AdNetworkConfig {

    public NativeAdConfig5(JSONObject oMsrmnt) {
        super(oMsrmnt, "native");
    }

}
