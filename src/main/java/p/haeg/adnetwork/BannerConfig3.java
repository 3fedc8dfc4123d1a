/*
 * Binds the mediation config holder to the "banner" key of the given JSON.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public class BannerConfig3 extends MediationConfigHolder {

    public BannerConfig3(JSONObject json) {
        super(json, "banner");
    }

}
