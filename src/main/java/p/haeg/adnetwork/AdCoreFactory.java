package p.haeg.adnetwork;

/**
 * Builds the ad core for params whose metadata (network and format) is already set, and checks
 * that an integration hands over the listener or instance its network needs.
 */
public class AdCoreFactory {

    /**
     * Throws with the integration's message when the params carry no listener.
     */
    public static void validate(MediationParams params, String message) throws MediationException {
        if (params.getAdListener() == null) {
            throw new MediationException(message);
        }
    }

    /**
     * The core of the params' metadata; metadata with no core of its own fails creation.
     */
    public static AdCoreInterface createAdCore(MediationParams params) throws MediationException {
        AdMetadata metadata = params.getMetadata();
        if (metadata == null) {
            throw new MediationException("No ad metadata for " + params.getMediation());
        }
        switch (metadata) {
            case ADMOB_REWARDED_AD:
            case GAM_REWARDED_AD:
                return new RewardedAdController(params);
            case ADMOB_REWARDED_INTERSTITIAL_AD:
                return new AdMobRewardedInterstitialHandler(params);
            case GAM_REWARDED_INTERSTITIAL_AD:
                return new GAMRewardedInterstitialMediatorHandler(params);
            case FYBER_REWARDED_AD:
                return new RewardedAdHandler(params);
            case LEVELPLAY_REWARDED:
                return new LevelPlayRewardedHandler(params);
            case MYTARGET_REWARDED:
                return new MyTargetRewardedMediatorHandler(params);
            case OPEN_WRAP_DFP_REWARDED:
                return new OpenWrapDfpRewardedAdapter(params);
            case PANGLE_REWARDED:
                return new PangleRewardedHandler(params);
            case PREBID_REWARDED:
                return new PrebidRewardedAdapter(params);
            case YANDEX_REWARDED:
                return new YandexRewardedAdapter3(params);
            default:
                throw new MediationException("No ad core for " + metadata);
        }
    }
}
