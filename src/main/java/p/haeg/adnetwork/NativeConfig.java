/*
 * Reads the "data" object under "native" in a configuration JSON into one JSON-based details
 * object, built once in the constructor.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public class NativeConfig {

    public final Gson gson = new GsonBuilder().create();

    /**
     * Left empty when the input lacks a "native" object, so parseDetails can read it without a
     * null check.
     */
    public JSONObject nativeJson = new JSONObject();

    public RefJsonConfigAdNetworksDetails details;

    public NativeConfig(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.optJSONObject("native") != null) {
            nativeJson = jsonObject.optJSONObject("native");
        }
        parseDetails();
    }

    public RefJsonConfigAdNetworksDetails getDetails() {
        return details;
    }

    public final void parseDetails() {
        JSONObject detailsJson = nativeJson.optJSONObject("data");
        // A missing or non-object "data" gives a default details object rather than leaving
        // details null.
        if (detailsJson == null) {
            details = new RefJsonConfigAdNetworksDetails();
            return;
        }
        details = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(detailsJson), RefJsonConfigAdNetworksDetails.class);
    }
}
