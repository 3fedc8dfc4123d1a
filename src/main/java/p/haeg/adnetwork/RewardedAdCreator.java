/*
 * Picks the rewarded AdMetadata that matches the mediation in the params. For most mediations it
 * first calls AdCoreFactory.validate with a message naming the listener or instance that
 * integration needs. It then writes the metadata and the REWARDED format onto the params and
 * returns AdCoreFactory.createAdCore for them. Any mediation without a case throws
 * MediationException.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.adformat.AdFormat;

public class RewardedAdCreator {
    /**
     * Changes the caller's params object: metadata and format are overwritten before the core is
     * created.
     */
    public static AdCoreInterface create(MediationParams adNetworkParams) throws MediationException {
        AdMetadata adMetadata;

        // Switching on a null mediation throws NullPointerException before any case runs.
        switch (adNetworkParams.getMediation()) {
            // ADMOST, APPODEAL, GRAVITE, INMOBI, MINTEGRAL, PREBID and CUSTOM skip validation.
            case ADMOST:
                adMetadata = AdMetadata.ADMOST_REWARDED;
                break;
            case VUNGLE:
                // validate receives the params and an error message naming the required listener.
                AdCoreFactory.validate(adNetworkParams, "Vungle Rewarded Video Ad Integration must have [com.vungle.ads.BaseAdListener]");
                adMetadata = AdMetadata.VUNGLE_REWARDED_AD;
                break;
            case PANGLE:
                AdCoreFactory.validate(adNetworkParams, "Pangle Rewarded Video Ad Integration must have [PAGRewardedAdLoadListener]");
                adMetadata = AdMetadata.PANGLE_REWARDED;
                break;
            case LEVELPLAY:
            // IRONSOURCE shares the LevelPlay validation and metadata.
            case IRONSOURCE:
                AdCoreFactory.validate(adNetworkParams, "LevelPlay Rewarded Ad Integration must have 'LevelPlayRewardedAdListener' listener");
                adMetadata = AdMetadata.LEVELPLAY_REWARDED;
                break;
            case APPODEAL:
                // The constant name APPDEAL_REWARDED is used as spelled in AdMetadata.
                adMetadata = AdMetadata.APPDEAL_REWARDED;
                break;
            case MAX:
            // APPLOVIN shares the MAX validation and metadata.
            case APPLOVIN:
                AdCoreFactory.validate(adNetworkParams, "AppLovin Rewarded Ad Integration must have 'MaxRewardedAdListener' listener");
                adMetadata = AdMetadata.MAX_REWARDED_AD;
                break;
            case GRAVITE:
                adMetadata = AdMetadata.GRAVITE_REWARDED;
                break;
            case UNITY:
                AdCoreFactory.validate(adNetworkParams, "Unity Rewarded Video Ad Integration must have 'UnityRewardedAd' instance");
                adMetadata = AdMetadata.UNITY_REWARDED_AD;
                break;
            case FYBER:
                AdCoreFactory.validate(adNetworkParams, "Fyber Rewarded Video Ad Integration must have 'FyberRewardedAd' instance");
                adMetadata = AdMetadata.FYBER_REWARDED_AD;
                break;
            case GAM:
                AdCoreFactory.validate(adNetworkParams, "GAM Rewarded Ad Integration must have 'RewardedAdLoadCallback' listener");
                adMetadata = AdMetadata.GAM_REWARDED_AD;
                break;
            case FACEBOOK:
                AdCoreFactory.validate(adNetworkParams, "Facebook Rewarded Video Ad Integration must have 'RewardedVideoAd' instance");
                adMetadata = AdMetadata.FACEBOOK_REWARDED_AD;
                break;
            case ADMOB:
                AdCoreFactory.validate(adNetworkParams, "AdMob Rewarded Ad Integration must have 'RewardedAdLoadCallback' listener");
                adMetadata = AdMetadata.ADMOB_REWARDED_AD;
                break;
            case OPEN_WRAP_DFP:
                AdCoreFactory.validate(adNetworkParams, "OpenWrapDFP Rewarded Ad Integration must have [POBRewardedAd.POBRewardedAdListener]");
                adMetadata = AdMetadata.OPEN_WRAP_DFP_REWARDED;
                break;
            case MYTARGET:
                AdCoreFactory.validate(adNetworkParams, "MyTarget Rewarded Ad Integration must have [RewardedAdListener]");
                adMetadata = AdMetadata.MYTARGET_REWARDED;
                break;
            case INMOBI:
                adMetadata = AdMetadata.INMOBI_REWARDED;
                break;
            case MINTEGRAL:
                adMetadata = AdMetadata.MINTEGRAL_REWARDED;
                break;
            case PREBID:
                adMetadata = AdMetadata.PREBID_REWARDED;
                break;
            case YANDEX:
                // Yandex is validated only when AdapterManager reports that no mediation is
                // integrated.
                if (!AdapterManager.INSTANCE.isMediationIntegrated()) {
                    AdCoreFactory.validate(adNetworkParams, "Yandex Rewarded Ad Integration must have [RewardedAdLoadListener]");
                }
                adMetadata = AdMetadata.YANDEX_REWARDED;
                break;
            case CUSTOM:
                adMetadata = AdMetadata.CUSTOM_REWARDED;
                break;
            default:
                // Covers every enum constant without a case, and puts its value into the message.
                throw new MediationException("Unexpected value: " + adNetworkParams.getMediation());
        }

        // Metadata and format are written onto the params before createAdCore receives them.
        adNetworkParams.setMetadata(adMetadata);
        adNetworkParams.setAdFormat(AdFormat.REWARDED);
        return AdCoreFactory.createAdCore(adNetworkParams);
    }
}
