/*
 * Interstitial ad-network configuration. The base class first parses its shared settings from the
 * config JSON under the "interstitial" key. The "adap" object is then read into a
 * RefStringConfigAdNetworksDetails through Gson. When that key is absent, an empty details object
 * is used instead, so getAdNetworks returns a non-null value once parsing has run.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public class InterstitialConfig2 extends AdNetworkConfig {
    /**
     * Stays null until parseAdNetworks has run.
     */
    public RefStringConfigAdNetworksDetails adNetworks;

    public InterstitialConfig2(JSONObject configJson) {
        super(configJson, "interstitial");
    }


    public final void parseAdNetworks() {
        JSONObject adNetworksObject = configJson.optJSONObject("adap");
        if (adNetworksObject != null) {
            Gson gson = this.gson;
            String adNetworksConfigString = JSONObjectInstrumentation.toString(adNetworksObject);
            adNetworks = gson == null ? gson.fromJson(adNetworksConfigString, RefStringConfigAdNetworksDetails.class) : GsonInstrumentation.fromJson(gson, adNetworksConfigString, RefStringConfigAdNetworksDetails.class);
        } else {
            adNetworks = new RefStringConfigAdNetworksDetails();
        }
    }

    @Override
    public void parseAllConfigs() {
        super.parseAllConfigs();
        // Runs after super.parseAllConfigs, so the base class has already processed its own
        // fields.
        parseAdNetworks();
    }

    public RefStringConfigAdNetworksDetails getAdNetworks() {
        return adNetworks;
    }

}
