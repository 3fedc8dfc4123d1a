/*
 * Builds the handler for an AppLovin interstitial. It fetches the shared interstitial config and
 * wraps it in an AdInstance together with the mediator's SDK, cache keys and placement id. It
 * stores that instance on the params and then picks one of three handler classes from what the
 * instance reports.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

public class AppLovinInterstitialFactory implements AdCreator {

    @Override
    public AdHandler2 create(AdNetworkParams networkParams) {
        InterstitialConfig2 config = (InterstitialConfig2) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.APPLOVIN, AdFormat.INTERSTITIAL);
        // The bundle key for the placement depends on the mediator SDK (see getPlacementKey): an
        // ADMOB mediator reads "zone_id", while an unlisted network reads "placement_id".
        AdInstance adAdapter = new AdInstance(config, networkParams.getMediatorData().getAdSdk(), AdFormat.INTERSTITIAL, new ApplovinFullScreenRefIds(CacheType.APPLOVIN_INTERSTITIAL_OBJECT, CacheType.APPLOVIN_INTERSTITIAL_JSON, CacheType.APPLOVIN_INTERSTITIAL_CID, CacheType.APPLOVIN_INTERSTITIAL_TAG), networkParams.getMediatorData().getBundleStringOrDefault(getPlacementKey(networkParams.getMediatorData().getAdSdk())));
        adAdapter.bindReference(new WeakReference<Object>(networkParams.getAdReference()));
        // Set before any handler is constructed, because each handler receives this same
        // networkParams and so already finds the holder on it.
        networkParams.setAdHolder(adAdapter);
        AdHandler2 handler;
        // The checks run in order, so an instance that is neither standard nor adapter falls back
        // to AppLovinInterstitialAd.
        if (adAdapter.isStandardInterstitial()) {
            handler = new AppLovinInterstitial(networkParams);
        } else if (adAdapter.isAdapterInterstitial()) {
            handler = new AppLovinInterstitialAdapter2(networkParams);
        } else {
            handler = new AppLovinInterstitialAd(networkParams);
        }
        return handler;
    }

    public final String getPlacementKey(AdSdk adNetwork) {
        switch (adNetwork) {
            case ADMOB:
            case GAM:
                return "zone_id";
            default:
                return "placement_id";
        }
    }
}
