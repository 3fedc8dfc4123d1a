package p.haeg.adnetwork;

import org.json.JSONObject;

/**
 * The "banner" section of the Fyber network config, as InterstitialConfig6 is the "interstitial" one.
 */
public class FyberBannerConfig extends AdUnitConfig {
    public FyberBannerConfig(JSONObject json) {
        super(json, "banner");
    }
}
