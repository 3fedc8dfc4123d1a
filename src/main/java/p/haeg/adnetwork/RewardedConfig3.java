/*
 * Reads the rewarded section of a JSON config: parseAll() runs the base parsing and then turns the
 * data object into RefJsonConfigAdNetworksDetails with Gson.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public class RewardedConfig3 extends AdUnitConfig {

	public RefJsonConfigAdNetworksDetails config;

	public RewardedConfig3(JSONObject json) {
		super(json, "rewarded");
	}

	public final void parseConfig() {
		JSONObject configJson = json.optJSONObject("data");
		// A missing or non-object data entry yields an empty details object, so config is non-null
		// after this path.
		if (configJson == null) {
			config = new RefJsonConfigAdNetworksDetails();
			return;
		}
		Gson gson = this.gson;
		config = gson == null
			? gson.fromJson(JSONObjectInstrumentation.toString(configJson), RefJsonConfigAdNetworksDetails.class)
			: GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(configJson), RefJsonConfigAdNetworksDetails.class);
	}

	@Override
	public void parseAll() {
		super.parseAll();
		parseConfig();
	}

}
