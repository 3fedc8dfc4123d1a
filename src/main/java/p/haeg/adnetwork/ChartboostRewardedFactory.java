/*
 * Builds the handler for a Chartboost rewarded ad. When params are paused it wraps the mediated
 * object in BidResponseData; otherwise it wraps the ad reference in WebAdData built from the
 * shared rewarded config. The holder is stored on params before the handler class is picked by
 * data type.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

public class ChartboostRewardedFactory implements AdCreator {

    @Override
    public AdHandler2 create(AdNetworkParams networkParams) {
        AbstractAdConfig config = (AbstractAdConfig) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.CHARTBOOST, AdFormat.REWARDED);
        AdAdapter adAdapter;
        // The fetched config is used only on the non-paused branch.
        if (networkParams.isPaused()){
            adAdapter = new BidResponseData();
            adAdapter.bindReference(new WeakReference(networkParams.getMediatedObject()));
        } else {
            adAdapter = new WebAdData(config);
            adAdapter.bindReference(new WeakReference(networkParams.getAdReference()));
        }
        networkParams.setAdHolder(adAdapter);
        AdHandler2 handler;
        // VAST and JSON get their own handlers; any other data type falls to
        // ChartboostRewardedAdapter3.
        switch (adAdapter.getAdDataType()) {
            case VAST:
                handler = new ChartboostVastAd(networkParams);
                break;
            case JSON:
                handler = new ChartboostRewardedAdapter2(networkParams);
                break;
            default:
                handler = new ChartboostRewardedAdapter3(networkParams);
                break;
        }
        return handler;
    }
}
