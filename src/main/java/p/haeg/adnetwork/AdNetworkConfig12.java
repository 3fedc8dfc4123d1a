/*
 * Reads the "banner" object from a JSON config and turns each of nine known keys inside it into a
 * typed details object using one shared Gson instance. The constructor picks the banner object,
 * then loadAllConfigs runs one loader per key. Each loader reads only getBannerConfig and writes
 * only its own field, so they do not depend on each other. A missing key, or one whose value is
 * not a JSON object, gives a default-constructed instance, so after construction no details field
 * is null. Fields and loaders are public, and calling a loader again after changing
 * getBannerConfig re-parses that one key.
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
public class AdNetworkConfig12 {
    /**
     * Filled from the "g_obj" key; the other details fields map to "listener", "ad_obj", "a_c_v",
     * "cid", "alt_cid", "cview", "a_cview" and "wv", as their loaders show.
     */
    public RefGenericConfigAdNetworksDetails genericObj;
    public RefGenericConfigAdNetworksDetails listenerConfig;
    public RefGenericConfigAdNetworksDetails adObject;
    public RefGenericConfigAdNetworksDetails adCustomViewConfig;
    public RefStringConfigAdNetworksDetails cidConfig;
    public RefJsonConfigAdNetworksDetails altCidConfig;
    public RefGenericConfigAdNetworksDetails customViewConfig;
    public RefGenericConfigAdNetworksDetails adCustomViewObj;
    public RefGenericConfigAdNetworksDetails webViewConfig;
    /**
     * Field initializers run before the constructor body, so this Gson instance already exists
     * when the constructor calls loadAllConfigs.
     */
    public final Gson getGenericAdObj = new GsonBuilder().create();
    /**
     * Starts as an empty object and is replaced only by a non-null banner, so loaders never call
     * optJSONObject on null.
     */
    public JSONObject getBannerConfig = new JSONObject();

    public RefGenericConfigAdNetworksDetails getAdObjectConfig() {
        return adObject;
    }

    public RefGenericConfigAdNetworksDetails getAdCustomViewConfig() {
        return adCustomViewConfig;
    }

    public RefJsonConfigAdNetworksDetails getAltCidConfig() {
        return altCidConfig;
    }

    public RefGenericConfigAdNetworksDetails getCustomViewConfig() {
        return customViewConfig;
    }

    public RefStringConfigAdNetworksDetails getCidConfig() {
        return cidConfig;
    }

    public RefGenericConfigAdNetworksDetails getGenericObj() {
        return genericObj;
    }

    public RefGenericConfigAdNetworksDetails getAdCustomViewObj() {
        return adCustomViewObj;
    }

    public RefGenericConfigAdNetworksDetails getWebViewConfig() {
        return webViewConfig;
    }

    /**
     * A null argument, a missing "banner" key or a non-object "banner" value all keep the empty
     * default, and every field then ends up default-constructed.
     */
    public AdNetworkConfig12(JSONObject jsonObject) {
        // has() alone is not enough: {"banner": "x"} passes it, but optJSONObject returns null,
        // which the inner check catches.
        if (jsonObject != null && jsonObject.has("banner")) {
            JSONObject banner = jsonObject.optJSONObject("banner");
            if (banner != null) {
                getBannerConfig = banner;
            }
        }
        // Runs after the banner is chosen because each loader reads getBannerConfig.
        loadAllConfigs();
    }

    /**
     * Example: {"ad_obj": {...}} is serialized back to a string and parsed by Gson into the
     * details type. {"ad_obj": 5} or a missing key gives an empty instance. Gson may throw if the
     * object's field types do not match the target class, and the exception then leaves the
     * constructor.
     */
    public final void loadAdObject() {
        JSONObject ad_obj = getBannerConfig.optJSONObject("ad_obj");
        if (ad_obj == null) {
            adObject = new RefGenericConfigAdNetworksDetails();
        } else {
            adObject = GsonInstrumentation.fromJson(getGenericAdObj, JSONObjectInstrumentation.toString(ad_obj), RefGenericConfigAdNetworksDetails.class);
        }
    }

    public final void loadAdCustomViewConfig() {
        JSONObject a_c_v = getBannerConfig.optJSONObject("a_c_v");
        if (a_c_v == null) {
            adCustomViewConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            adCustomViewConfig = GsonInstrumentation.fromJson(getGenericAdObj, JSONObjectInstrumentation.toString(a_c_v), RefGenericConfigAdNetworksDetails.class);
        }
    }

    /**
     * The only loader that parses into the Json variant of the details type.
     */
    public final void loadAltCidConfig() {
        JSONObject alt_cid = getBannerConfig.optJSONObject("alt_cid");
        if (alt_cid == null) {
            altCidConfig = new RefJsonConfigAdNetworksDetails();
        } else {
            altCidConfig = GsonInstrumentation.fromJson(getGenericAdObj, JSONObjectInstrumentation.toString(alt_cid), RefJsonConfigAdNetworksDetails.class);
        }
    }

    public final void loadCustomViewConfig() {
        JSONObject cview = getBannerConfig.optJSONObject("cview");
        if (cview == null) {
            customViewConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            customViewConfig = GsonInstrumentation.fromJson(getGenericAdObj, JSONObjectInstrumentation.toString(cview), RefGenericConfigAdNetworksDetails.class);
        }
    }

    /**
     * The only loader that parses into the String variant of the details type.
     */
    public final void loadCidConfig() {
        JSONObject cid = getBannerConfig.optJSONObject("cid");
        if (cid == null) {
            cidConfig = new RefStringConfigAdNetworksDetails();
        } else {
            cidConfig = GsonInstrumentation.fromJson(getGenericAdObj, JSONObjectInstrumentation.toString(cid), RefStringConfigAdNetworksDetails.class);
        }
    }

    public final void loadGenericObj() {
        JSONObject g_obj = getBannerConfig.optJSONObject("g_obj");
        if (g_obj == null) {
            genericObj = new RefGenericConfigAdNetworksDetails();
        } else {
            genericObj = GsonInstrumentation.fromJson(getGenericAdObj, JSONObjectInstrumentation.toString(g_obj), RefGenericConfigAdNetworksDetails.class);
        }
    }

    public final void loadAdCustomViewObj() {
        JSONObject a_cview = getBannerConfig.optJSONObject("a_cview");
        if (a_cview == null) {
            adCustomViewObj = new RefGenericConfigAdNetworksDetails();
        } else {
            adCustomViewObj = GsonInstrumentation.fromJson(getGenericAdObj, JSONObjectInstrumentation.toString(a_cview), RefGenericConfigAdNetworksDetails.class);
        }
    }

    public final void loadListenerConfig() {
        JSONObject listener = getBannerConfig.optJSONObject("listener");
        if (listener == null) {
            listenerConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            listenerConfig = GsonInstrumentation.fromJson(getGenericAdObj, JSONObjectInstrumentation.toString(listener), RefGenericConfigAdNetworksDetails.class);
        }
    }

    /**
     * Each loader runs once per call. Reordering them changes nothing, because no loader reads
     * another's field.
     */
    public final void loadAllConfigs() {
        loadGenericObj();
        loadWebViewConfig();
        loadListenerConfig();
        loadAdObject();
        loadCidConfig();
        loadAltCidConfig();
        loadCustomViewConfig();
        loadAdCustomViewConfig();
        loadAdCustomViewObj();
    }

    public final void loadWebViewConfig() {
        JSONObject wv = getBannerConfig.optJSONObject("wv");
        if (wv == null) {
            webViewConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            webViewConfig = GsonInstrumentation.fromJson(getGenericAdObj, JSONObjectInstrumentation.toString(wv), RefGenericConfigAdNetworksDetails.class);
        }
    }

}
