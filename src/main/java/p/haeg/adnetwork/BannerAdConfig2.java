package p.haeg.adnetwork;

import org.json.JSONObject;

/**
 * Reads the "banner" section; the key is passed to the superclass.
 */
public final class BannerAdConfig2 extends AdConfig {
   public BannerAdConfig2( JSONObject adConfigJson) {
      super(adConfigJson, "banner");
   }

}
