package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

/**
 * Picks the AppLovin rewarded handler by what the parsed ad turns out to be, as
 * AppLovinInterstitialFactory does for interstitials: VAST (AppLovinRewardedAdController), a
 * JSON-only ad (AppLovinRewardedAdapter), else MRAID/HTML (RewardedAdWrapper). The holder is set on
 * the params before a handler is built from them.
 */
public class ApplovinRewardedHandlerFactory {

    public AdHandler2 createHandler(AdNetworkParams networkParams) {
        AppLovinRewardedAdConfig config = (AppLovinRewardedAdConfig) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.APPLOVIN, AdFormat.REWARDED);
        AdSdk mediator = networkParams.getMediatorData().getAdSdk();
        // With ADMOB or GAM as mediator the placement is read from "zone_id", else "placement_id".
        String placementKey = mediator == AdSdk.ADMOB || mediator == AdSdk.GAM ? "zone_id" : "placement_id";
        AdInstance holder = new AdInstance(config, mediator, AdFormat.REWARDED, new ApplovinFullScreenRefIds(CacheType.APPLOVIN_REWARDED_OBJECT, CacheType.UNCACHEABLE, CacheType.UNCACHEABLE, CacheType.UNCACHEABLE), networkParams.getMediatorData().getBundleStringOrDefault(placementKey));
        holder.bindReference(new WeakReference<Object>(networkParams.getAdReference()));
        networkParams.setAdHolder(holder);
        if (holder.isStandardInterstitial()) {
            return new AppLovinRewardedAdController(networkParams);
        } else if (holder.isAdapterInterstitial()) {
            return new AppLovinRewardedAdapter(networkParams);
        }
        return new RewardedAdWrapper(networkParams);
    }
}
