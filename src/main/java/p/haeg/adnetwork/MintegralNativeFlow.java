/*
 * Native flow for Mintegral campaigns: startLoad creates an adapter session tagged "mintegral" for
 * the campaign's unit. It then takes the JSON builder and wrapper from the session's secondary
 * cache, or builds a default parser and a MintegralNativeAd.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mbridge.msdk.foundation.entity.CampaignEx;

import org.json.JSONObject;

/**
 * Mintegral-specific implementation of {@link AdFlow}, responsible for
 * starting the ad load process and generating the initial {@link AdData4}
 * object required for block validation and tracking.
 */
public class MintegralNativeFlow extends AdFlow<CampaignEx> {

    public MintegralNativeFlow(MediationParams inputParams) {
        super(inputParams, null);
        // Default builder; startLoad replaces it once a session exists.
        requestBuilder = new AdJsonParser();
    }

    @Override
    public AdData4 createAdRequest(CampaignEx ad, JSONObject adDataJson) {
        // Keys the request by campaign unit ID and the wrapper's SDK type.
        return new AdData4(ad.getCampaignUnitId(), adWrapper.getSdkType());
    }

    @Override
    public void startLoad(CampaignEx ad) {
        adResult = AdNetworkHandlerFactory.INSTANCE.createAdapter(createVerificationRequest(ad, new AdInfo2(
                AdSdk.MINTEGRAL, ad,
                AdFormat.NATIVE,
                ad.getCampaignUnitId()), "mintegral"));
        // With no session, the builder and wrapper are left as they were.
        if (isEmptyResult(adResult, "mintegral")) {
            return;
        }
        AdDataPair pair = adResult.getSecondaryCache();
        if (pair!=null) {
            requestBuilder = pair.getAdData();
            adWrapper = pair.getAdRequest();
        } else {
            requestBuilder = new AdJsonParser();
            adWrapper = new MintegralNativeAd(ad, new AdInfo2(
                    AdSdk.MINTEGRAL, ad,
                    AdFormat.NATIVE,
                    ad.getCampaignUnitId()));
        }
    }


    public Object getAdObject() {
        return null;
    }
}
