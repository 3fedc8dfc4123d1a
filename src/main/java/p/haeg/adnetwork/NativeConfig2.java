/*
 * Binds MediationConfigHolder to the "native" section of the given data.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public class NativeConfig2 extends MediationConfigHolder {
    public NativeConfig2(JSONObject data) {
        super(data, "native");
    }
}
