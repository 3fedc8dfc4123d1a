/*
 * Holds one ad format's section of an ad network config and parses its raw, core, h_tag, prebid
 * and mbd subsections into typed objects with Gson during construction. The constructor selects
 * the section named by adFormat, falling back to an empty object, and parseAllConfigs fills the
 * fields that the getters return. Player configs come from the inherited getPlayerConfigFor.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.json.JSONObject;

@Instrumented
public abstract class AdNetworkConfig14 extends PlayerConfigHolder implements PlayerConfigProvider {
    public final Gson gson = new GsonBuilder().create();
    /**
     * Stays empty when the given JSON is null or has no object under the format key, and then
     * every subsection takes its default.
     */
    public JSONObject configJson = new JSONObject();

    public RefJsonConfigAdNetworksDetails rawConfig;
    public RefStringConfigAdNetworksDetails hTagConfig;
    public RefJsonConfigAdNetworksDetails coreConfig;
    public RefGenericConfigAdNetworksDetails mbdConfig;
    public AdNetworkConfig15 prebidConfig;

    public AdNetworkConfig14(JSONObject rawConfig, String adFormat) {
        super(rawConfig, adFormat);
        if (rawConfig != null && rawConfig.optJSONObject(adFormat) != null) {
            this.configJson = rawConfig.optJSONObject(adFormat);
        }

        // Because parsing runs here, the getters return parsed values as soon as the object
        // exists. A subsection whose shape does not fit its class makes Gson throw, and
        // construction fails.
        parseAllConfigs();
    }

    private void parseHTagConfig() {
        JSONObject json = configJson.optJSONObject("h_tag");
        if (json == null) {
            hTagConfig = new RefStringConfigAdNetworksDetails();
            return;
        }
        // Gson reads JSON text, so the org.json object is serialized and parsed again.
        hTagConfig = gson.fromJson(json.toString(), RefStringConfigAdNetworksDetails.class);
    }

    @Override
    public RefPlayerConfigBase getPlayerConfig(AdDataType adDataType, PlayerConfigOwner owner) {
        return getPlayerConfigFor(adDataType, owner);
    }

    public RefJsonConfigAdNetworksDetails getCoreConfig() {
        return coreConfig;
    }

    public RefGenericConfigAdNetworksDetails getMbdConfig() {
        return mbdConfig;
    }

    public AdNetworkConfig15 getPrebidConfig() {
        return prebidConfig;
    }

    public RefJsonConfigAdNetworksDetails getRawConfig() {
        return rawConfig;
    }

    public RefStringConfigAdNetworksDetails getHTagConfig() {
        return hTagConfig;
    }

    public final void parseCoreConfig() {
        JSONObject json = configJson.optJSONObject("core");
        if (json == null) {
            coreConfig = new RefJsonConfigAdNetworksDetails();
            return;
        }
        coreConfig = gson.fromJson(json.toString(), RefJsonConfigAdNetworksDetails.class);
    }

    public void parseMbdConfig() {
        JSONObject json = configJson.optJSONObject("mbd");
        if (json == null) {
            mbdConfig = new RefGenericConfigAdNetworksDetails();
            return;
        }
        mbdConfig = gson.fromJson(json.toString(), RefGenericConfigAdNetworksDetails.class);
    }

    /**
     * Each parser reads its own key and stores a default instance when that key is missing. The
     * exception is prebid, which stays null, so getPrebidConfig can return null.
     */
    public void parseAllConfigs() {
        parseRawConfig();
        parseCoreConfig();
        parseHTagConfig();
        parsePrebidConfig();
        parseMbdConfig();
    }

    public final void parsePrebidConfig() {
        JSONObject json = configJson.optJSONObject("prebid");
        if (json != null) {
            prebidConfig = gson.fromJson(json.toString(), AdNetworkConfig15.class);
        }
    }

    public final void parseRawConfig() {
        JSONObject json = configJson.optJSONObject("raw");
        if (json == null) {
            rawConfig = new RefJsonConfigAdNetworksDetails();
            return;
        }
        rawConfig = gson.fromJson(json.toString(), RefJsonConfigAdNetworksDetails.class);
    }
}
