/*
 * Extends the base rewarded configuration with two generic details objects, read from the
 * "max_adview" and "wv" keys. parseConfig runs the base parsing first and then these two parsers.
 * A key that is absent or not an object yields an empty details object instead of null.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public class RewardedConfig2 extends BaseAdConfig2 {
    public RefGenericConfigAdNetworksDetails maxAdViewConfig;
    public RefGenericConfigAdNetworksDetails wvConfig;

    public RewardedConfig2(JSONObject jsonConfig) {
        // The base class receives the section name "rewarded" together with the raw input.
        super("rewarded", jsonConfig);
    }

    @Override
    public void parseConfig() {
        // The base parsing runs first; the two parsers below read configJson, which the base class
        // holds.
        super.parseConfig();
        parseMaxAdView();
        parseWv();
    }

    public RefGenericConfigAdNetworksDetails getMaxAdViewConfig() {
        return maxAdViewConfig;
    }

    public RefGenericConfigAdNetworksDetails getWvConfig() {
        return wvConfig;
    }

    public final void parseMaxAdView() {
        // Example: a section containing "max_adview": {...} fills maxAdViewConfig through Gson;
        // without that key the field gets a new empty object.
        JSONObject adViewJson = configJson.optJSONObject("max_adview");
        if (adViewJson == null) {
            maxAdViewConfig = new RefGenericConfigAdNetworksDetails();
            return;
        }

        // Parsing goes through the New Relic instrumentation whenever a Gson instance exists
        if (gson == null)
            maxAdViewConfig = gson.fromJson(JSONObjectInstrumentation.toString(adViewJson), RefGenericConfigAdNetworksDetails.class);
        else
            maxAdViewConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(adViewJson), RefGenericConfigAdNetworksDetails.class);
    }

    public final void parseWv() {
        JSONObject wvJson = configJson.optJSONObject("wv");
        if (wvJson == null) {
            wvConfig = new RefGenericConfigAdNetworksDetails();
            return;
        }
        if (gson == null)
            wvConfig = gson.fromJson(JSONObjectInstrumentation.toString(wvJson), RefGenericConfigAdNetworksDetails.class);
        else
            wvConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(wvJson), RefGenericConfigAdNetworksDetails.class);
    }

}
