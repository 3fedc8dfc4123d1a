/*
 * Reads the "native" section of a network config JSON through AdStringConfig.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public final class NativeNetworkConfig extends AdStringConfig {

    public NativeNetworkConfig(JSONObject json) {
        super(json, "native");
    }
}
