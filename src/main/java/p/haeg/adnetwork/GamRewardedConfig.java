/*
 * Parses the "rewarded" section of a remote JSON config into typed settings for GAM rewarded ads.
 * The constructor narrows configJson to that section when present, and loadAll then runs the
 * parent's load and parses five sub-objects with gson. A missing sub-object becomes a
 * default-constructed instance rather than null. The three timing getters read through
 * RicConfigReader.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefDynamicPollerConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;

import org.json.JSONObject;

public final class GamRewardedConfig extends AdNetworkConfig9 implements AdConfigProvider {

    public final RicConfigReader settings;

    public GamRewardedConfig(JSONObject remoteConfig) {
        // The parent and the settings reader both receive the "rewarded" key; configJson is
        // narrowed only afterwards.
        super(CacheType.GAM_REWARDED_CID, remoteConfig, "rewarded");
        settings = new RicConfigReader(remoteConfig, "rewarded");
        // Without a "rewarded" key, configJson keeps whatever the parent set.
        if (remoteConfig != null && remoteConfig.has("rewarded")) {
            configJson = remoteConfig.optJSONObject("rewarded");
        }
        // Parsing must follow the narrowing, or the sub-object lookups would read the top level
        // instead of the "rewarded" section.
        loadAll();
    }

    @Override
    public void loadAll() {
        super.loadAll();
        // The tag sub-object fills the inherited jsonConfig field rather than a field of this
        // class.
        parseTagConfig();
        parseGenericConfig();
        parseAdpcConfig();
        parseEpdpcConfig();
        parsePrebidEpdpcConfig();
    }


    public RefDynamicPollerConfigAdNetworksDetails epdpcConfig;
    public RefDynamicPollerConfigAdNetworksDetails adpcConfig;
    public RefDynamicPollerConfigAdNetworksDetails prebidEpdpcConfig;
    public RefGenericConfigAdNetworksDetails genericConfig;

    public final RefDynamicPollerConfigAdNetworksDetails getEpdpc() {
        return epdpcConfig;
    }

    public final RefGenericConfigAdNetworksDetails getGenericObject() {
        return genericConfig;
    }

    public final void parseAdpcConfig() {
        // optJSONObject gives null both for a missing key and for a non-object value, so either
        // case yields a default config.
        JSONObject gamAdpc = configJson.optJSONObject("adpc");
        if (gamAdpc == null) {
            adpcConfig = new RefDynamicPollerConfigAdNetworksDetails();
        } else
            adpcConfig = gson.fromJson(gamAdpc.toString(), RefDynamicPollerConfigAdNetworksDetails.class);
    }

    public final void parseEpdpcConfig() {
        JSONObject gamEpdpc = configJson.optJSONObject("epdpc");
        if (gamEpdpc == null) {
            epdpcConfig = new RefDynamicPollerConfigAdNetworksDetails();
        } else
            epdpcConfig = gson.fromJson(gamEpdpc.toString(), RefDynamicPollerConfigAdNetworksDetails.class);

    }

    public final void parseGenericConfig() {
        JSONObject gamGeneric = configJson.optJSONObject("obj");
        if (gamGeneric == null) {
            genericConfig = new RefGenericConfigAdNetworksDetails();
        } else
            genericConfig = gson.fromJson(gamGeneric.toString(), RefGenericConfigAdNetworksDetails.class);

    }

    public final void parsePrebidEpdpcConfig() {
        JSONObject gamPrebidEpdpc = configJson.optJSONObject("prebid_epdpc");
        if (gamPrebidEpdpc == null) {
            prebidEpdpcConfig = new RefDynamicPollerConfigAdNetworksDetails();
        } else
            prebidEpdpcConfig = gson.fromJson(gamPrebidEpdpc.toString(), RefDynamicPollerConfigAdNetworksDetails.class);
    }

    /**
     * Same missing-key fallback as the other parsers, keyed by "tag".
     */
    public final void parseTagConfig() {
        JSONObject gamTag = configJson.optJSONObject("tag");
        if (gamTag == null) {
            jsonConfig = new RefJsonConfigAdNetworksDetails();
        } else
            jsonConfig = gson.fromJson(gamTag.toString(), RefJsonConfigAdNetworksDetails.class);
    }

    @Override
    public int getPreRiMd() {
        return settings.getPreRiMd();
    }

    @Override
    public int getLMd() {
        return settings.getLMd();
    }

    @Override
    public int getRiMd() {
        return settings.getRiMd();
    }


}
