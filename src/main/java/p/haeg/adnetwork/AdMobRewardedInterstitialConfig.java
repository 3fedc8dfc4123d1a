/*
 * AdMob rewarded-interstitial config that passes the network JSON and the
 * ADMOB_REWARDED_INTERSTITIAL_CID cache type to its base.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public final class AdMobRewardedInterstitialConfig extends RewardedInterstitialConfig {

	public AdMobRewardedInterstitialConfig(JSONObject adNetworkConfig) {
		super(adNetworkConfig, CacheType.ADMOB_REWARDED_INTERSTITIAL_CID);
	}
}
