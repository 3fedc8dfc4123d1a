/*
 * Adds four parsed banner sub-configs to PlayerConfigHolder, which receives the full JSON together
 * with the "banner" key. The constructor keeps its own copy of the banner object, and
 * loadAllConfigs then uses Gson to fill one field each from "data", "wv", "fno" and "fview". A
 * missing or non-object key gives a default-constructed details object, so after construction the
 * four getters never return null.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.json.JSONObject;

@Instrumented
public class BannerNetworkConfig extends PlayerConfigHolder {

    public JSONObject bannerJson = new JSONObject();
    public RefGenericConfigAdNetworksDetails fviewConfig;
    public RefGenericConfigAdNetworksDetails fnoConfig;
    public RefJsonConfigAdNetworksDetails dataConfig;
    public RefGenericConfigAdNetworksDetails webviewConfig;
    /**
     * Initialised before the constructor body runs, so it is ready when loadAllConfigs is called.
     */
    public final Gson gson = new GsonBuilder().create();

    public BannerNetworkConfig(JSONObject json) {
        super(json, "banner");
        // If "banner" is present but not an object, bannerJson becomes null and every loader
        // throws NullPointerException.
        if (json != null && json.has("banner")) {
            this.bannerJson = json.optJSONObject("banner");
        }
        loadAllConfigs();
    }

    public RefGenericConfigAdNetworksDetails getFviewConfig() {
        return fviewConfig;
    }

    public RefGenericConfigAdNetworksDetails getFnoConfig() {
        return fnoConfig;
    }

    public RefJsonConfigAdNetworksDetails getDataConfig() {
        return dataConfig;
    }

    public RefGenericConfigAdNetworksDetails getWebviewConfig() {
        return webviewConfig;
    }

    /**
     * "data" is the only entry parsed into RefJsonConfigAdNetworksDetails; the other three use the
     * generic details class.
     */
    public final void loadDataConfig() {
        JSONObject json = bannerJson.optJSONObject("data");
        if (json == null) {
            dataConfig = new RefJsonConfigAdNetworksDetails();
        } else {
            dataConfig = gson.fromJson(json.toString(), RefJsonConfigAdNetworksDetails.class);
        }
    }

    public final void loadFviewConfig() {
        JSONObject json = bannerJson.optJSONObject("fview");
        if (json == null) {
            fviewConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            fviewConfig = gson.fromJson(json.toString(), RefGenericConfigAdNetworksDetails.class);
        }
    }

    public final void loadFnoConfig() {
        JSONObject json = bannerJson.optJSONObject("fno");
        if (json == null) {
            fnoConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            fnoConfig = gson.fromJson(json.toString(), RefGenericConfigAdNetworksDetails.class);
        }
    }

    /**
     * The loaders are independent of each other, so their order does not matter; calling this
     * again replaces all four objects.
     */
    public final void loadAllConfigs() {
        loadDataConfig();
        loadWebviewConfig();
        loadFnoConfig();
        loadFviewConfig();
    }

    /**
     * The JSON key is "wv", but the result is stored in webviewConfig and returned by
     * getWebviewConfig.
     */
    public final void loadWebviewConfig() {
        JSONObject json = bannerJson.optJSONObject("wv");
        if (json == null) {
            webviewConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            webviewConfig = gson.fromJson(json.toString(), RefGenericConfigAdNetworksDetails.class);
        }
    }
}
