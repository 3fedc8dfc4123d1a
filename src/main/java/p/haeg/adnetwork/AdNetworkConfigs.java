/*
 * Turns the "interstitial" section of an API config into six typed detail objects. The constructor
 * keeps that section in interstitialJson, or an empty object when the config is null or has no
 * such object, and then calls parseAll. Each parse method reads one key of interstitialJson and
 * fills one field. It either converts that object with the shared Gson instance or, when the key
 * is missing, uses a default-constructed details object. Since every parse method reads
 * interstitialJson, calling parseAll again after it changes rebuilds all six fields.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.json.JSONObject;

@Instrumented
public class AdNetworkConfigs {

    public final Gson gson;

    /**
     * Starts empty so the parse methods still have an object to read when no section is supplied;
     * every optJSONObject on it returns null, giving default details for all six fields.
     */
    public JSONObject interstitialJson = new JSONObject();

    public RefGenericConfigAdNetworksDetails webViewConfig;
    public RefGenericConfigAdNetworksDetails backgroundConfig;
    public RefStringConfigAdNetworksDetails rawConfig;
    public RefStringConfigAdNetworksDetails cidConfig;
    public RefStringConfigAdNetworksDetails latConfig;
    public RefGenericConfigAdNetworksDetails resConfig;

    public AdNetworkConfigs(JSONObject apiConfig) {
        gson = new GsonBuilder().create();

        if (apiConfig != null) {
            // optJSONObject returns null both for a missing key and for a value that is not an
            // object, so {"interstitial": "x"} keeps the empty default.
            if (apiConfig.optJSONObject("interstitial") != null) {
                interstitialJson = apiConfig.optJSONObject("interstitial");
            }
        }

        // Runs last because every parse method needs gson and interstitialJson already set.
        parseAll();
    }

    public void parseBackgroundConfig() {
        JSONObject details = interstitialJson.optJSONObject("ba");
        if (details == null) {
            backgroundConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            // The org.json object is written back to text because Gson parses the string here, not
            // the JSONObject itself.
            backgroundConfig = gson.fromJson(details.toString(), RefGenericConfigAdNetworksDetails.class);
        }
    }

    public final void parseCidConfig() {
        JSONObject details = interstitialJson.optJSONObject("cid");
        if (details == null) {
            cidConfig = new RefStringConfigAdNetworksDetails();
        } else {
            cidConfig = gson.fromJson(details.toString(), RefStringConfigAdNetworksDetails.class);
        }
    }

    public final void parseLatConfig() {
        JSONObject details = interstitialJson.optJSONObject("lat");
        if (details == null) {
            latConfig = new RefStringConfigAdNetworksDetails();
        } else {
            latConfig = gson.fromJson(details.toString(), RefStringConfigAdNetworksDetails.class);
        }
    }

    public final void parseAll() {
        parseWebViewConfig();
        parseBackgroundConfig();
        parseRawConfig();
        parseCidConfig();
        parseLatConfig();
        parseResConfig();
    }

    public final void parseRawConfig() {
        JSONObject details = interstitialJson.optJSONObject("raw");
        if (details == null) {
            rawConfig = new RefStringConfigAdNetworksDetails();
        } else {
            rawConfig = gson.fromJson(details.toString(), RefStringConfigAdNetworksDetails.class);
        }

    }

    public final void parseResConfig() {
        JSONObject details = interstitialJson.optJSONObject("res");
        if (details == null) {
            resConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            resConfig = gson.fromJson(details.toString(), RefGenericConfigAdNetworksDetails.class);
        }
    }

    public final void parseWebViewConfig() {
        JSONObject details = interstitialJson.optJSONObject("wv");
        if (details == null) {
            webViewConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            webViewConfig = gson.fromJson(details.toString(), RefGenericConfigAdNetworksDetails.class);
        }
    }
}
