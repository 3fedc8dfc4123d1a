/*
 * Monitors a Unity rewarded ad. The constructor builds feature settings naming two Unity
 * fullscreen activity classes and an uncached MRAID video adapter, loads the Unity rewarded
 * config, and then renders the ad reference as rewarded HTML through webViewBridge.
 * onAdObjectReady stores decoded raw content in that bridge and wraps the ad in a UnityRewardedAd.
 * When the ad activity appears, the activity is published as player data and a web view reflection
 * request starts. On pause and when the duration is exceeded, the show is reported to Unity as
 * completed.
 */
package p.haeg.adnetwork;

import android.app.Activity;

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowModule;

import p.haeg.adnetwork.VoidResult;

public class UnityRewardedAd2 extends BaseAdController {

	/**
	 * Field initializers run after the super constructor returns. webViewBridge is therefore set
	 * before onAdRendered receives it, but it is not yet set while the base constructor runs.
	 */
	public final DataEnricher webViewBridge = new DataEnricher(DeviceInfo.getPlayerExtractorDispatcher());
	public UnityRewardedConfig rewardedHandler;

	public UnityRewardedAd2(AdNetworkParams params) {
		super(params, createAdapterParams(params), false);
		loadRewardedHandler();
		onAdRendered(params.getAdReference(), params.getMediatorData(), AdMarkupType.REWARDED_AD_HTML, webViewBridge);
	}

	public static FeatureManager createAdapterParams(AdNetworkParams params) {
		return new FeatureManager(new FeaturesParams(
				params.getEventBus(),
				params.getCoroutineScope(),
				AdSdk.UNITY,
				JsonUtils.toList(
						"com.unity3d.services.ads.adunit.AdUnitActivity",
						"com.unity3d.ads.adplayer.FullScreenWebViewDisplay"
				),
				AdFormat.REWARDED,
				params.getMediatorData().getAdSdk(),
				params.getMediatorData().getAdUnitId(),
				createPlayerParams(params),
				null
		));
	}
	
	public static AdCallback2 createPlayerParams(AdNetworkParams params) {
		return new UnityVideoAdapter(new PlayerParams(
				AdSdk.UNITY,
				AdFormat.REWARDED,
				AdDataType.MRAID,
				params.getCoroutineScope(),
				CacheType.UNCACHEABLE,
				DeviceInfo.getPlayerExtractorDispatcher(),
				DeviceInfo.getCallbackDispatcher(),
				null,
				PlayerConfigOwner.AD,
				null
		));
	}

	@Override
	public void onAdActivityDisplayed(Activity activity) {
		super.onAdActivityDisplayed(activity);
		// A null activity still reaches the base method but skips publishing and the web view
		// search.
		if (activity != null) {
			getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity);
			attachPlayerView(activity);
		}
	}

	/**
	 * Needs rewardedHandler set. The task is tagged "onAdDisplayed" and searches as deep as the
	 * rewarded config's web view depth.
	 */
	public final void attachPlayerView(Activity hostActivity) {
		getTracker().extract(new ReflectionRequest(
				getAdNetworkParams().getCoroutineScope(),
				CacheType.UNITY_REWARDED_WEBVIEW,
				hostActivity,
				rewardedHandler.getWvConfig().getMd(),
				blockChecker,
				UnityRewardedAd2.class,
				"onAdDisplayed",
				null
		));
	}

	@Override
	public void refresh() {
		loadRewardedHandler();
		// Only a handle that is an AdNetworkSettingsProvider is refreshed; the instanceof test
		// also skips a null handle.
		if (adHandle instanceof AdNetworkSettingsProvider) ((AdNetworkSettingsProvider) adHandle).refresh();
	}

	@Override
	public void onAdLoaded(Object adObject) {
		super.onAdLoaded(adObject);
		// When ad unit params exist, the loaded ad is reported as not verified with the reason
		// AD_VALIDATED_ON_DISPLAY, passing the mediator's ad object, unit id and listener.
		if (getAdNetworkParams().getAdUnitParams() != null) {
			getAdNetworkParams().getAdUnitParams().reportNotVerified(getAdNetworkParams().getMediatorData().getAdObject(), AdFormat.REWARDED, AdSdk.UNITY, getAdNetworkParams().getMediatorData().getAdUnitId(), DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY, getAdNetworkParams().getListener());
		}
	}

	@Override
	public void onPause() {
		// The completion report is sent before the base pause handling runs.
		showUnityAd();
		super.onPause();
	}

	// Reports the Unity show as completed when the ShowModule class is present
	public final void showUnityAd() {
		// The cached class check avoids calling ShowModule when that Unity class cannot be found.
		if (MediationUtils.isClassAvailableCached("com.unity3d.services.ads.operation.show.ShowModule")){
			ShowModule.getInstance().onUnityAdsShowComplete(getAdNetworkParams().getMediatorData().getMediationUnitId(), UnityAds.UnityAdsShowCompletionState.COMPLETED);
		}
	}
	
	public final void loadRewardedHandler() {
		this.rewardedHandler = (UnityRewardedConfig) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.UNITY, AdFormat.REWARDED);
	}


	@Override
	public void onAdObjectReady(Object adObject, AdInfo2 adInfo) {
		AdAdapter adFormatHandler;
		try {
			// If the cast fails, the error is logged and the method returns without creating a
			// handle, so adHandle keeps its previous value.
			adFormatHandler = (AdAdapter) getAdNetworkParams().getAdHolder();
			cacheRawId(adFormatHandler);
		} catch (Exception e) {
			MibeFenLogger.logException(e);
			return;
		}
		this.adHandle = new UnityRewardedAd(adObject, getAdUnitIds(), adInfo, getEventDispatcher(), adFormatHandler, getAdNetworkParams().isPaused());
	}

	public final void cacheRawId(AdAdapter<Object> adFormatHandler) {
		try {
			// Only AdContentData holders carry decoded content; any other holder leaves the raw id
			// unset.
			if (adFormatHandler != null && adFormatHandler instanceof AdContentData){
				AdContentData adContentData = (AdContentData) adFormatHandler;
				webViewBridge.setRawId(adContentData.getDecodedContent());
			}
		} catch (Exception e){
			MibeFenLogger.logException(e);
		}
	}

	@Override
	public VoidResult onDurationExceeded(Long duration) {
		// Completion is reported before the base handler computes its result.
		showUnityAd();
		return super.onDurationExceeded(duration);
	}

}
