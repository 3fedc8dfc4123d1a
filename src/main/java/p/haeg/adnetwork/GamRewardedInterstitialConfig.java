/*
 * Rewarded-interstitial config for GAM that ties the given JSON to the GAM rewarded-interstitial
 * cid cache type.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public final class GamRewardedInterstitialConfig extends RewardedInterstitialConfig {
    public GamRewardedInterstitialConfig(JSONObject configJson) {
        super(configJson, CacheType.GAM_REWARDED_INTERSTITIAL_CID);
    }
}
