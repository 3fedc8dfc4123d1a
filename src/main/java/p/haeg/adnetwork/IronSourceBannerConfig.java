/*
 * Adds a raw string-details section to the IronSource banner configuration handled by
 * AdNetworkConfig9. After the base constructor, the input is narrowed to its "banner" object, and
 * loadAll runs the base loading followed by parseRaw.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public class IronSourceBannerConfig extends AdNetworkConfig9 {

    public RefStringConfigAdNetworksDetails rawConfig;


    public IronSourceBannerConfig(JSONObject config) {
        super(CacheType.IRONSOURCE_BANNER_OBJECT, null, null);
        // The banner section is set only after super(...) returns, so the loadAll call below reads
        // from it.
        if (config != null && config.has("banner")) {
            this.configJson = config.optJSONObject("banner");
        }
        loadAll();
    }


    public RefStringConfigAdNetworksDetails getRawConfig() {
        return rawConfig;
    }

    @Override
    public void loadAll() {
        super.loadAll();
        parseRaw();
    }

    public final void parseRaw() {
        JSONObject rawJson = configJson.optJSONObject("raw");
        // A "raw" key that is missing or not an object gives an empty details object rather than
        // null.
        if (rawJson == null) {
            rawConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        // Parsing goes through the New Relic instrumentation whenever a Gson instance exists
        if (gson == null)
            rawConfig = gson.fromJson(JSONObjectInstrumentation.toString(rawJson), RefStringConfigAdNetworksDetails.class);
        else
            rawConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(rawJson), RefStringConfigAdNetworksDetails.class);
    }

}
