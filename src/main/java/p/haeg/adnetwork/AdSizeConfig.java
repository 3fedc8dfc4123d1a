/*
 * Holds default pixel sizes for banner, interstitial and rewarded ads, read from the
 * "ad_default_size" JSON that the SDK holder in ConfigRegistry provides. loadDefaultSizes must run
 * before either getter, because the three size fields start out null and the getters dereference
 * them. Each getter maps an AdFormat to the width or height of the matching size, and returns 0
 * for any other format.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.adformat.AdFormat;

import org.json.JSONObject;

public class AdSizeConfig {

    public BannerSize bannerSize;
    public BannerSize interstitialSize;
    public BannerSize rewardedSize;

    public JSONObject defaultSizesJson = new JSONObject();

    /**
     * If getJsonObject returns null, or the banner, interstitial or rewarded entry is absent or
     * not an object, optJSONObject yields null and the chained optInt throws NullPointerException.
     * The catch then resets all three sizes to 0 by 0, replacing any that were already built. A
     * present entry that lacks width or height gives 0 for that value through optInt.
     */
    public void loadDefaultSizes() {
        try {
            defaultSizesJson = ConfigRegistry.INSTANCE.getSdkHolder().getJsonObject("ad_default_size");
            bannerSize =
                    new BannerSize(
                            defaultSizesJson.optJSONObject("banner").optInt("width"),
                            defaultSizesJson.optJSONObject("banner").optInt("height"));

            interstitialSize =
                    new BannerSize(
                            defaultSizesJson.optJSONObject("interstitial").optInt("width"),
                            defaultSizesJson.optJSONObject("interstitial").optInt("height"));

            rewardedSize =
                    new BannerSize(
                            defaultSizesJson.optJSONObject("rewarded").optInt("width"),
                            defaultSizesJson.optJSONObject("rewarded").optInt("height"));
        } catch (NullPointerException e) {
            bannerSize = new BannerSize(0, 0);
            interstitialSize = new BannerSize(0, 0);
            rewardedSize = new BannerSize(0, 0);
        }
    }

    /**
     * Precondition: loadDefaultSizes has run; before that, BANNER, INTERSTITIAL and REWARDED hit a
     * null size field and throw NullPointerException. A null adFormat throws in the switch, and
     * any other format returns 0.
     */
    public int getPortraitWidth(AdFormat adFormat) {
        int height;
        switch (adFormat) {
            case BANNER:
                height = bannerSize.getWidth();
                break;
            case INTERSTITIAL:
                height = interstitialSize.getWidth();
                break;
            case REWARDED:
                height = rewardedSize.getWidth();
                break;
            default:
                height = 0;
                break;
        }
        return height;
    }

    /**
     * Same format rules and precondition as getPortraitWidth.
     */
    public int getPortraitHeight(AdFormat adFormat) {
        int width;
        switch (adFormat) {
            case BANNER:
                width = bannerSize.getHeight();
                break;
            case INTERSTITIAL:
                width = interstitialSize.getHeight();
                break;
            case REWARDED:
                width = rewardedSize.getHeight();
                break;
            default:
                width = 0;
                break;
        }
        return width;
    }
}
