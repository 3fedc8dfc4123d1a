/*
 * Reads the "banner" sub-object of a configuration JSON and turns its "wv", "cid", "tag" and
 * "urls" entries into four typed detail objects. The constructor selects the sub-object, then
 * parseAll runs the four parsers, each reading bannerJson and writing only its own field. A
 * missing "banner", or a missing or non-object entry, gives a default-constructed details object
 * instead of a null field.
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
public class BannerConfig {

    public RefStringConfigAdNetworksDetails cidConfig;
    public RefStringConfigAdNetworksDetails tagConfig;
    public RefGenericConfigAdNetworksDetails wvConfig;
    public RefGenericConfigAdNetworksDetails urlsConfig;

    /**
     * Stays empty unless the input holds a "banner" object, so it is never null and the parsers
     * can call optJSONObject on it directly.
     */
    public JSONObject bannerJson = new JSONObject();

    public final Gson gson = new GsonBuilder().create();

    public BannerConfig(JSONObject json) {
        // Testing optJSONObject rather than has means a "banner" value that is a string or array
        // is ignored, and the empty default remains.
        if(json != null && json.optJSONObject("banner") != null) {
            bannerJson = json.optJSONObject("banner");
        }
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

    public final void parseCid() {
        JSONObject detailsJson = bannerJson.optJSONObject("cid");
        if (detailsJson == null) {
            cidConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        cidConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(detailsJson), RefStringConfigAdNetworksDetails.class);
    }

    /**
     * Final, so the constructor's call cannot reach a subclass override before that subclass is
     * initialized.
     */
    public final void parseAll() {
        parseWv();
        parseCid();
        parseTag();
        parseUrls();
    }

    public final void parseTag() {
        JSONObject detailsJson = bannerJson.optJSONObject("tag");
        if (detailsJson == null) {
            tagConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        tagConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(detailsJson), RefStringConfigAdNetworksDetails.class);
    }

    /**
     * "urls" and "wv" map onto the generic details type, while "cid" and "tag" use the string
     * details type.
     */
    public final void parseUrls() {
        JSONObject detailsJson = bannerJson.optJSONObject("urls");
        if (detailsJson == null) {
            urlsConfig = new RefGenericConfigAdNetworksDetails();
            return;
        }
        urlsConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(detailsJson), RefGenericConfigAdNetworksDetails.class);
    }

    public final void parseWv() {
        JSONObject detailsJson = bannerJson.optJSONObject("wv");
        if (detailsJson == null) {
            wvConfig = new RefGenericConfigAdNetworksDetails();
            return;
        }
        wvConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(detailsJson), RefGenericConfigAdNetworksDetails.class);
    }
}
