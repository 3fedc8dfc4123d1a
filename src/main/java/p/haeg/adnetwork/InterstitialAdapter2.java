package p.haeg.adnetwork;

import org.json.JSONObject;

/**
 * A mediator's "interstitial" section, as BannerConfig3 is its "banner" one.
 */
public class InterstitialAdapter2 extends MediationConfigHolder {

    public InterstitialAdapter2(JSONObject json) {
        super(json, "interstitial");
    }
}
