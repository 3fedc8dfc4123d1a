/*
 * Banner configuration that, after the base parsing, reads three optional sub-objects of rawJson,
 * under "cid_pol", "a_cid" and "m_ad_v_ad_l". Each is turned into a config detail object by Gson,
 * through New Relic's instrumentation wrappers. A missing rawJson or key yields a
 * default-constructed object instead of null. Only the poller parse also catches exceptions and
 * falls back to the default.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefDynamicPollerConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public class BannerAdConfig3 extends AdNetworkConfig3 {

    public RefDynamicPollerConfigAdNetworksDetails dynamicPollerConfig;
    public RefGenericConfigAdNetworksDetails genericConfig;
    /**
     * Parsed from the "m_ad_v_ad_l" key into the same type as genericConfig.
     */
    public RefGenericConfigAdNetworksDetails adViewConfig;

    public BannerAdConfig3(JSONObject jsonObject) {
        // The "banner" label goes to the base class together with the JSON.
        super(jsonObject, "banner");
    }

    @Override
    public void parseConfigs() {
        // Base parsing runs first, then these three in order, so an exception thrown by
        // parseGenericConfig leaves adViewConfig unparsed.
        super.parseConfigs();
        parseDynamicPollerConfig();
        parseGenericConfig();
        parseAdViewConfig();
    }

    public RefGenericConfigAdNetworksDetails getGenericConfig() {
        return genericConfig;
    }

    public RefDynamicPollerConfigAdNetworksDetails getDynamicPollerConfig() {
        return dynamicPollerConfig;
    }

    public RefGenericConfigAdNetworksDetails getAdViewConfig() { return adViewConfig; }

    public final void parseGenericConfig() {
        JSONObject jsonObject = rawJson != null
                ? rawJson.optJSONObject("a_cid")
                : null;
        // optJSONObject returns null for a missing key or a non-object value, so both cases get
        // defaults.
        if (jsonObject == null) {
            genericConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            genericConfig = gson == null
                    ? gson.fromJson(JSONObjectInstrumentation.toString(jsonObject), RefGenericConfigAdNetworksDetails.class)
                    : GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(jsonObject), RefGenericConfigAdNetworksDetails.class);
        }
    }

    public final void parseDynamicPollerConfig() {
        try {
            JSONObject jsonObject = rawJson != null
                    ? rawJson.optJSONObject("cid_pol")
                    : null;
            if (jsonObject == null) {
                dynamicPollerConfig = new RefDynamicPollerConfigAdNetworksDetails();
            } else {
                dynamicPollerConfig = gson == null
                        ? gson.fromJson(JSONObjectInstrumentation.toString(jsonObject), RefDynamicPollerConfigAdNetworksDetails.class)
                        : GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(jsonObject), RefDynamicPollerConfigAdNetworksDetails.class);
            }
        } catch (Exception ignore) {
            // Any failure while reading or converting the poller object falls back to defaults.
            dynamicPollerConfig = new RefDynamicPollerConfigAdNetworksDetails();
        }
    }

    public final void parseAdViewConfig() {
        JSONObject jsonObject = rawJson != null
                ? rawJson.optJSONObject("m_ad_v_ad_l")
                : null;
        if (jsonObject == null) {
            adViewConfig = new RefGenericConfigAdNetworksDetails();
        } else {
            adViewConfig = gson == null
                    ? gson.fromJson(JSONObjectInstrumentation.toString(jsonObject), RefGenericConfigAdNetworksDetails.class)
                    : GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(jsonObject), RefGenericConfigAdNetworksDetails.class);
        }
    }
}
