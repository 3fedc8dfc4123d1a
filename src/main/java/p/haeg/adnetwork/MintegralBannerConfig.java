package p.haeg.adnetwork;

import org.json.JSONObject;

/**
 * The "banner" section of the Mintegral network config.
 */
public class MintegralBannerConfig extends BaseAdConfig2 {

    public MintegralBannerConfig(JSONObject jsonObject) {
        super("banner", jsonObject);
    }
}
