/*
 * Parses GAM interstitial config on top of AdNetworkConfig9, passing it the GAM_INTERSTITIAL_CID
 * cache type. The constructor selects the "interstitial" object when the input has that key and
 * then runs loadAll. After the base loading, loadAll adds jsonConfig from "tag" and genericConfig
 * from "obj".
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public class GamInterstitialConfig extends AdNetworkConfig9 {
    public RefGenericConfigAdNetworksDetails genericConfig;

    public GamInterstitialConfig(JSONObject config) {
        super(CacheType.GAM_INTERSTITIAL_CID, null, null);
        if (config != null && config.has("interstitial")) {
            configJson = config.optJSONObject("interstitial");
        }
        // Runs after configJson has been replaced, so every parser, including the base ones, reads
        // the interstitial section.
        loadAll();
    }

    @Override
    public void loadAll() {
        // Base loading runs first. parseJsonConfig then replaces whatever the base class left in
        // the inherited jsonConfig field.
        super.loadAll();
        parseJsonConfig();
        parseGenericConfig();
    }

    public RefGenericConfigAdNetworksDetails getGenericConfig() {
        return genericConfig;
    }

    public final void parseGenericConfig() {
        // A missing or non-object "obj" gives an empty details object rather than null.
        JSONObject objJson = configJson.optJSONObject("obj");
        if (objJson == null) {
            genericConfig = new RefGenericConfigAdNetworksDetails();
            return;
        }
        // Non-null Gson instances are parsed through the New Relic instrumentation
        if (gson == null) {
            this.genericConfig = new RefGenericConfigAdNetworksDetails();
            return;
        }
        this.genericConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(objJson), RefGenericConfigAdNetworksDetails.class);
    }

    public final void parseJsonConfig() {
        // Parses the "tag" section into the JSON-details type, with an empty object when the key
        // is missing.
        JSONObject tagConfigJson = configJson.optJSONObject("tag");
        if (tagConfigJson == null) {
            jsonConfig = new RefJsonConfigAdNetworksDetails();
            return;
        }
        if (gson == null) {
            this.jsonConfig = new RefJsonConfigAdNetworksDetails();
            return;
        }
        this.jsonConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(tagConfigJson), RefJsonConfigAdNetworksDetails.class);
    }
}
