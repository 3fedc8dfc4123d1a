/*
 * Holds four ad-network config sections for one ad format, parsed with Gson from a JSON block. The
 * constructor picks config[adFormat] when it is an object, otherwise it keeps an empty JSONObject.
 * parseAll then fills cidConfig, tagConfig, urlsConfig and wvConfig from the "cid", "tag", "urls"
 * and "wv" keys. A missing section yields a default-constructed details object instead of null.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public abstract class AdNetworkConfigs2 {

    public final Gson gson = new GsonBuilder().create();
    /**
     * Starts empty so the parse methods can call optJSONObject even when the constructor gets a
     * null config or no entry for adFormat.
     */
    public JSONObject configJson = new JSONObject();

    public RefStringConfigAdNetworksDetails cidConfig;
    public RefStringConfigAdNetworksDetails tagConfig;
    public RefGenericConfigAdNetworksDetails urlsConfig;
    public RefGenericConfigAdNetworksDetails wvConfig;

    public AdNetworkConfigs2(JSONObject config, String adFormat) {
        // Example: config {"interstitial":{...}} with adFormat "interstitial" uses the inner
        // object. A missing key, or a value under it that is not an object, leaves the empty
        // default.
        if (config != null && config.optJSONObject(adFormat) != null) {
            configJson = config.optJSONObject(adFormat);
        }
        // Runs from the abstract base constructor, so subclass field initializers have not run yet
        // when parsing happens. The parse methods are final and touch only this class's fields.
        parseAll();
    }


    public RefStringConfigAdNetworksDetails getCidConfig() {
        return cidConfig;
    }

    public RefStringConfigAdNetworksDetails getTagConfig() {
        return tagConfig;
    }

    public RefGenericConfigAdNetworksDetails getUrlsConfig() {
        return urlsConfig;
    }

    public RefGenericConfigAdNetworksDetails getWvConfig() {
        return wvConfig;
    }

    /**
     * Reads configJson["cid"]. A missing or non-object value gives an empty
     * RefStringConfigAdNetworksDetails.
     */
    public final void parseCid() {
        JSONObject cnfg = configJson.optJSONObject("cid");
        if (cnfg == null) {
            cidConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        // Non-null Gson instances are parsed through the New Relic instrumentation
        if (gson == null) {
            this.cidConfig = gson.fromJson(JSONObjectInstrumentation.toString(cnfg), RefStringConfigAdNetworksDetails.class);
            return;
        }
        this.cidConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(cnfg), RefStringConfigAdNetworksDetails.class);
    }

    /**
     * The four sections have no data dependency on each other. Each parser reads only configJson
     * and writes only its own field.
     */
    public final void parseAll() {
        parseCid();
        parseTag();
        parseUrls();
        parseWv();
    }

    /**
     * Same pattern as parseCid, for the "tag" key, into the string-details type.
     */
    public final void parseTag() {
        JSONObject cnfg = configJson.optJSONObject("tag");
        if (cnfg == null) {
            tagConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        if (gson == null) {
            this.tagConfig = gson.fromJson(JSONObjectInstrumentation.toString(cnfg), RefStringConfigAdNetworksDetails.class);
            return;
        }
        this.tagConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(cnfg), RefStringConfigAdNetworksDetails.class);
    }

    /**
     * Same pattern as parseCid, for "urls", but parsed into RefGenericConfigAdNetworksDetails.
     */
    public final void parseUrls() {
        JSONObject cnfg = configJson.optJSONObject("urls");
        if (cnfg == null) {
            urlsConfig = new RefGenericConfigAdNetworksDetails();
            return;
        }
        if (gson == null) {
            this.urlsConfig = gson.fromJson(JSONObjectInstrumentation.toString(cnfg), RefGenericConfigAdNetworksDetails.class);
            return;
        }
        this.urlsConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(cnfg), RefGenericConfigAdNetworksDetails.class);
    }

    /**
     * Same pattern as parseUrls, for the "wv" key.
     */
    public final void parseWv() {
        JSONObject cnfg = configJson.optJSONObject("wv");
        if (cnfg == null) {
            wvConfig = new RefGenericConfigAdNetworksDetails();
            return;
        }
        if (gson == null) {
            this.wvConfig = gson.fromJson(JSONObjectInstrumentation.toString(cnfg), RefGenericConfigAdNetworksDetails.class);
            return;
        }
        this.wvConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(cnfg), RefGenericConfigAdNetworksDetails.class);
    }
}
