package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * Reads the "native" section of the GAM network config: where the native ad's JSON is found
 * ("data"), the CIDs (through the base class) and the click-action type whose url is the ad's
 * deeplink ("click_type").
 */
public class GamNativeConfig extends AdNetworkConfig9 {

    public RefJsonConfigAdNetworksDetails jsonDetails = new RefJsonConfigAdNetworksDetails();
    public int clickType = 0;

    public GamNativeConfig(JSONObject configJson) {
        super(CacheType.GAM_NATIVE_JSON, null, null);
        if (configJson != null && configJson.has("native")) {
            this.configJson = configJson.optJSONObject("native");
        }
        loadAll();
    }

    @Override
    public void loadAll() {
        super.loadAll();
        parseDetails();
        clickType = configJson.optInt("click_type", 0);
    }

    public RefJsonConfigAdNetworksDetails getJsonDetails() {
        return jsonDetails;
    }

    public int getClickType() {
        return clickType;
    }

    public final void parseDetails() {
        JSONObject details = configJson.optJSONObject("data");
        if (details != null) {
            jsonDetails = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(details), RefJsonConfigAdNetworksDetails.class);
        }
    }
}
