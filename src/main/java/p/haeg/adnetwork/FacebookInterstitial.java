/*
 * Adapts a Facebook interstitial and tracks foreground state through ForegroundAwareAd using the
 * given display activity names. A FacebookNativeAd monitor supplies markup, ad type, request id
 * and the ad holder. The AdInfo2 wrapper supplies unit id, size, SDK and bid payload. onAdLoaded
 * binds the monitor to a weak reference to the loaded ad.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.List;

public class FacebookInterstitial extends ForegroundAwareAd implements AdNetworkSettingsProvider {

	public final FacebookNativeAd adMonitor;
	public final AdInfo2 adWrapper;

	public FacebookInterstitial(Object adObject, List<String> displayActivityClassNames, AdInfo2 adWrapper, EventBus adContext) {
		super(displayActivityClassNames, adContext);
		// The container is held through a weak reference, so this adapter does not keep the ad
		// object alive.
		setContainerRef(new WeakReference<>(adObject));
		this.adWrapper = adWrapper;
		adMonitor = new FacebookNativeAd(adWrapper.getAdSdk(), AdFormat.INTERSTITIAL, CacheType.FACEBOOK_INTERSTITIAL);
	}

	@Override
	public String getAdMarkup(Object ad) {
		// A non-empty creative id from the wrapper for this SDK pair takes priority; otherwise the
		// monitor's HTML markup is returned. The ad argument is unused.
		if (!TextUtils.isEmpty(adWrapper.getCidForSdk(getAdSdk(), getSdkType()))) {
			return adWrapper.getCidForSdk(getAdSdk(), getSdkType());
		}
		return adMonitor.getHtmlMarkup();
	}

	@Override
	public AdSdk getSdkType() {
		return AdSdk.FACEBOOK;
	}

	public String getInstanceId() {
		return null;
	}

	@Override
	public String getPlacementId() {
		return null;
	}

	public void releaseMonitor() {
		adMonitor.release();
	}

	@Override
	public AdType getAdType() {
		return adMonitor.getAdType();
	}

	@Override
	public String getAdUnitId() {
		return adWrapper.getAdUnitId();
	}

	@Override
	public AdData2 getAdHolder() {
		return adMonitor;
	}

	@Override
	public AdMarkupType getSettings() {
		return AdMarkupType.INTERSTITIAL_AD_JSON;
	}

	@Override
	public String getCreativeId() {
		return null;
	}

	@Override
	public String getRequestId() {
		return adMonitor.getRequestId();
	}

	public String getBidPayload() {
		return adWrapper.getBidResponse();
	}

	@Override
	public void onAdLoaded(Object ad) {
		adMonitor.bindReference(new WeakReference<>(ad));
	}

	@Override
	public BannerSize getAdSize() {
		return adWrapper.getAdSize(AdFormat.INTERSTITIAL);
	}

	@Override
	public AdSdk getAdSdk() {
		return adWrapper.getAdSdk();
	}

	@Override
	public void release() {
		// The base release runs first, then the monitor is released and the wrapper cleared.
		super.release();
		adMonitor.release();
		adWrapper.clear();
	}
}
