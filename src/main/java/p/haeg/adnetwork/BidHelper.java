package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;

/**
 * Keyed by the SDK that mediated an AppLovin full-screen ad. When MAX mediates, the mediated ad's
 * bid response is read from MAX's ad object (at the depth the format's "mbd" config gives) into
 * the mediator data, once: the AppLovin controllers call it when the ad is ready or resumed, with
 * the format's config block of that moment. Other mediators hand the bid over themselves.
 */
public class BidHelper {
    public final AdSdk mediatorSdk;

    public BidHelper(AdSdk mediatorSdk) {
        this.mediatorSdk = mediatorSdk;
    }

    public void attachBid(Object config, AdInfo2 mediatorData) {
        if (mediatorSdk != AdSdk.MAX || config == null || mediatorData == null || mediatorData.hasBidResponse()) {
            return;
        }
        String bidResponse = MaxBidHelper.INSTANCE.getBidResponseForFormat(mediatorData.getAdObject(), mediatorData.getFormat());
        if (bidResponse != null) {
            mediatorData.setBidResponse(bidResponse);
        }
    }
}
