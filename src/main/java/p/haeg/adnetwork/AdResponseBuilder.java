package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

/**
 * Builds the Fyber interstitial handler, as FyberRewardedFactory builds the rewarded one: the ad
 * is read into a holder (set on the params as their ad holder) and the holder decides the flow,
 * VAST (FyberInterstitialVast) or web view (FyberInterstitialAd2).
 */
public class AdResponseBuilder {

    public AdHandler2 build(AdNetworkParams request) {
        AdUnitConfig config = (AdUnitConfig) AdNetworkManager.getInstance().getAdapter(AdSdk.FYBER, AdFormat.INTERSTITIAL);
        FyberReflectionIds ids = new FyberReflectionIds(
                CacheType.UNCACHEABLE,
                CacheType.UNCACHEABLE,
                CacheType.UNCACHEABLE,
                CacheType.UNCACHEABLE,
                CacheType.UNCACHEABLE,
                CacheType.UNCACHEABLE,
                CacheType.UNCACHEABLE,
                CacheType.UNCACHEABLE,
                CacheType.UNCACHEABLE
        );
        AdSdk mediator = request.getMediatorData().getAdSdk();
        FyberRewardedHolder holder = new FyberRewardedHolder(config, mediator, AdFormat.INTERSTITIAL, request.getMediatorData().getBundleStringOrDefault(mediator == AdSdk.MAX ? "placement_id" : "spotId"), ids);
        holder.attachAd(new WeakReference<>(request.getAdReference()));
        request.setAdHolder(holder);
        if (holder.isPrimaryFlow()) {
            return new FyberInterstitialVast(request);
        }
        return new FyberInterstitialAd2(request);
    }
}
