/*
 * Holds the tag and wv ad-network details parsed from one keyed section of a JSON configuration.
 * The constructor picks the section named by adKey, then loadConfigs fills both details objects
 * through Gson. A missing section or sub-key leaves an empty details object in place of null.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public abstract class AdNetworkConfig6 {

    public final Gson gson = new GsonBuilder().create();


    /**
     * Starts as an empty object, so parsing still runs and yields empty details when the input has
     * no section for adKey.
     */
    public JSONObject jsonConfig = new JSONObject();

    public RefJsonConfigAdNetworksDetails tagConfig;

    public RefGenericConfigAdNetworksDetails wvConfig;

    public AdNetworkConfig6(JSONObject jsonConfig, String adKey) {
        // Example: with adKey "banner" and input {"banner":{"tag":{...}}}, only the inner banner
        // object is kept; a null input, or a key that is missing or not an object, keeps the empty
        // default.
        if (jsonConfig != null && jsonConfig.optJSONObject(adKey) != null) {
            this.jsonConfig = jsonConfig.optJSONObject(adKey);
        }
        // Field initializers have already run at this point, so gson and jsonConfig are set; a
        // subclass override of loadConfigs runs before that subclass's own field initializers.
        loadConfigs();
    }


    public RefJsonConfigAdNetworksDetails getTagConfig() {
        return tagConfig;
    }

    public RefGenericConfigAdNetworksDetails getWvConfig() {
        return wvConfig;
    }


    public void loadConfigs() {
        parseTagConfig();
        parseWvConfig();
    }

    public final void parseTagConfig() {
        JSONObject tagJson = jsonConfig.optJSONObject("tag");
        if (tagJson == null) {
            tagConfig = new RefJsonConfigAdNetworksDetails();
            return;
        }
        // Parsing goes through the New Relic instrumentation whenever a Gson instance exists
        if (gson == null)
            tagConfig = gson.fromJson(JSONObjectInstrumentation.toString(tagJson), RefJsonConfigAdNetworksDetails.class);
        else
            tagConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(tagJson), RefJsonConfigAdNetworksDetails.class);
    }

    public void parseWvConfig() {
        JSONObject wvJson = jsonConfig.optJSONObject("wv");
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
