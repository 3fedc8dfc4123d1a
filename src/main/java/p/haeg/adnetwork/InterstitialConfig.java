/*
 * Extends the base ad config with four interstitial sub-configs read from the config JSON under
 * the keys "max_adview", "wv", "f_close" and "l_obj". parseConfig runs the base parsing first,
 * then each sub-parser; every sub-parser turns its JSON object into a string and deserializes it
 * with the inherited Gson. A missing key leaves a new empty details object instead, so after
 * parseConfig an absent key never leaves a getter returning null.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public class InterstitialConfig extends BaseAdConfig2 {

    /**
     * Each of these four fields stays null until parseConfig has run.
     */
    public RefStringConfigAdNetworksDetails closeConfig;
    public RefGenericConfigAdNetworksDetails objectConfig;
    public RefGenericConfigAdNetworksDetails maxAdViewConfig;
    public RefGenericConfigAdNetworksDetails webViewConfig;

    public InterstitialConfig(JSONObject json) {
        super("interstitial", json);
    }

    @Override
    public void parseConfig() {
        super.parseConfig();

        parseMaxAdViewConfig();
        parseWebViewConfig();
        parseCloseConfig();
        parseObjectConfig();
    }

    public RefStringConfigAdNetworksDetails getCloseConfig() {
        return closeConfig;
    }

    public RefGenericConfigAdNetworksDetails getObjectConfig() {
        return objectConfig;
    }

    public RefGenericConfigAdNetworksDetails getMaxAdViewConfig() {
        return maxAdViewConfig;
    }

    public RefGenericConfigAdNetworksDetails getWebViewConfig() {
        return webViewConfig;
    }

    public final void parseCloseConfig() {
        // optJSONObject returns null both when the key is absent and when it holds a non-object
        // value such as a string, and both cases fall back to an empty config.
        JSONObject module = this.configJson.optJSONObject("f_close");
        String data;
        if (module != null) {
            data = JSONObjectInstrumentation.toString(module);
        } else {
            closeConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        Gson gson = this.gson;
        // The JSON object goes through a string because Gson reads text, not org.json objects;
        // whenever gson is set the instrumented fromJson path is used. A value Gson cannot map
        // throws out of parseConfig, since nothing here catches it.
        closeConfig = gson == null ? gson.fromJson(data, RefStringConfigAdNetworksDetails.class)
                : GsonInstrumentation.fromJson(gson, data, RefStringConfigAdNetworksDetails.class);
    }

    public final void parseObjectConfig() {
        // Same pattern as the close config, mapped to the generic details type; the two parsers
        // below follow it as well.
        JSONObject module = this.configJson.optJSONObject("l_obj");
        String data;
        if (module != null) {
            data = JSONObjectInstrumentation.toString(module);
        } else {
            objectConfig = new RefGenericConfigAdNetworksDetails();
            return;
        }
        Gson gson = this.gson;
        objectConfig = gson == null ? gson.fromJson(data, RefGenericConfigAdNetworksDetails.class)
                : GsonInstrumentation.fromJson(gson, data, RefGenericConfigAdNetworksDetails.class);
    }


    public final void parseMaxAdViewConfig() {
        JSONObject module = this.configJson.optJSONObject("max_adview");
        String data;
        if (module != null) {
            data = JSONObjectInstrumentation.toString(module);
        } else {
            maxAdViewConfig = new RefGenericConfigAdNetworksDetails();
            return;
        }
        Gson gson = this.gson;
        maxAdViewConfig = gson == null ? gson.fromJson(data, RefGenericConfigAdNetworksDetails.class)
                : GsonInstrumentation.fromJson(gson, data, RefGenericConfigAdNetworksDetails.class);
    }

    public final void parseWebViewConfig() {
        JSONObject module = this.configJson.optJSONObject("wv");
        String data;
        if (module != null) {
            data = JSONObjectInstrumentation.toString(module);
        } else {
            webViewConfig = new RefGenericConfigAdNetworksDetails();
            return;
        }
        Gson gson = this.gson;
        webViewConfig = gson == null ? gson.fromJson(data, RefGenericConfigAdNetworksDetails.class)
                : GsonInstrumentation.fromJson(gson, data, RefGenericConfigAdNetworksDetails.class);
    }

}
