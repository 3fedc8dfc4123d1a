package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import org.json.JSONObject;

/**
 * Reads the "banner" section; the key is passed to the superclass.
 */
public final class BannerAdConfig2 extends AdConfig {
   public BannerAdConfig2( JSONObject adConfigJson) {
      super(adConfigJson, "banner");
   }

   /** Where the banner's structure (native JSON) data is found: the "s_data" block. */
   public RefStringConfigAdNetworksDetails getStructureDataConfig() {
      return parseDetails("s_data");
   }

   /** Where the banner's HTML data is found: the "h_data" block. */
   public RefStringConfigAdNetworksDetails getHtmlDataConfig() {
      return parseDetails("h_data");
   }

   private RefStringConfigAdNetworksDetails parseDetails(String key) {
      JSONObject json = getConfigJson() == null ? null : getConfigJson().optJSONObject(key);
      return json == null ? null : getGson().fromJson(json.toString(), RefStringConfigAdNetworksDetails.class);
   }

}
