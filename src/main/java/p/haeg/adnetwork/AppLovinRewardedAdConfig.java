package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;

import org.json.JSONObject;

/**
 * The "rewarded" section of the AppLovin (MAX) network config, as InterstitialConfig2 is the
 * "interstitial" one; getWebViewDetails is where the rewarded ad's web view lies.
 */
public class AppLovinRewardedAdConfig extends AdNetworkConfig {

    public AppLovinRewardedAdConfig(JSONObject configJson) {
        super(configJson, "rewarded");
    }

    public RefGenericConfigAdNetworksDetails getWebViewDetails() {
        return getWebviewConfig();
    }
}
