/*
 * Wraps an AdMob custom-format native ad so it can be checked. startLoad records ad info for the
 * placement, reports it, and builds a verification request that it hands to the handler factory.
 * If isEmptyResult does not flag that result, the request builder and ad wrapper are filled in,
 * either from the result's secondary cache or as fresh default objects. createAdRequest reads the
 * SDK from that wrapper, so it relies on an earlier startLoad having set it.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import org.json.JSONObject;

public class AdMobNativeCustomFormatAd extends AdFlow<NativeCustomFormatAd> {

    public final AdmobGamNativeAdReflectionIds dataFactory;
    public final AdSdk adSdk;

    public AdMobNativeCustomFormatAd(MediationParams data, AdmobGamNativeAdReflectionIds ids) {
        super(data, new NativeClickEnricher());
        this.adSdk = data.getMediation();
        this.dataFactory = ids;
        // placement is an inherited field set after super(); startLoad passes it into every
        // AdInfo2 it builds.
        placement = data.getPlacement();
    }

    @Override
    public void startLoad(NativeCustomFormatAd container) {

        AdInfo2 data = new AdInfo2(adSdk, container, AdFormat.NATIVE, placement);
        AdEventReporter.reportAd(container, data, "AdMobAdapter");
        AdNetworkParams request = this.createVerificationRequest(container, data, "AdMobAdapter");
        adResult = AdNetworkHandlerFactory.INSTANCE.createAdapter(request);

        // On a flagged result nothing below runs, so requestBuilder and adWrapper keep whatever
        // they held before.
        boolean fail = isEmptyResult(adResult, "AdMobAdapter");
        if (fail) {
            return;
        }

        AdDataPair dataPair = adResult.getSecondaryCache();

        // A cached pair supplies both objects together, so the serializer and the wrapper always
        // come from the same source.
        if (dataPair != null) {
            this.requestBuilder = dataPair.getAdData();
            this.adWrapper = dataPair.getAdRequest();
        } else {
            this.requestBuilder = new NativeAdJsonSerializer();
            this.adWrapper = new GamNativeAdapter(adSdk, data, dataFactory);
        }
    }

    @Override
    public AdData4 createAdRequest(NativeCustomFormatAd container, JSONObject additionalData) {
        // The request carries no payload (null first argument), only the SDK of the wrapper that
        // startLoad set.
        return new AdData4(null, adWrapper.getAdSdk());
    }

    public Object getNullData() {
        return null;
    }

}
