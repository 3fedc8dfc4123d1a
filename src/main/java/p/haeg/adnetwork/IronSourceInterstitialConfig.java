/*
 * Parses ironSource interstitial config on top of AdNetworkConfig9. The constructor selects the
 * "interstitial" object when present and runs loadAll, which fills stringConfig from the "raw" key
 * after the base loading.
 */
package p.haeg.adnetwork;

import com.google.gson.Gson;
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public class IronSourceInterstitialConfig extends AdNetworkConfig9 {

    public RefStringConfigAdNetworksDetails stringConfig;

    public IronSourceInterstitialConfig(JSONObject config) {
        super(CacheType.IRONSOURCE_INTERSTITIAL_CID, null, null);
        if (config != null && config.has("interstitial")) {
            configJson = config.optJSONObject("interstitial");
        }
        loadAll();
    }

    @Override
    public void loadAll() {
        super.loadAll();
        parseRawConfig();
    }

    public RefStringConfigAdNetworksDetails getStringConfig() {
        return stringConfig;
    }

    public final void parseRawConfig() {
        JSONObject tagConfigJson = configJson.optJSONObject("raw");
        if (tagConfigJson == null) {
            // A missing or non-object "raw" gives an empty details object rather than null.
            stringConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        // Non-null Gson instances are parsed through the New Relic instrumentation
        if (gson == null) {
            // When the field is null, a fresh Gson is used so that parsing still runs.
            this.stringConfig = GsonInstrumentation.fromJson(new Gson(), JSONObjectInstrumentation.toString(tagConfigJson), RefStringConfigAdNetworksDetails.class);
            return;
        }
        this.stringConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(tagConfigJson), RefStringConfigAdNetworksDetails.class);
    }

}
