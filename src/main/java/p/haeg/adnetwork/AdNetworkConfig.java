/*
 * Turns one ad network's JSON settings into seven typed detail sections, each read from its own
 * key of configJson: dpc, wv, wv_p, data, ac, arlc and arrv. The constructor lets the superclass
 * set configJson, swaps in the nested object when one exists under the given name, then runs
 * parseAllConfigs. Every section parser has the same shape: a key that is absent or not an object
 * yields a default-constructed details object, otherwise the nested object is turned back into
 * text and mapped by Gson. The parsers touch only their own field, so their order inside
 * parseAllConfigs carries no dependency.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefDynamicPollerConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public abstract class AdNetworkConfig extends AdNetworkConfig14 {
	public RefDynamicPollerConfigAdNetworksDetails dynamicPollerConfig;

	public RefGenericConfigAdNetworksDetails webviewConfig;

	public RefGenericConfigAdNetworksDetails webviewPreloadConfig;

	public RefGenericConfigAdNetworksDetails dataConfig;

	public RefGenericConfigAdNetworksDetails adConfig;

	public RefJsonConfigAdNetworksDetails arlcConfig;

	public RefGenericConfigAdNetworksDetails arrvConfig;

	/**
	 * When the key holds an object, configJson is replaced by the nested object under jsonObjectName
	 * before parsing. Otherwise whatever the superclass left in configJson is parsed as is.
	 */
	public AdNetworkConfig(JSONObject object, String jsonObjectName) {
		super(object, jsonObjectName);

		// optJSONObject returns null for a missing key and also for a non-object value, so a
		// string or number under jsonObjectName keeps the superclass's configJson.
		if (object != null && object.optJSONObject(jsonObjectName) != null) {
			configJson = object.optJSONObject(jsonObjectName);
		}

		// Called from the constructor, so a subclass override runs before that subclass's own
		// field initializers have executed.
		parseAllConfigs();
	}

	private void parseWebviewConfig() {
		// A missing wv leaves an empty details object rather than null, so getWebviewConfig
		// callers get an object on this path.
		JSONObject wvJson = configJson.optJSONObject("wv");
		if (wvJson == null) {
			webviewConfig = new RefGenericConfigAdNetworksDetails();
			return;
		}
		// With gson set, the object is reserialized through the instrumented toString and parsed
		// via GsonInstrumentation into the generic details type.
		webviewConfig =
				gson == null
						? gson.fromJson(JSONObjectInstrumentation.toString(wvJson), RefGenericConfigAdNetworksDetails.class)
						: GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(wvJson), RefGenericConfigAdNetworksDetails.class);
	}

	@Override
	public void parseAllConfigs() {
		// Superclass sections are parsed before the seven sections below.
		super.parseAllConfigs();
		parseDpcConfig();
		parseWebviewConfig();
		parseWvPreloadConfig();
		parseDataConfig();
		parseAdConfig();
		parseArlcConfig();
		parseArrvConfig();
	}

	public RefJsonConfigAdNetworksDetails getArlcConfig() {
		return arlcConfig;
	}

	public RefGenericConfigAdNetworksDetails getArrvConfig() {
		return arrvConfig;
	}

	public RefGenericConfigAdNetworksDetails getWebviewConfig() {
		return webviewConfig;
	}

	public final void parseAdConfig() {
		// Key ac fills adConfig; the local name wvJson is reused by every parser regardless of
		// which key it reads.
		JSONObject wvJson = configJson.optJSONObject("ac");
		if (wvJson == null) {
			adConfig = new RefGenericConfigAdNetworksDetails();
			return;
		}
		adConfig =
				gson == null
						? gson.fromJson(JSONObjectInstrumentation.toString(wvJson), RefGenericConfigAdNetworksDetails.class)
						: GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(wvJson), RefGenericConfigAdNetworksDetails.class);
	}

	public final void parseArlcConfig() {
		// arlc is the one section mapped to the JSON-config details type; dpc has its own type and
		// the rest use the generic type.
		JSONObject wvJson = configJson.optJSONObject("arlc");
		if (wvJson == null) {
			arlcConfig = new RefJsonConfigAdNetworksDetails();
			return;
		}
		arlcConfig =
				gson == null
						? gson.fromJson(JSONObjectInstrumentation.toString(wvJson), RefJsonConfigAdNetworksDetails.class)
						: GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(wvJson), RefJsonConfigAdNetworksDetails.class);
	}

	public final void parseArrvConfig() {
		JSONObject wvJson = configJson.optJSONObject("arrv");
		if (wvJson == null) {
			arrvConfig = new RefGenericConfigAdNetworksDetails();
			return;
		}
		arrvConfig =
				gson == null
						? gson.fromJson(JSONObjectInstrumentation.toString(wvJson), RefGenericConfigAdNetworksDetails.class)
						: GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(wvJson), RefGenericConfigAdNetworksDetails.class);
	}

	public final void parseDataConfig() {
		JSONObject wvJson = configJson.optJSONObject("data");
		if (wvJson == null) {
			dataConfig = new RefGenericConfigAdNetworksDetails();
			return;
		}
		dataConfig =
				gson == null
						? gson.fromJson(JSONObjectInstrumentation.toString(wvJson), RefGenericConfigAdNetworksDetails.class)
						: GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(wvJson), RefGenericConfigAdNetworksDetails.class);
	}

	public final void parseDpcConfig() {
		// dpc maps to the dynamic poller details type.
		JSONObject wvJson = configJson.optJSONObject("dpc");
		if (wvJson == null) {
			dynamicPollerConfig = new RefDynamicPollerConfigAdNetworksDetails();
			return;
		}
		dynamicPollerConfig =
				gson == null
						? gson.fromJson(JSONObjectInstrumentation.toString(wvJson), RefDynamicPollerConfigAdNetworksDetails.class)
						: GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(wvJson), RefDynamicPollerConfigAdNetworksDetails.class);
	}

	public final void parseWvPreloadConfig() {
		// wv_p fills webviewPreloadConfig, kept apart from the wv section.
		JSONObject wvJson = configJson.optJSONObject("wv_p");
		if (wvJson == null) {
			webviewPreloadConfig = new RefGenericConfigAdNetworksDetails();
			return;
		}
		webviewPreloadConfig =
				gson == null
						? gson.fromJson(JSONObjectInstrumentation.toString(wvJson), RefGenericConfigAdNetworksDetails.class)
						: GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(wvJson), RefGenericConfigAdNetworksDetails.class);
	}

}
