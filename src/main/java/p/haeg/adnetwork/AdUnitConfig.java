/*
 * Turns one named sub-object of an ad network configuration JSON into eleven typed detail objects,
 * one per known key. The constructor passes the whole JSON and key to PlayerConfigHolder, keeps
 * the sub-object under that key in json, and then runs parseAll, which calls each single-key
 * parser in turn. Every parser reads only json and writes only its own field, so their results do
 * not depend on one another. A key that is absent or not a JSON object yields a
 * default-constructed details object rather than leaving its field null.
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
public abstract class AdUnitConfig extends PlayerConfigHolder {

    /**
     * Filled from the "mapH" key; like webViewConfig it uses the generic details type, while the
     * other nine fields use the string details type.
     */
    public RefGenericConfigAdNetworksDetails mapHConfig;
    public RefGenericConfigAdNetworksDetails webViewConfig;
    public RefStringConfigAdNetworksDetails unitTypeConfig;
    public RefStringConfigAdNetworksDetails adTypeConfig;
    public RefStringConfigAdNetworksDetails unitIdConfig;
    public RefStringConfigAdNetworksDetails fullscreenConfig;
    public RefStringConfigAdNetworksDetails tagHtmlViewConfig;
    public RefStringConfigAdNetworksDetails tagVastConfig;
    public RefStringConfigAdNetworksDetails tagVastEsConfig;
    public RefStringConfigAdNetworksDetails cidConfig;
    public RefStringConfigAdNetworksDetails resIdConfig;

    /**
     * Shared by all parsers; each one turns its JSONObject into text and lets Gson map that text
     * onto the details class, because Gson reads JSON text and not org.json objects.
     */
    public final Gson gson = new GsonBuilder().create();

    /**
     * Starts as an empty object, so when the given JSON lacks the key every parser finds nothing
     * and falls back to a default. Field initializers run after super(...) returns, so this
     * default is set before the constructor body runs.
     */
    public JSONObject json = new JSONObject();

    public AdUnitConfig(JSONObject jsonObject, String key) {
        super(jsonObject, key);
        if(jsonObject != null && jsonObject.has(key)) {
            json = jsonObject.optJSONObject(key);
        }
        // parseAll can be overridden and is called here, so a subclass override runs before that
        // subclass's own field initializers have assigned anything.
        parseAll();
    }


    public RefStringConfigAdNetworksDetails getAdTypeConfig() {
        return adTypeConfig;
    }

    public RefStringConfigAdNetworksDetails getCidConfig() {
        return cidConfig;
    }

    public RefStringConfigAdNetworksDetails getFullscreenConfig() {
        return fullscreenConfig;
    }

    public RefGenericConfigAdNetworksDetails getMapHConfig() {
        return mapHConfig;
    }

    public RefStringConfigAdNetworksDetails getResIdConfig() {
        return resIdConfig;
    }

    public RefStringConfigAdNetworksDetails getTagHtmlViewConfig() {
        return tagHtmlViewConfig;
    }

    public RefStringConfigAdNetworksDetails getTagVastConfig() {
        return tagVastConfig;
    }

    public RefStringConfigAdNetworksDetails getTagVastEsConfig() {
        return tagVastEsConfig;
    }

    public RefStringConfigAdNetworksDetails getUnitIdConfig() {
        return unitIdConfig;
    }

    public RefStringConfigAdNetworksDetails getUnitTypeConfig() {
        return unitTypeConfig;
    }

    public RefGenericConfigAdNetworksDetails getWebViewConfig() {
        return webViewConfig;
    }

    /**
     * For example, {"adType": {...}} is mapped by Gson onto RefStringConfigAdNetworksDetails,
     * while a missing key or a plain string such as "adType": "x" makes optJSONObject return null
     * and leaves a default instance.
     */
    public final void parseAdType() {
        JSONObject detailsJson = json.optJSONObject("adType");
        if (detailsJson == null) {
            adTypeConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        // GsonInstrumentation.fromJson wraps Gson's fromJson for instrumentation and is given the
        // same shared gson and the object's text.
        adTypeConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(detailsJson),RefStringConfigAdNetworksDetails.class);
    }

    public final void parseCid() {
        JSONObject detailsJson = json.optJSONObject("cid");
        if (detailsJson == null) {
            cidConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        cidConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(detailsJson),RefStringConfigAdNetworksDetails.class);
    }

    public final void parseFullscreen() {
        // The JSON key is the short "fs", not the field name.
        JSONObject detailsJson = json.optJSONObject("fs");
        if (detailsJson == null) {
            fullscreenConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        fullscreenConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(detailsJson),RefStringConfigAdNetworksDetails.class);
    }

    public final void parseMapH() {
        JSONObject detailsJson = json.optJSONObject("mapH");
        if (detailsJson == null) {
            mapHConfig = new RefGenericConfigAdNetworksDetails();
            return;
        }
        mapHConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(detailsJson),RefGenericConfigAdNetworksDetails.class);
    }

    /**
     * Each call reads json and assigns a different field, so reordering these calls changes no
     * result.
     */
    public void parseAll() {
        parseWebView();
        parseUnitType();
        parseAdType();
        parseUnitId();
        parseFullscreen();
        parseTagHtmlView();
        parseTagVast();
        parseTagVastEs();
        parseCid();
        parseResId();
        parseMapH();
    }

    public final void parseResId() {
        JSONObject detailsJson = json.optJSONObject("resId");
        if (detailsJson == null) {
            resIdConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        resIdConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(detailsJson),RefStringConfigAdNetworksDetails.class);
    }

    public final void parseTagHtmlView() {
        JSONObject detailsJson = json.optJSONObject("tagHtmlView");
        if (detailsJson == null) {
            tagHtmlViewConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        tagHtmlViewConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(detailsJson),RefStringConfigAdNetworksDetails.class);
    }

    public final void parseTagVast() {
        JSONObject detailsJson = json.optJSONObject("tagVast");
        if (detailsJson == null) {
            tagVastConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        tagVastConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(detailsJson),RefStringConfigAdNetworksDetails.class);
    }

    public final void parseTagVastEs() {
        JSONObject detailsJson = json.optJSONObject("tagVastEs");
        if (detailsJson == null) {
            tagVastEsConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        tagVastEsConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(detailsJson),RefStringConfigAdNetworksDetails.class);
    }

    public final void parseUnitId() {
        JSONObject detailsJson = json.optJSONObject("unitId");
        if (detailsJson == null) {
            unitIdConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        unitIdConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(detailsJson),RefStringConfigAdNetworksDetails.class);
    }

    public final void parseUnitType() {
        JSONObject detailsJson = json.optJSONObject("unitType");
        if (detailsJson == null) {
            unitTypeConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        unitTypeConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(detailsJson),RefStringConfigAdNetworksDetails.class);
    }

    public final void parseWebView() {
        // The JSON key is "wv", and its value is mapped onto the generic details type, as with
        // mapH.
        JSONObject detailsJson = json.optJSONObject("wv");
        if (detailsJson == null) {
            webViewConfig = new RefGenericConfigAdNetworksDetails();
            return;
        }
        webViewConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(detailsJson),RefGenericConfigAdNetworksDetails.class);
    }
}
