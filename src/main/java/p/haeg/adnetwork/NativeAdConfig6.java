/*
 * Adds the "native" section to AdNetworkConfig9. It parses details from "data", maxDuration from
 * the "md" value inside "nt_obj" (default 2), and adType from "type" (default 1). The two field
 * initializers run after the super constructor returns. The constructor then narrows configJson
 * and calls the overridden loadAll, which runs the superclass loading before the three native
 * reads.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public class NativeAdConfig6 extends AdNetworkConfig9 {

    public int maxDuration = 2;
    public RefJsonConfigAdNetworksDetails nativeDetails;
    public int adType = 1;

    public NativeAdConfig6(JSONObject configJson) {
        super(CacheType.ADMOB_NATIVE_CID, null, null);
        if (configJson != null && configJson.has("native")) {
            // Only when "native" is present does configJson switch to that section; otherwise it
            // keeps what the superclass set.
            this.configJson = configJson.optJSONObject("native");
        }
        loadAll();
    }

    @Override
    public void loadAll() {
        super.loadAll();
        parseDetails();
        readMaxDuration();
        readAdType();
    }

    public final void readMaxDuration() {
        JSONObject obj = this.configJson.optJSONObject("nt_obj");
        if (obj != null) {
            // optInt returns 2 both when "md" is missing and when its value is not numeric.
            maxDuration = obj.optInt("md", 2);
        }
    }

    public final void parseDetails() {
        JSONObject jsonDetails = this.configJson.optJSONObject("data");
        if (jsonDetails == null) {
            this.nativeDetails = new RefJsonConfigAdNetworksDetails();
        } else {
            this.nativeDetails = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(jsonDetails), RefJsonConfigAdNetworksDetails.class);
        }
    }

    public final void readAdType() {
        if (this.configJson != null) {
            // For example, {"type":3} gives 3, while a missing "type" keeps 1.
            adType = this.configJson.optInt("type", 1);
        }
    }

}
