package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;

/**
 * The handler of a GAM banner (GamBannerAdNetwork, GamBannerAdapter2): the Google banner wrapper
 * for an ad served through GAM, with the GAM banner config it was built with.
 */
public class GamBannerBinding extends AdMobAdWrapper {

    public final GamAdapter config;

    public GamBannerBinding(Object adObject, AdInfo2 adInfo, GamAdapter config, AdAdapter<Object> adHolder, boolean skipValidation) {
        super(adObject, adInfo, skipValidation, adHolder);
        this.config = config;
    }

    @Override
    public AdSdk getSdkType() {
        return AdSdk.GAM;
    }
}
