/*
 * Controls one rewarded ad for the APPLOVIN SDK. The constructor builds a FeatureManager with a
 * player adapter and the fullscreen activity names, loads the rewarded config and renders the ad
 * reference. When the ad activity is shown, it looks for the player view and submits
 * ReflectionRequests that pass any WebView found to blockChecker. attach() stores the raw ad and
 * starts an AdReshowController on the object saved by onAdLoaded, and destroy() releases that
 * controller and both weak references.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import p.haeg.adnetwork.VoidResult;

public class RewardedAdWrapper extends BaseAdController {
	public AppLovinRewardedAdConfig playerConfig;
	public WeakReference<Object> adRef;
	public WeakReference<Object> loadedAdRef;
	public final ClickUrlEnricher viewState = new ClickUrlEnricher(true, DeviceInfo.getPlayerExtractorDispatcher());
	public AdReshowController mediaTracker;
	public final BidHelper rewardTracker;

	public RewardedAdWrapper(AdNetworkParams adNetworkParams) {
		// createAdapter is static because it runs as an argument to the super constructor, before
		// any instance method can be called.
		super(adNetworkParams, createAdapter(adNetworkParams), false);
		rewardTracker = new BidHelper(adNetworkParams.getMediatorData().getAdSdk());
		// Resolves playerConfig before anything else runs, because trackPlayerView,
		// notifyDisplayed and onResume dereference it.
		resolvePlayerConfig();
		onAdRendered(adNetworkParams.getAdReference(), adNetworkParams.getMediatorData(), null, viewState);
	}

	public static FeatureManager createAdapter(AdNetworkParams adNetworkParams) {
		FeaturesParams feature = new FeaturesParams(adNetworkParams.getEventBus(), adNetworkParams.getCoroutineScope(),
			AdSdk.APPLOVIN, getFullscreenActivityNames(), AdFormat.REWARDED,
			adNetworkParams.getMediatorData().getAdSdk(),
			adNetworkParams.getMediatorData().getAdUnitId(), createPlayerAdapter(adNetworkParams), null);
		return new FeatureManager(feature);
	}

	public static AdCallback2 createPlayerAdapter(AdNetworkParams adNetworkParams) {
		// Supported SDK versions get an AudioTrackLoader and others a MediaPlayerAdapter, each
		// built with its own cache type.
		return MaxBidHelper.INSTANCE.isVersionSupported(AppLovinAdNetwork.versionInfo.getVersion()) ?
			new AudioTrackLoader(
				createPlayerConfig(
					adNetworkParams,
					CacheType.APPLOVIN_REWARDED_MRAID_AUDIO_TRACK
				)
			) :
			new MediaPlayerAdapter(
				createPlayerConfig(
					adNetworkParams,
					CacheType.APPLOVIN_REWARDED_MRAID_MEDIA_PLAYER
				)
			);
	}

	public static List<String> getFullscreenActivityNames() {
		// A new mutable list is built on each call.
		List<String> fullscreenActivityNames = new ArrayList<>();
		fullscreenActivityNames.add("com.applovin.adview.AppLovinFullscreenActivity");
		fullscreenActivityNames.add("com.applovin.adview.AppLovinFullscreenThemedActivity");
		fullscreenActivityNames.add("com.applovin.sdk.AppLovinWebViewActivity");
		return fullscreenActivityNames;
	}

	@Override
	public void onAdActivityDisplayed(Activity activity) {
		super.onAdActivityDisplayed(activity);
		trackPlayerView(activity);
	}

	public final void trackPlayerView(Activity activity) {
		notifyDisplayed(activity);
		// The player view is searched for by the package keys in the MRAID player config, and it
		// is published only when found.
		View playerView = ViewFinder.findViewByPackageName(activity, playerConfig.getPlayerConfig(AdDataType.MRAID).getPlayerViewPackageKeys().toArray(new String[0]));
		if (playerView != null) {
			getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, playerView);
		}

		// After the activity, the raw ad stored by attach() is inspected the same way, if it is
		// still alive.
		if (adRef != null) {
			Object rawAd = adRef.get();
			if (rawAd != null) {
				notifyDisplayed(rawAd);
			}
		}

	}

	public final void notifyDisplayed(Object controller) {
		// The numeric argument comes from getActualMd for the current handle's SDK; any WebView
		// found is passed to onWebViewAttached.
		getTracker().extract(new ReflectionRequest(getAdNetworkParams().getCoroutineScope(), CacheType.APPLOVIN_REWARDED_WEBVIEW,
			controller,
			playerConfig.getWebViewDetails().getActualMd(adHandle.getAdSdk(),
				AdFormat.REWARDED).intValue(),
			blockChecker,
			RewardedAdWrapper.class,
			"onAdDisplayed", webView -> onWebViewAttached((WebView) webView)));
	}

	@Override
	public void onAdLoaded(Object adObject) {
		// attach() passes this reference to startMediaTracker, so onAdLoaded is expected to run
		// before attach; otherwise the tracker receives null.
		loadedAdRef = new WeakReference<>(adObject);
		super.onAdLoaded(adObject);
		adHandle.onAdLoaded(adObject);
		// When unit params exist, the ad is reported as not verified with AD_VALIDATED_ON_DISPLAY
		// for this rewarded unit.
		if (getAdNetworkParams().getAdUnitParams() != null) {
			getAdNetworkParams().getAdUnitParams().reportNotVerified(getAdNetworkParams().getMediatorData().getAdObject(),
				AdFormat.REWARDED, AdSdk.APPLOVIN, getAdNetworkParams().getMediatorData().getAdUnitId(),
				DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY, getAdNetworkParams().getListener());
		}
	}

	@Override
	public void onResume() {
		// Re-attaches the bid using the core config, so resolvePlayerConfig must have produced a
		// non-null config.
		rewardTracker.attachBid(playerConfig.getCoreConfig(), getAdNetworkParams().getMediatorData());
	}

	public final void releaseMediaTracker() {
		if (mediaTracker != null) {
			mediaTracker.release();
			mediaTracker = null;
		}
	}

	public final void resolvePlayerConfig() {
		playerConfig = (AppLovinRewardedAdConfig) AdNetworkManager
			.getDefaultInstance().getAdapter(AdSdk.APPLOVIN, AdFormat.REWARDED);
	}

	@Override
	public void refresh() {
		// A refresh only re-reads the rewarded config from AdNetworkManager.
		resolvePlayerConfig();
	}

	public static PlayerParams createPlayerConfig(AdNetworkParams adNetworkParams, CacheType cacheType) {
		return new PlayerParams(
			AdSdk.APPLOVIN,
			AdFormat.REWARDED,
			AdDataType.MRAID,
			adNetworkParams.getCoroutineScope(),
			cacheType,
			DeviceInfo.getPlayerExtractorDispatcher(),
			DeviceInfo.getCallbackDispatcher(),
			cacheType.toString(),
			PlayerConfigOwner.AD,
			null
		);
	}

	@Override
	public void onAdObjectReady(Object adObject, AdInfo2 adData) {
		AdData2<?> trackerInstance = getAdNetworkParams().getAdHolder();
		// Without an ad holder, no new handler is built and adHandle keeps its previous value.
		if (trackerInstance == null) {
			return;
		}
		AppLovinRewardedAd adHandler = new AppLovinRewardedAd(adObject, getAdUnitIds(), adData, null, (AdInstance) trackerInstance, getEventDispatcher());
		// The click enricher receives the new handler's JSON before that handler replaces
		// adHandle.
		viewState.setAdResponse(adHandler.getJsonData());
		adHandle = adHandler;
	}

	@Override
	public void attach(Object adObject) {
		adRef = new WeakReference<>(adObject);
		// The media tracker is started on the object saved by onAdLoaded, not on the one just
		// attached.
		startMediaTracker(loadedAdRef);
		super.attach(adObject);
	}

	private VoidResult onWebViewAttached(WebView webView) {
		blockChecker.attachWebView(webView);
		return VoidResult.INSTANCE;
	}

	@Override
	public void destroy() {
		super.destroy();
		// The superclass tears down first; then the media tracker and both weak references are
		// released, skipping any that were never set.
		releaseMediaTracker();
		if (adRef != null) {
			adRef.clear();
			adRef = null;
		}
		if (loadedAdRef != null) {
			loadedAdRef.clear();
			loadedAdRef = null;
		}
	}

	public final void startMediaTracker(WeakReference<Object> adObject) {
		// When building the tracker throws, the exception is logged and mediaTracker keeps its
		// previous value.
		try {
			mediaTracker = new AdReshowController(getEventDispatcher(), adObject,
				AdFormat.REWARDED, CacheType.APPLOVIN_REWARDED_OBJECT, (AdAdapter) adHandle.getAdAdapter());
		} catch (Exception e) {
			MibeFenLogger.logException(e);
		}
	}

}
