/*
 * Picks the entry named sdkName from a mediation JSON object, parses it with Gson into
 * RefConfigMediationDetails, and exposes its md value.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.mediations.RefConfigMediationDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.json.JSONObject;

/**
 * Common holder/parser for mediation details and MD value.
 * Encapsulates JSON parsing for mediation details to avoid duplication.
 */
@Instrumented
public class MediationConfigHolder {
    public JSONObject json;
    public RefConfigMediationDetails details;
    public final Gson gson = new GsonBuilder().create();

    public MediationConfigHolder(JSONObject mediation, String sdkName) {
        // An empty object is used when mediation is null or has no such key, so Gson parses "{}"
        // into default details.
        this.json = new JSONObject();
        if (mediation != null && mediation.has(sdkName)) {
            // optJSONObject returns null when the value is not an object. parseDetails then builds
            // default details.
            this.json = mediation.optJSONObject(sdkName);
        }
        parseDetails();
    }

    public Integer getMediationMd() {
        // The value is returned as-is, so it may be null when the JSON had no md.
        return details.getMd();
    }

    public void parseDetails() {
        if (json == null) {
            this.details = new RefConfigMediationDetails();
        } else {
            this.details = gson.fromJson(json.toString(), RefConfigMediationDetails.class);
        }
    }
}
