package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;

import org.json.JSONObject;

/**
 * The GAM banner section ("banner") of the network config, as AdNetworkManager builds it for GAM:
 * the base's web view and JSON lookups, and where the banner's native ad object is found ("obj").
 */
public class GamAdapter extends AdNetworkConfig9 {

    public RefGenericConfigAdNetworksDetails details;

    public GamAdapter(JSONObject json) {
        super(CacheType.GAM_BANNER_JSON, null, null);
        if (json != null && json.has("banner")) {
            this.configJson = json.optJSONObject("banner");
        }
        this.loadAll();
        JSONObject obj = configJson.optJSONObject("obj");
        details = obj == null ? new RefGenericConfigAdNetworksDetails() : gson.fromJson(obj.toString(), RefGenericConfigAdNetworksDetails.class);
    }

    public RefGenericConfigAdNetworksDetails getDetails() {
        return details;
    }
}
