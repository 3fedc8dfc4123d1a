/*
 * Parses one ad-type section of a network configuration JSON into six details objects. The
 * constructor hands the whole object and the ad type to PlayerConfigHolder, narrows json to the
 * sub-object stored under the ad-type key, then calls loadAll. Each loader reads its own key from
 * json and writes its own field. When the key is missing or not an object, the loader stores a
 * default-constructed details object instead of leaving the field null.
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
public abstract class AbstractAdConfig extends PlayerConfigHolder {
    /**
     * Field initializers run after the super constructor returns but before the rest of this
     * constructor's body, so gson is ready when loadAll runs.
     */
    public final Gson gson = new GsonBuilder().create();

    public RefGenericConfigAdNetworksDetails urlsDetails;
    public RefGenericConfigAdNetworksDetails webViewDetails;
    public RefGenericConfigAdNetworksDetails adObjectDetails;
    public RefStringConfigAdNetworksDetails dataDetails;
    public RefStringConfigAdNetworksDetails landingPageDetails;
    public RefGenericConfigAdNetworksDetails adConfigDetails;

    /**
     * Starts as an empty object, so when the input or its ad-type section is absent every
     * optJSONObject lookup returns null and each loader falls back to a default details object.
     */
    public JSONObject json = new JSONObject();

    public AbstractAdConfig(JSONObject jsonObject, String adType) {
        super(jsonObject, adType);
        // optJSONObject returns null both for a missing key and for a non-object value, so json
        // keeps its empty default in either case. For example, {"rewarded":"x"} with adType
        // "rewarded" leaves json empty.
        if (jsonObject != null && jsonObject.optJSONObject(adType) != null) {
            this.json = jsonObject.optJSONObject(adType);
        }
        loadAll();
    }

    public RefGenericConfigAdNetworksDetails getWebViewDetails() {
        return webViewDetails;
    }

    public RefGenericConfigAdNetworksDetails getAdObjectDetails() {
        return adObjectDetails;
    }

    public RefStringConfigAdNetworksDetails getDataDetails() {
        return dataDetails;
    }

    public RefStringConfigAdNetworksDetails getLandingPageDetails() {
        return landingPageDetails;
    }

    public final void loadWebView() {
        JSONObject webViewJson = json.optJSONObject("wv");
        if (webViewJson == null) {
            this.webViewDetails = new RefGenericConfigAdNetworksDetails();
        } else {
            // The sub-object is turned back into a string and parsed by Gson into the details
            // class, going through the GsonInstrumentation wrapper rather than calling gson
            // directly; the other loaders follow the same pattern.
            this.webViewDetails = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(webViewJson), RefGenericConfigAdNetworksDetails.class);
        }
    }

    public final void loadAdObject() {
        JSONObject adObjectDetails = json.optJSONObject("ad_obj");
        if (adObjectDetails == null) {
            this.adObjectDetails = new RefGenericConfigAdNetworksDetails();
        } else {
            this.adObjectDetails = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(adObjectDetails), RefGenericConfigAdNetworksDetails.class);
        }
    }

    public final void loadData() {
        JSONObject dataDetails = json.optJSONObject("data");
        if (dataDetails == null) {
            this.dataDetails = new RefStringConfigAdNetworksDetails();
        } else {
            this.dataDetails = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(dataDetails), RefStringConfigAdNetworksDetails.class);
        }
    }

    public final void loadLandingPage() {
        JSONObject landingPageDetails = json.optJSONObject("l_page");
        if (landingPageDetails == null) {
            this.landingPageDetails = new RefStringConfigAdNetworksDetails();
        } else {
            this.landingPageDetails = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(landingPageDetails), RefStringConfigAdNetworksDetails.class);
        }
    }

    /**
     * Runs from the constructor. Each loader reads only json and writes a different field, so the
     * call order does not change the result. Calling it again re-reads json and replaces all six
     * fields.
     */
    public final void loadAll() {
        loadWebView();
        loadAdObject();
        loadData();
        loadLandingPage();
        loadUrls();
        loadAdConfig();
    }

    public final void loadUrls() {
        // Same fallback rule as the other loaders: a missing or non-object "urls" value yields a
        // default RefGenericConfigAdNetworksDetails.
        JSONObject obj = this.json.optJSONObject("urls");
        if (obj == null) {
            this.urlsDetails = new RefGenericConfigAdNetworksDetails();
        } else {
            this.urlsDetails = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(obj), RefGenericConfigAdNetworksDetails.class);
        }
    }

    public final void loadAdConfig() {
        JSONObject obj = this.json.optJSONObject("a_cfg");
        if (obj == null) {
            this.adConfigDetails = new RefGenericConfigAdNetworksDetails();
        } else {
            this.adConfigDetails = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(obj), RefGenericConfigAdNetworksDetails.class);
        }

    }
}
