package p.haeg.adnetwork;

import android.os.Bundle;

import com.google.android.gms.ads.ResponseInfo;

/**
 * Fills an ad's info from what its loader reports, before the ad is handed to its network handler:
 * the mediation adapter a Google Mobile Ads response names, and the adapter class that served the ad.
 */
public final class AdEventReporter {

    public static final String ADAPTER_CLASS_KEY = "adapter_class";
    public static final String MEDIATION_ADAPTER_CLASS_KEY = "mediation_adapter_class";

    private AdEventReporter() {
    }

    /**
     * Records the mediation adapter the response names under "mediation_adapter_class" in the
     * info's bundle. A missing response leaves the info as it is.
     */
    public static void reportResponseInfo(ResponseInfo responseInfo, AdInfo2 adInfo) {
        if (responseInfo == null || adInfo == null) return;
        Bundle bundle = adInfo.getBundle() != null ? adInfo.getBundle() : new Bundle();
        bundle.putString(MEDIATION_ADAPTER_CLASS_KEY, responseInfo.getMediationAdapterClassName());
        adInfo.setBundle(bundle);
    }

    /**
     * Records the adapter class that served the ad under "adapter_class" in the info's bundle.
     */
    public static void reportAd(Object ad, AdInfo2 adInfo, String adapterClassName) {
        if (ad == null || adInfo == null) return;
        Bundle bundle = adInfo.getBundle() != null ? adInfo.getBundle() : new Bundle();
        bundle.putString(ADAPTER_CLASS_KEY, adapterClassName);
        adInfo.setBundle(bundle);
    }
}
