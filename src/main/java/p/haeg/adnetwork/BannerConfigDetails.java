/*
 * Builds typed config objects for the banner section of an ad network JSON. The constructor keeps
 * the "banner" object if the input has one, and an empty object otherwise. It then calls
 * loadAllConfigs, which uses Gson to fill six fields from the sub-objects under "wv", "ba", "raw",
 * "cid", "lat" and "res". A missing or non-object key produces a default-constructed details
 * object, so once construction completes none of the six fields is null.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.json.JSONObject;

@Instrumented
public class BannerConfigDetails {

    public JSONObject json = new JSONObject();
    public RefStringConfigAdNetworksDetails cidConfig;
    public RefStringConfigAdNetworksDetails latConfig;
    public RefGenericConfigAdNetworksDetails wvConfig;
    public RefGenericConfigAdNetworksDetails baConfig;
    public RefStringConfigAdNetworksDetails rawConfig;
    public RefGenericConfigAdNetworksDetails resConfig;
    /**
     * Field initializers run before the constructor body, so gson already exists when
     * loadAllConfigs is called. Each sub-object is turned back into a string and re-parsed into
     * its details class.
     */
    public final Gson gson = new GsonBuilder().create();

    public BannerConfigDetails(JSONObject json) {
        // If "banner" is present but its value is not a JSON object, optJSONObject returns null
        // into this.json, and the loaders then throw NullPointerException when they read from it.
        if (json != null && json.has("banner")) {
            this.json = json.optJSONObject("banner");
        }
        loadAllConfigs();
    }

    public RefGenericConfigAdNetworksDetails getWvConfig() {
        return wvConfig;
    }

    /**
     * Each loader reads only this.json and writes one field, so the order has no effect. Calling
     * this again re-parses all six entries and replaces the objects.
     */
    public final void loadAllConfigs() {
        loadWvConfig();
        loadBaConfig();
        loadRawConfig();
        loadCidConfig();
        loadLatConfig();
        loadResConfig();
    }

    /**
     * Pattern shared by all six loaders: an absent or non-object key gives a default instance, and
     * otherwise Gson maps the object's fields onto the details class. A value of the wrong type
     * makes Gson throw out of the constructor.
     */
    public final void loadWvConfig() {
        JSONObject json = this.json.optJSONObject("wv");
        if (json == null) {
            wvConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            wvConfig = gson.fromJson(json.toString(), RefGenericConfigAdNetworksDetails.class);
        }
    }

    public void loadBaConfig() {
        JSONObject json = this.json.optJSONObject("ba");
        if (json == null) {
            baConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            baConfig = gson.fromJson(json.toString(), RefGenericConfigAdNetworksDetails.class);
        }
    }

    /**
     * "raw", "cid" and "lat" are parsed into the string-typed details class; "wv", "ba" and "res"
     * use the generic one.
     */
    public final void loadRawConfig() {
        JSONObject json = this.json.optJSONObject("raw");
        if (json == null) {
            rawConfig = new RefStringConfigAdNetworksDetails();
        } else {
            rawConfig = gson.fromJson(json.toString(), RefStringConfigAdNetworksDetails.class);
        }
    }

    public final void loadCidConfig() {
        JSONObject json = this.json.optJSONObject("cid");
        if (json == null) {
            cidConfig = new RefStringConfigAdNetworksDetails();
        } else {
            cidConfig = gson.fromJson(json.toString(), RefStringConfigAdNetworksDetails.class);
        }
    }

    public final void loadLatConfig() {
        JSONObject json = this.json.optJSONObject("lat");
        if (json == null) {
            latConfig = new RefStringConfigAdNetworksDetails();
        } else {
            latConfig = gson.fromJson(json.toString(), RefStringConfigAdNetworksDetails.class);
        }
    }

    public final void loadResConfig() {
        JSONObject json = this.json.optJSONObject("res");
        if (json == null) {
            resConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            resConfig = gson.fromJson(json.toString(), RefGenericConfigAdNetworksDetails.class);
        }
    }


}
