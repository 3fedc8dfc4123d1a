/*
 * Parses the banner section of a JSON configuration into four details objects: view and wv as
 * generic details, data as JSON details and event as string details. The constructor narrows the
 * input to its "banner" object and calls parseAll, which fills each field from the key of the same
 * name. Each parser writes only its own field, so their order doesn't change the result. A key
 * that is absent or not an object leaves an empty details object in its field rather than null.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public class BannerConfig2 {

    /**
     * Stays empty when the input has no "banner" key, which makes every parser fall back to an
     * empty details object.
     */
    public JSONObject jsonConfig = new JSONObject();

    public final Gson gson = new GsonBuilder().create();

    public RefGenericConfigAdNetworksDetails viewConfig;

    public RefJsonConfigAdNetworksDetails dataConfig;

    public RefGenericConfigAdNetworksDetails wvConfig;

    /**
     * Filled by parseEvent; it has no getter, so only the public field exposes it.
     */
    public RefStringConfigAdNetworksDetails eventConfig;

    public BannerConfig2(JSONObject jsonConfig) {
        if (jsonConfig != null && jsonConfig.has("banner")) {
            this.jsonConfig = jsonConfig.optJSONObject("banner");
        }
        // Runs after the field initializers, so gson and the default jsonConfig are already set.
        parseAll();
    }

    public RefGenericConfigAdNetworksDetails getViewConfig() {
        return viewConfig;
    }

    public RefJsonConfigAdNetworksDetails getDataConfig() {
        return dataConfig;
    }

    public RefGenericConfigAdNetworksDetails getWvConfig() {
        return wvConfig;
    }


    public final void parseView() {
        // Example: {"banner":{"view":{...}}} yields the parsed view object; without "view",
        // viewConfig becomes a new empty RefGenericConfigAdNetworksDetails.
        JSONObject viewJson = jsonConfig.optJSONObject("view");
        if (viewJson == null) {
            viewConfig = new RefGenericConfigAdNetworksDetails();
            return;
        }
        // Parsing goes through the New Relic instrumentation whenever a Gson instance exists
        if (gson == null)
            viewConfig = gson.fromJson(JSONObjectInstrumentation.toString(viewJson), RefGenericConfigAdNetworksDetails.class);
        else
            viewConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(viewJson), RefGenericConfigAdNetworksDetails.class);
    }

    public final void parseData() {
        JSONObject dataJson = jsonConfig.optJSONObject("data");
        if (dataJson == null) {
            dataConfig = new RefJsonConfigAdNetworksDetails();
            return;
        }
        if (gson == null)
            dataConfig = gson.fromJson(JSONObjectInstrumentation.toString(dataJson), RefJsonConfigAdNetworksDetails.class);
        else
            dataConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(dataJson), RefJsonConfigAdNetworksDetails.class);
    }

    public final void parseEvent() {
        JSONObject eventJson = jsonConfig.optJSONObject("event");
        if (eventJson == null) {
            eventConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        if (gson == null)
            eventConfig = gson.fromJson(JSONObjectInstrumentation.toString(eventJson), RefStringConfigAdNetworksDetails.class);
        else
            eventConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(eventJson), RefStringConfigAdNetworksDetails.class);
    }

    /**
     * Calls each of the four parsers once; calling it again replaces all four fields with fresh
     * objects built from the current jsonConfig.
     */
    public final void parseAll() {
        parseEvent();
        parseData();
        parseWv();
        parseView();
    }

    /**
     * Unlike the other three parsers this one is not final, so a subclass may change how the wv
     * section is read.
     */
    public void parseWv() {
        JSONObject wvJson = jsonConfig.optJSONObject("wv");
        if (wvJson == null) {
            wvConfig = new RefGenericConfigAdNetworksDetails();
            return;
        }
        if (gson == null)
            wvConfig = gson.fromJson(JSONObjectInstrumentation.toString(wvJson), RefGenericConfigAdNetworksDetails.class);
        else
            wvConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(wvJson), RefGenericConfigAdNetworksDetails.class);
    }

}
