package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

/**
 * Base of the Mintegral configs (banner, interstitial, rewarded, native): the section of the
 * network config under one ad-format key, an empty object when it is absent, and where the ad's
 * campaign object lies ("obj", read by MintegralCampaignAd). parseConfig runs from the
 * constructor, so the subclasses' parse steps run before their own initializers.
 */
public class BaseAdConfig2 {
    public final Gson gson = new GsonBuilder().create();
    public JSONObject configJson;
    public RefJsonConfigAdNetworksDetails adConfig;

    public BaseAdConfig2(String key, JSONObject json) {
        JSONObject section = json != null ? json.optJSONObject(key) : null;
        configJson = section != null ? section : new JSONObject();
        parseConfig();
    }

    public void parseConfig() {
        JSONObject obj = configJson.optJSONObject("obj");
        adConfig = obj == null ? new RefJsonConfigAdNetworksDetails()
                : gson.fromJson(obj.toString(), RefJsonConfigAdNetworksDetails.class);
    }

    public RefJsonConfigAdNetworksDetails getAdConfig() {
        return adConfig;
    }
}
