/*
 * Runs the load flow for a native ad under mediation. It finds the name of the adapter that served
 * the ad, builds an AdInfo2 for the mediation placement, reports the response info and the ad, and
 * then requests data with retries. When a result exists, its secondary cache supplies the
 * serializer and adapter. Otherwise a JSON serializer and a GAM NativeAdAdapter built with
 * fallbackFactory are used.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.google.android.gms.ads.nativead.NativeAd;

import org.json.JSONObject;

public class NativeAdWrapper extends AdFlow<NativeAd> {
	public final AdmobGamNativeAdReflectionIds fallbackFactory;
	public final AdSdk sdk;

	public NativeAdWrapper(MediationParams mediationParams, AdmobGamNativeAdReflectionIds fallbackFactory) {
		super(mediationParams, new NativeClickEnricher());
		sdk = mediationParams.getMediation();
		this.fallbackFactory = fallbackFactory;
		placement = mediationParams.getMediationUnitId();
	}

	@Override
	public void startLoad(NativeAd adUnit) {
		String adapterName;
		// Without an ad or its response info, the adapter name falls back to the GAM display name.
		if (adUnit != null && adUnit.getResponseInfo() != null) {
			adapterName = adUnit.getResponseInfo().getMediationAdapterClassName();
		} else {
			adapterName = AdSdk.GAM.getDisplayName();
		}

		AdInfo2 adData = new AdInfo2(sdk, adUnit, AdFormat.NATIVE, placement);

		AdEventReporter.reportResponseInfo(adUnit != null ? adUnit.getResponseInfo() : null, adData);
		AdEventReporter.reportAd(adUnit, adData, adapterName);

		requestWithRetries(adUnit, adData, adapterName);
		// Returns before requestBuilder and adWrapper are set when the result is empty, leaving
		// any earlier values in place.
		if (isEmptyResult(adResult, adapterName)) return;
		AdDataPair result = adResult.getSecondaryCache();
		if (result != null) {
			requestBuilder = result.getAdData();
			adWrapper = result.getAdRequest();
		} else {
			requestBuilder = new NativeAdJsonSerializer();
			adWrapper = new NativeAdAdapter(AdSdk.GAM, new AdInfo2(AdSdk.GAM, adUnit, AdFormat.NATIVE), fallbackFactory);
		}
	}

	@Override
	public AdData4 createAdRequest(NativeAd adUnit, JSONObject requestPayload) {
		// Reads adWrapper, so startLoad must have set it first; the payload argument is not used.
		return new AdData4(null, adWrapper.getAdSdk());
	}

	public Object getAdObject() {
		return null;
	}
}
