/*
 * Monitors an AppLovin VAST interstitial. The constructor builds feature settings naming the two
 * AppLovin fullscreen activities and a VAST audio-track loader, creates a BidHelper for the
 * mediating SDK, loads the AppLovin interstitial config into vastHandler, and then renders the ad
 * reference. When the fullscreen activity appears, the config drives a player view lookup and a
 * web view reflection request. On resume, bid data for the config's ad networks is attached.
 * attach wraps the ad in a reshow controller held through a weak reference, and destroy releases
 * it.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.View;

import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AppLovinInterstitial extends AbstractAdController {

	public final BidHelper bidHelper;
	public InterstitialConfig2 vastHandler;
	public AdReshowController objectHandler;

	public AppLovinInterstitial(AdNetworkParams params) {
		super(params, createAdapterParams(params), false);
		this.bidHelper = new BidHelper(params.getMediatorData().getAdSdk());
		loadVastHandler();
		handleRender(params.getAdReference(), params.getMediatorData(), null);
	}

	public static FeatureManager createAdapterParams(AdNetworkParams params) {
		return new FeatureManager(new FeaturesParams(
				params.getEventBus(),
				params.getCoroutineScope(),
				AdSdk.APPLOVIN,
				getFullscreenActivities(),
				AdFormat.INTERSTITIAL,
				params.getMediatorData().getAdSdk(),
				params.getMediatorData().getAdUnitId(),
				createPlayerParams(params),
				null
		));
	}
	
	public static AdCallback2 createPlayerParams(AdNetworkParams params) {
		return new AudioTrackLoader(new PlayerParams(
				AdSdk.APPLOVIN,
				AdFormat.INTERSTITIAL,
				AdDataType.VAST,
				params.getCoroutineScope(),
				CacheType.APPLOVIN_INTERSTITIAL_VAST_AUDIO_TRACK,
				DeviceInfo.getPlayerExtractorDispatcher(),
				DeviceInfo.getCallbackDispatcher(),
				CacheType.APPLOVIN_INTERSTITIAL_VAST_AUDIO_TRACK.toString(),
				PlayerConfigOwner.AD,
				null
		));
	}

	public static List<String> getFullscreenActivities() {
		// A new list is built on each call, so a caller may change it without affecting others.
		ArrayList<String> activities = new ArrayList<>();
		activities.add("com.applovin.adview.AppLovinFullscreenActivity");
		activities.add("com.applovin.adview.AppLovinFullscreenThemedActivity");
		return activities;
	}

	@Override
	public void onAdActivityDisplayed(Activity hostActivity) {
		super.onAdActivityDisplayed(hostActivity);
		attachPlayerView(hostActivity);
	}

	public final void attachPlayerView(Activity hostActivity) {
		if (hostActivity == null) return;
		// The VAST player config's package keys select the view. A found view is published as
		// player data, but the web view request below runs either way.
		View playerView = ViewFinder.findViewByPackageName(hostActivity, vastHandler.getPlayerConfig(AdDataType.VAST).getPlayerViewPackageKeys().toArray(new String[0]));
		if (playerView != null) {
			getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, playerView);
		}
		getTracker().extract(new ReflectionRequest(
				getAdNetworkParams().getCoroutineScope(),
				CacheType.APPLOVIN_INTERSTITIAL_VAST_WEBVIEW,
				hostActivity,
				vastHandler.getWebviewConfig().getVastMD(),
				verifier,
				AppLovinInterstitial.class,
				"onAdDisplayed",
				null
		));
	}

	@Override
	public void onResume() {
		// Attaches bid data using the ad networks listed in the current vastHandler config and the
		// mediator data.
		bidHelper.attachBid(vastHandler.getAdNetworks(), getAdNetworkParams().getMediatorData());
	}

	@Override
	public void destroy() {
		super.destroy();
		// The base destroy runs before the reshow controller is released.
		releaseObjectHandler();
	}

	public final void releaseObjectHandler() {
		if (objectHandler != null) {
			objectHandler.release();
			// Nulling the field after release makes a second call a no-op.
			objectHandler = null;
		}
	}

	public final void loadVastHandler() {
		this.vastHandler = (InterstitialConfig2) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.APPLOVIN, AdFormat.INTERSTITIAL);
	}

	@Override
	public void renderAd(Object adObject, AdInfo2 adData) {
		// requireNonNull throws if the params carry no ad holder, so the wrapper is never built
		// without one.
		this.adWrapper = new AppLovinAdWrapper(
				adObject,
				getAdUnitIds(),
				adData,
				AdMarkupType.INTERSTITIAL_VAST,
				(AdInstance) Objects.requireNonNull(getAdNetworkParams().getAdHolder()),
				getEventDispatcher()
		);
	}

	@Override
	public void attach(Object adObject) {
		// The controller gets only a weak reference, so it does not keep the ad object alive.
		createObjectHandler(new WeakReference<>(adObject));
		onAdDisplayed(adObject);
	}

	/**
	 * If renderAd has not set adWrapper, the resulting NullPointerException is caught and logged
	 * like any other failure.
	 */
	public final void createObjectHandler(WeakReference<Object> adRef) {
		try {
			// If creation fails, the error is logged, objectHandler keeps its previous value and
			// onAdDisplayed still runs.
			this.objectHandler = new AdReshowController(getEventDispatcher(), adRef, AdFormat.INTERSTITIAL, CacheType.APPLOVIN_INTERSTITIAL_OBJECT, (AdAdapter<Object>) adWrapper.getAdHolder());
		} catch (Exception e){
			MibeFenLogger.logException(e);
		}

	}
}
