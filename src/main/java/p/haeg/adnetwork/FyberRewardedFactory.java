/*
 * Creates the Fyber rewarded ad handler for a request. The request's ad reference is wrapped in a
 * FyberRewardedHolder, configured with the reflection cache keys and the placement id from the
 * mediator bundle. That holder is swapped into the request, and one of two handler classes is
 * returned depending on the holder's isPrimaryFlow result.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

public class FyberRewardedFactory implements AdCreator {

    public final RewardedConfig3 rewardedSource;

    public FyberRewardedFactory() {
        // Loaded once at construction; create re-reads the same SDK and format entry cast as
        // AdUnitConfig instead.
        rewardedSource = (RewardedConfig3) AdNetworkManager.getInstance().getAdapter(AdSdk.FYBER, AdFormat.REWARDED);
    }

    @Override
    public AdHandler2 create(AdNetworkParams request) {
        // Same lookup as in the constructor, cast to the type the holder takes.
        AdUnitConfig adapterSource = (AdUnitConfig) AdNetworkManager.getInstance().getAdapter(AdSdk.FYBER, AdFormat.REWARDED);
        // One cache key for each reflected object the holder reads; they are passed positionally,
        // so their order must match the FyberReflectionIds parameters.
        FyberReflectionIds ids = new FyberReflectionIds(
                CacheType.FYBER_REWARDED_OBJECT_INNER_ACTIVE_AD_SPOT_MANAGER,
                CacheType.FYBER_REWARDED_CID,
                CacheType.FYBER_REWARDED_OBJECT_INNER_ACTIVE_FULL_SCREEN_UNIT_CONTROLLER,
                CacheType.FYBER_REWARDED_FULL_SCREEN_UNIT_CONTROLLER,
                CacheType.FYBER_REWARDED_INNER_ACTIVE_AD_SPOT,
                CacheType.FYBER_REWARDED_VAST_TAG,
                CacheType.FYBER_REWARDED_VAST_ESCAPED_TAG,
                CacheType.FYBER_REWARDED_HTML_VIEW_TAG,
                CacheType.FYBER_REWARDED_TNS_RESPONSE
        );
        // getSpotKey gives placement_id for MAX and spotId for every other mediator, and that key
        // is read from the mediator bundle.
        FyberRewardedHolder holder = new FyberRewardedHolder(adapterSource, request.getMediatorData().getAdSdk(), AdFormat.REWARDED, request.getMediatorData().getBundleStringOrDefault(getSpotKey(request.getMediatorData().getAdSdk())), ids);
        holder.attachAd(new WeakReference<>(request.getAdReference()));
        // From here on, the request's ad reference is the holder rather than the raw ad, and the
        // holder keeps the raw ad only weakly.
        request.setAdReference(holder);
        if (holder.isPrimaryFlow()) {
            return new FyberRewardedAd(request);
        } else {
            return new FyberRewardedAd2(request);
        }
    }


    // MAX passes the placement under a different key than the other mediators
    public final String getSpotKey(AdSdk adSdk) {
        switch (adSdk) {
            case MAX:
                return "placement_id";
            default:
                return "spotId";
        }
    }
}
