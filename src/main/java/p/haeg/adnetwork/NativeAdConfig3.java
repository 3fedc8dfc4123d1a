/*
 * Ties BaseAdConfig to the "native" key of the given config JSON.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public final class NativeAdConfig3 extends BaseAdConfig {

    public NativeAdConfig3(JSONObject json) {
        super(json, "native");
    }
}
