/*
 * Adapts a Facebook native banner ad to the AdFlow pipeline. startLoad installs the JSON
 * serializer and wraps the ad with its placement ID as a native ad. createAdRequest and stopAd
 * both use that wrapper, so startLoad must run before either of them. getAdView returns null.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.facebook.ads.NativeBannerAd;

import org.json.JSONObject;

public class FacebookNativeBannerAdapter extends AdFlow<NativeBannerAd> {

    public FacebookNativeBannerAdapter(MediationParams mediationParams) {
        super(mediationParams, null);
    }

    @Override
    public void startLoad(NativeBannerAd nativeBannerAd) {
        this.requestBuilder = new NativeAdJsonSerializer2();
        adWrapper = new FacebookNativeAdWrapper(new AdInfo2(
                AdSdk.FACEBOOK,
                nativeBannerAd,
                AdFormat.NATIVE,
                nativeBannerAd.getPlacementId()
        ));
    }

    @Override
    public void stopAd() {
        adWrapper.release();
    }

    @Override
    public AdData4 createAdRequest(NativeBannerAd ad, JSONObject adReportDataTypeBelow) {
        // The request takes the placement ID from the ad itself and the SDK from the wrapper that
        // startLoad created.
        return new AdData4(ad.getPlacementId(), adWrapper.getAdSdk());
    }

    public Object getAdView() {
        return null;
    }
}
