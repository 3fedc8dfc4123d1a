/*
 * Adapts an InMobi native ad to the shared ad flow: startLoad wraps the native object in an
 * InMobiNativeAd and a fresh viewability helper, and createAdRequest builds request data from that
 * wrapper.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.inmobi.ads.InMobiNative;

import org.json.JSONObject;

public class InMobiNativeAdapter4 extends AdFlow<InMobiNative> {

    public InMobiNativeAdapter4(MediationParams mediationParams) {
        super(mediationParams, null);
        requestBuilder = new InMobiViewabilityHelper();
    }

    @Override
    public void startLoad(InMobiNative adObject) {
        // A new helper is created on every load, in addition to the one set in the constructor.
        requestBuilder = new InMobiViewabilityHelper();
        adWrapper = new InMobiNativeAd(adObject, new AdInfo2(AdSdk.INMOBI, adObject, AdFormat.NATIVE, ""));
    }

    @Override
    public AdData4 createAdRequest(InMobiNative adObject, JSONObject serverParameter) {
        // Reads from adWrapper, so startLoad must run first; the passed ad object and server
        // parameters are not read.
        return new AdData4(adWrapper.getAdUnitId(), adWrapper.getAdSdk());
    }


    public Object getAdView() {
        return null;
    }

}
