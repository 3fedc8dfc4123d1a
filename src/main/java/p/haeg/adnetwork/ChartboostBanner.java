/*
 * Adapts a Chartboost banner to the AdHandler contract. It keeps only a weak reference to the ad
 * object and answers size, unit and SDK questions from the AdInfo2 wrapper. The creative id and
 * markup come from a ChartboostCreativeIdHandler built from the config, and onAdLoaded binds that
 * handler to the same weak reference.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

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
	public void onActivityAttached(Activity hostActivity) {}

	@Override
	public ViewGroup getParentView() {
		// The parent view is taken from the wrapper's ad object, not from adRef; any object that
		// is not a ViewGroup yields null.
		return adWrapper.getAdObject() instanceof ViewGroup ? (ViewGroup) adWrapper.getAdObject() : null;
	}

	@Override
	public String getAdUnitId() {
		return adWrapper.getAdUnitId();
	}

	@Override
	public AdData2<?> getAdHolder() {
		return dataAdapter;
	}

	@Override
	public String getCreativeId() {
		// Falls back to null here, while getAdMarkup falls back to an empty string.
		return dataAdapter == null ? null : dataAdapter.getData();
	}

	@Override
	public String getAdId() {
		// The ad id is the bid response string held by the wrapper.
		return adWrapper.getBidResponse();
	}

	@Override
	public void onAdLoaded(Object ad) {
		dataAdapter.bindReference(adRef);
	}

	@Override
	public BannerSize getAdSize() {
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
	public String getRequestId() {
		return null;
	}

	@Override
	public String getAdMarkup(Object ad) {
		// Returns the handler's creative id rather than markup read from the ad; the ad argument
		// is ignored.
		return dataAdapter == null ? "" : dataAdapter.getCreativeId();
	}

	@Override
	public void release() {
		adRef.clear();
		adWrapper.clear();
	}

	@Override
	public void onStop() {

	}

	@Override
	public void onStart() {

	}

	@Override
	public String getUserAgent() {
		return null;
	}

	@Override
	public boolean isSkipValidation() {
		return false;
	}

	/** release() clears the ad reference, so a released (or collected) banner reports itself destroyed. */
	@Override
	public boolean isDestroyed() {
		return adRef.get() == null;
	}
}
