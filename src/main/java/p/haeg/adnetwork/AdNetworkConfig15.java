/*
 * Ad network configuration deserialized by Gson. Each field is filled from the JSON key in its
 * SerializedName annotation, and getters expose most of the fields. The two list fields start as
 * empty lists from their initializers. The other fields are config-detail references that stay
 * null when their key is absent.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefDynamicPollerConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdNetworkConfig15 {
    @SerializedName("a_dialog")
    private RefGenericConfigAdNetworksDetails adDialog;
    @SerializedName("adpc")
    private RefDynamicPollerConfigAdNetworksDetails adPoller;
    @SerializedName("e_c_dialog")
    private RefGenericConfigAdNetworksDetails errorDialog;
    @SerializedName("ad_data")
    private RefJsonConfigAdNetworksDetails adData;
    @SerializedName("wv")
    private RefGenericConfigAdNetworksDetails webViewConfig;
    /**
     * Gson sets final fields by reflection, so a JSON list replaces this initial empty list. When
     * the key is absent the empty list remains, so getAdapters does not return null for missing
     * input.
     */
    @SerializedName("adapters")
    private final List<String> adapters = CollectionHelpers.Lists.newList();
    @SerializedName("ad_uuid_regex_list")
    private final List<RefStringConfigAdNetworksDetails> adUuidRegexList = CollectionHelpers.Lists.newList();
    @SerializedName("p_data")
    private RefGenericConfigAdNetworksDetails pData;
    @SerializedName("ad_uuid")
    private RefGenericConfigAdNetworksDetails adUuid;
    @SerializedName("p_uuid")
    private RefGenericConfigAdNetworksDetails pUuid;

    /**
     * Like the other reference getters, this returns null when the key was missing from the JSON,
     * so callers must null-check the result.
     */
    public final RefDynamicPollerConfigAdNetworksDetails getAdPoller() {
        return adPoller;
    }
    public final RefJsonConfigAdNetworksDetails getAdData() {
        return adData;
    }
    public final RefGenericConfigAdNetworksDetails getAdUuid() {
        return adUuid;
    }
    /**
     * Returns the field itself, not a copy, so a caller that changes the list changes this config.
     */
    public final List<String> getAdapters() {
        return adapters;
    }
    public final RefGenericConfigAdNetworksDetails getAdDialog() {
        return adDialog;
    }
    public final RefGenericConfigAdNetworksDetails getPData() {
        return pData;
    }
    public final RefGenericConfigAdNetworksDetails getPUuid() {
        return pUuid;
    }
    public final RefGenericConfigAdNetworksDetails getWebViewConfig() {
        return webViewConfig;
    }
}
