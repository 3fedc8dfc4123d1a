/*
 * Adapts one loaded banner to DefaultAdAdapter. Identifiers come from its AdInfo2, and creative
 * data comes from a BannerTracker built from the banner config. The ad is held weakly. release()
 * detaches the hierarchy listener, then clears the reference, the tracker and the AdInfo2, after
 * which isDestroyed() returns true.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

public class BannerAdWrapper2 extends DefaultAdAdapter {

	/**
	 * When the ad object is a ViewGroup, it also serves as the parent view.
	 */
	public final WeakReference<Object> adRef;
	public final AdInfo2 adInfo;
	public final BannerTracker tracker;

	public BannerAdWrapper2(Object ad, AdInfo2 adInfo, BannerAdConfig6 bannerConfig) {
		adRef = new WeakReference<>(ad);
		this.adInfo = adInfo;
		tracker = new BannerTracker(bannerConfig, adInfo.getAdSdk());
	}

	@Override
	public AdSdk getSdkType() {
		return AdSdk.APPLOVIN;
	}


	public void refresh() {
		tracker.refresh();
	}

	@Override
	public String getUserAgent() {
		return null;
	}

	@Override
	public ViewGroup getParentView() {
		if (adRef.get() instanceof ViewGroup) {
			return (ViewGroup) adRef.get();
		}
		return null;
	}

	@Override
	public String getAdUnitId() {
		return adInfo.getAdUnitId();
	}

	/** The mediator's placement for this banner. */
	@Override
	public String getPlacementId() {
		return adInfo.getMediationUnitId();
	}

	@Override
	public AdData2<?> getAdHolder() {
		return tracker;
	}

	@Override
	public String getCreativeId() {
		return tracker.getCreativeId();
	}

	@Override
	public String getAdId() {
		// The id reported here is the bid response string, not the unit id.
		return adInfo.getBidResponse();
	}

	@Override
	public void onAdLoaded(Object adObject) {
		// Hands the loaded view to the tracker as a weak reference, so creative id and markup
		// queries can read it.
		tracker.setAdView(new WeakReference<>(adObject));
	}

	@Override
	public BannerSize getAdSize() {
		return adInfo.getAdSize(AdFormat.BANNER);
	}

	@Override
	public AdSdk getAdSdk() {
		return adInfo.getAdSdk();
	}

	@Override
	public void release() {
		// The listener is removed while the view is still reachable; after adRef.clear() it can no
		// longer be reached.
		if (adRef.get() != null && adRef.get() instanceof ViewGroup) {
			((ViewGroup) adRef.get()).setOnHierarchyChangeListener(null);
		}
		adRef.clear();
		tracker.release();
		// adInfo.clear() also clears the AdInfo2's own ad reference and extras, so any other
		// holder of that AdInfo2 sees them gone.
		adInfo.clear();
	}

	@Override
	public void onStart() {
		// do nothing
	}

	@Override
	public void onActivityAttached(Activity activity) {
		// do nothing
	}

	@Override
	public void onStop() {
		// do nothing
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

	@Override
	public String getRequestId() {
		return null;
	}

	@Override
	public String getAdMarkup(Object adRef) {
		// For MAX, the markup is the creative id stored in AdInfo2; other SDKs use the HTML the
		// tracker extracted. The adRef argument is not read.
		if (getAdSdk() == AdSdk.MAX) {
			return adInfo.getCid();
		}
		return tracker.getHtmlMarkup();
	}
}
