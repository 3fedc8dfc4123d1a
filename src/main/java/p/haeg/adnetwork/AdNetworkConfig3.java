package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

/**
 * Base class for parsing a nested configuration object within a JSONObject.
 *
 * This class handles:
 * - Raw JSONObject storage
 * - WebView config ("wv")
 * - Data config model ("data")
 */
public class AdNetworkConfig3 {

    public final Gson gson = new GsonBuilder().create();
    public JSONObject rawJson = new JSONObject();

    // Typesafe models
    public RefGenericConfigAdNetworksDetails webViewConfig;
    public RefStringConfigAdNetworksDetails dataConfig;

    /**
     * @param config     Full configuration JSON blob.
     * @param configName Key name used to extract the relevant section.
     */
    public AdNetworkConfig3(JSONObject config, String configName) {
        // Without the key rawJson stays an empty object, and both sections fall back to empty
        // models.
        if (config != null && config.optJSONObject(configName) != null) {
            rawJson = config.optJSONObject(configName);
        }
        // parseConfigs is overridable and runs inside this constructor, before any subclass field
        // initializers run.
        parseConfigs();
    }

    public RefStringConfigAdNetworksDetails getDataConfig() {
        return dataConfig;
    }

    public RefGenericConfigAdNetworksDetails getWebViewConfig() {
        return webViewConfig;
    }

    /**
     * Parses the "data" section into a [RefStringConfigAdNetworksDetails] object.
     */
    public final void parseDataConfig() {
        // A missing or non-object "data" section gives an empty model, so getDataConfig does not
        // return null after the default parseConfigs.
        JSONObject dataJson = rawJson.optJSONObject("data");

        if (dataJson == null) {
            dataConfig = new RefStringConfigAdNetworksDetails(); // fallback empty
            return;
        }

        // The object is passed as text because Gson parses JSON strings, not org.json objects.
        dataConfig = gson.fromJson(dataJson.toString(), RefStringConfigAdNetworksDetails.class);
    }

    /**
     * Parses all relevant config sections.
     * Override if additional parsing is needed in subclasses.
     */
    public void parseConfigs() {
        parseWebViewConfig();
        parseDataConfig();
    }

    /**
     * Parses the "wv" section into a [RefGenericConfigAdNetworksDetails] object.
     */
    public final void parseWebViewConfig() {
        JSONObject wvJson = rawJson.optJSONObject("wv");

        if (wvJson == null) {
            webViewConfig = new RefGenericConfigAdNetworksDetails(); // fallback empty
            return;
        }

        webViewConfig = gson.fromJson(wvJson.toString(), RefGenericConfigAdNetworksDetails.class);
    }
}
