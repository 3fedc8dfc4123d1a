package p.haeg.adnetwork;

import org.json.JSONObject;

/**
 * Specialized [AdNetworkConfig6] for banner ad configurations.
 * <p>
 * This class parses the "banner" section from the given JSONObject.
 */
public final class BannerAdConfig4 extends AdNetworkConfig6 {

    /**
     * Constructs a new [BannerAdConfig4] by delegating to the superclass
     * constructor with the key "banner".
     *
     * @param config The full JSON config.
     */
    public BannerAdConfig4(JSONObject config) {
        // All parsing is done by the superclass constructor, keyed by "banner".
        super(config, "banner");
    }
}
