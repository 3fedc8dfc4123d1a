package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.Collections;

/**
 * AdColony banner controller. The banner's data (url, session id, creative id, size) is read into
 * bannerData from the live AdColony view once the ad object is ready.
 */
public class AdLoadResult extends BaseAdController {

    public final AdColonyBannerData bannerData;

    public AdLoadResult(AdNetworkParams params) {
        super(params, new FeatureManager(new FeaturesParams(
                params.getEventBus(), params.getCoroutineScope(), AdSdk.ADCOLONY, Collections.emptyList(),
                AdFormat.BANNER, params.getMediatorData().getAdSdk(),
                params.getMediatorData().getAdUnitId(),
                null, null
        )), false);
        bannerData = new AdColonyBannerData(params.getMediatorData().getAdSdk());
        onAdRendered(params.getAdReference(), params.getMediatorData(), null, new FileUrlEnricher());
    }

    @Override
    public void onAdObjectReady(Object ad, AdInfo2 adData) {
        bannerData.bindReference(new WeakReference<>(ad));
    }

    @Override
    public void refresh() {
        bannerData.reload();
    }
}
