/*
 * Turns the "rewarded" block of a JSON config into six typed detail objects, one for each of the
 * sub-keys "wv", "ba", "raw", "cid", "lat" and "res". The constructor picks out the block and then
 * runs every loader. Each loader reads its key from the shared rewardedJson and stores the parsed
 * result in its own public field. A key that is missing, or whose value is not an object, yields
 * an empty default object rather than null, so every config field is set after construction.
 * Parsing turns the sub-object back into text and hands it to Gson through the New Relic wrapper,
 * using the single Gson instance built when the fields are initialized.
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
public class AdNetworkConfig2 {

    public RefStringConfigAdNetworksDetails cidConfig;
    public RefStringConfigAdNetworksDetails latConfig;
    public RefStringConfigAdNetworksDetails rawConfig;
    public RefGenericConfigAdNetworksDetails bannerConfig;
    public RefGenericConfigAdNetworksDetails resConfig;
    public RefGenericConfigAdNetworksDetails webViewConfig;
    /**
     * Starts as an empty object so the loaders can call optJSONObject without a null check; if the
     * constructor finds no "rewarded" object, every loader sees nothing and falls back to its
     * default.
     */
    public JSONObject rewardedJson = new JSONObject();
    /**
     * Field initializers run before the constructor body, so gson is already built when the
     * constructor calls loadAllConfigs.
     */
    public final Gson gson = new GsonBuilder().create();


    public AdNetworkConfig2(JSONObject rewardedJson) {
        // A null argument leaves rewardedJson empty, and so does a "rewarded" value that is absent
        // or not an object. For example, {"rewarded": 5} gives six empty detail objects.
        if (rewardedJson != null && rewardedJson.optJSONObject("rewarded") != null) {
            this.rewardedJson = rewardedJson.optJSONObject("rewarded");
        }
        this.loadAllConfigs();
    }


    /**
     * Public and callable again: because rewardedJson is a public field, replacing it and calling
     * this method overwrites every config field. Each loader writes only its own field, so the
     * call order does not change the result.
     */
    public final void loadAllConfigs() {
        this.loadWebViewConfig();
        this.loadBannerConfig();
        this.loadRawConfig();
        this.loadCidConfig();
        this.loadLatConfig();
        this.loadResConfig();
    }

    /**
     * Unlike the other loaders this one is not final, so a subclass may change how bannerConfig is
     * filled; loadAllConfigs still calls it through dynamic dispatch.
     */
    public void loadBannerConfig() {
        JSONObject banner = this.rewardedJson.optJSONObject("ba");
        if (banner == null) {
            this.bannerConfig = new RefGenericConfigAdNetworksDetails();
        }
        else {
            // The sub-object is serialized back to text because the Gson call below parses from a
            // string, not from an org.json object.
            String json = JSONObjectInstrumentation.toString(banner);
            Gson localGson = this.gson;


            // Parsing goes through GsonInstrumentation.fromJson with the shared gson instance and
            // the target class.
            this.bannerConfig = localGson == null
                    ? localGson.fromJson(json, RefGenericConfigAdNetworksDetails.class)
                    : GsonInstrumentation.fromJson(localGson, json, RefGenericConfigAdNetworksDetails.class);
        }
    }

    public final void loadCidConfig() {
        // The "cid", "lat" and "raw" keys produce string-typed details, while "ba", "res" and "wv"
        // produce generic ones; the key alone decides which type is used.
        JSONObject cid = this.rewardedJson.optJSONObject("cid");
        if (cid == null) {
            this.cidConfig = new RefStringConfigAdNetworksDetails();
        }
        else {
            String json = JSONObjectInstrumentation.toString(cid);

            Gson localGson = this.gson;

            this.cidConfig = localGson == null
                    ? localGson.fromJson(json, RefStringConfigAdNetworksDetails.class)
                    : GsonInstrumentation.fromJson(localGson, json, RefStringConfigAdNetworksDetails.class);
        }
    }

    public final void loadLatConfig() {
        JSONObject lat = this.rewardedJson.optJSONObject("lat");
        if (lat == null) {
            this.latConfig = new RefStringConfigAdNetworksDetails();
        }
        else {
            String json = JSONObjectInstrumentation.toString(lat);
            Gson localGson = this.gson;

            this.latConfig = localGson == null
                    ? localGson.fromJson(json, RefStringConfigAdNetworksDetails.class)
                    : GsonInstrumentation.fromJson(localGson, json, RefStringConfigAdNetworksDetails.class);
        }
    }

    public final void loadRawConfig() {
        JSONObject raw = this.rewardedJson.optJSONObject("raw");
        if (raw == null) {
            this.rawConfig = new RefStringConfigAdNetworksDetails();
        }
        else {
            String json = JSONObjectInstrumentation.toString(raw);

            Gson localGson = this.gson;

            this.rawConfig = localGson == null
                    ? localGson.fromJson(json, RefStringConfigAdNetworksDetails.class)
                    : GsonInstrumentation.fromJson(localGson, json, RefStringConfigAdNetworksDetails.class);
        }
    }

    public final void loadResConfig() {
        JSONObject res = this.rewardedJson.optJSONObject("res");
        if (res == null) {
            this.resConfig = new RefGenericConfigAdNetworksDetails();
        }
        else {
            String json = JSONObjectInstrumentation.toString(res);

            Gson localGson = this.gson;

            this.resConfig = localGson == null
                    ? localGson.fromJson(json, RefGenericConfigAdNetworksDetails.class)
                    : GsonInstrumentation.fromJson(localGson, json, RefGenericConfigAdNetworksDetails.class);
        }
    }


    public final void loadWebViewConfig() {
        JSONObject webView = this.rewardedJson.optJSONObject("wv");
        if (webView == null) {
            this.webViewConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            String json = JSONObjectInstrumentation.toString(webView);

            Gson localGson = this.gson;

            this.webViewConfig = localGson == null
                    ? localGson.fromJson(json, RefGenericConfigAdNetworksDetails.class)
                    : GsonInstrumentation.fromJson(localGson, json, RefGenericConfigAdNetworksDetails.class);
        }
    }

}
