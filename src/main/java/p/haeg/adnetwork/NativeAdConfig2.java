/*
 * Native configuration: passes the "native" label and the JSON, label first, to BaseAdConfig2.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public class NativeAdConfig2 extends BaseAdConfig2 {

    public NativeAdConfig2(JSONObject jsonObject) {
        super("native", jsonObject);
    }

}
