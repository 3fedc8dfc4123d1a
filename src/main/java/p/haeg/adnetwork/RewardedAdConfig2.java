/*
 * Applies the ExoPlayerConfig parsing to the "rewarded" block of the given JSON.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public final class RewardedAdConfig2 extends ExoPlayerConfig {
   public RewardedAdConfig2( JSONObject json) {
      super(json, "rewarded");
   }

}
