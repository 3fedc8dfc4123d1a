package p.haeg.adnetwork;

/**
 * Builds the ad core that watches a banner view, by the SDK that loads it.
 */
public class BannerAdCreator {
    public static AdCoreInterface create(MediationParams params) {
        switch (params.getMediation()) {
            case ADMOB:
                return new AdMobBannerAdapter(params);
            case GAM:
                return new GamBannerAdapter(params);
            case FACEBOOK:
                return new FacebookBannerAdapter(params);
            case ADCOLONY:
                return new AdColonyBannerAdapter(params);
            default:
                throw new IllegalArgumentException("Banner ads of " + params.getMediation() + " are not supported");
        }
    }
}
