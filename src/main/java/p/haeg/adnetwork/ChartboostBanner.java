package p.haeg.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

/**
 * Chartboost banner adapter. The ad is held weakly, and the creative id comes from
 * ChartboostCreativeIdHandler.
 */
public class ChartboostBanner extends DefaultAdAdapter {
	public final WeakReference<Object> adRef;
	public final AdInfo2 adWrapper;
	public final ChartboostCreativeIdHandler dataAdapter;

	public ChartboostBanner(Object adObject, AdInfo2 adData, AdNetworkConfig12 chartboostConfig) {
		this.adRef = new WeakReference<>(adObject);
		this.adWrapper = adData;
		this.dataAdapter = new ChartboostCreativeIdHandler(chartboostConfig);
	}

	@Override
	public AdSdk getSdkType() {
		return AdSdk.CHARTBOOST;
	}

	@Override
	public void onActivityResumed(Activity hostActivity) {}

	@Override
	public ViewGroup getContainer() {
		// Returns null when the ad object is not a ViewGroup.
		return adWrapper.getAdObject() instanceof ViewGroup ? (ViewGroup) adWrapper.getAdObject() : null;
	}

	@Override
	public String getAdUnitId() {
		return adWrapper.getAdUnitId();
	}

	@Override
	public AdData2<?> getAdData() {
		return dataAdapter;
	}

	@Override
	public String getCreativeData() {
		// Falls back to null here, while resolveCreativeId falls back to an empty string.
		return dataAdapter == null ? null : dataAdapter.getData();
	}

	@Override
	public String getBidPayload() {
		return adWrapper.getBidResponse();
	}

	@Override
	public void onAdLoaded(Object ad) {
		dataAdapter.bindReference(adRef);
	}

	@Override
	public BannerSize getBannerSize() {
		return adWrapper.getAdSize(AdFormat.BANNER);
	}

	@Override
	public AdSdk getAdSdk() {
		return adWrapper.getAdSdk();
	}

	@Override
	public String getPlacementId() {
		return null;
	}

	@Override
	public String fetchRequestId() {
		return null;
	}

	@Override
	public String resolveCreativeId(Object ad) {
		return dataAdapter == null ? "" : dataAdapter.getCreativeId();
	}

	@Override
	public void destroy() {
		// After this, adRef yields null and the wrapper has been cleared.
		adRef.clear();
		adWrapper.clear();
	}

	@Override
	public void releaseMonitor() {

	}

	@Override
	public void onResume() {

	}

}
