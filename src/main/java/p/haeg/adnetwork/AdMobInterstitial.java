/*
 * Wires monitoring into an AdMob interstitial. The constructor builds feature settings tied to the
 * AdActivity class name and an audio-track loader, fetches the AdMob interstitial config, and then
 * renders the ad reference. When the ad loads or its activity appears, reflection requests pull
 * out the web view and a proxy looks for a texture listener, and what is found is published on the
 * event dispatcher. The interstitial config must be loaded before attachWebView runs, because it
 * supplies the web view search settings.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.TextureView;

import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;


public class AdMobInterstitial extends BaseAdController {

	public VideoDetailsBinding interstitialHandler;

	public AdMobInterstitial(AdNetworkParams params) {
		// interstitialHandler is loaded before onAdRendered; attachWebView dereferences it, so it
		// has to be set first.
		super(params, createAdapterParams(params), false);
		loadInterstitialHandler();
		onAdRendered(params.getAdReference(), params.getMediatorData(), null, null);
	}

	private static FeatureManager createAdapterParams(AdNetworkParams params) {
		return new FeatureManager(new FeaturesParams(
				params.getEventBus(),
				params.getCoroutineScope(),
				AdSdk.ADMOB,
				JsonUtils.toList("com.google.android.gms.ads.AdActivity"),
				AdFormat.INTERSTITIAL,
				params.getMediatorData().getAdSdk(),
				params.getMediatorData().getAdUnitId(),
				createPlayerParams(params),
				null
		));
	}
	
	private static AdCallback2 createPlayerParams(AdNetworkParams params) {
		return new AudioTrackLoader(new PlayerParams(
				AdSdk.ADMOB,
				AdFormat.INTERSTITIAL,
				AdDataType.UNKNOWN,
				params.getCoroutineScope(),
				CacheType.ADMOB_INTERSTITIAL_AUDIO_TRACK,
				DeviceInfo.getPlayerExtractorDispatcher(),
				DeviceInfo.getCallbackDispatcher(),
				CacheType.ADMOB_INTERSTITIAL_AUDIO_TRACK.toString(),
				PlayerConfigOwner.AD,
				null
		));
	}

	@Override
	public void onAdObjectReady(Object ad, AdInfo2 adData) {
		try {
			// If the cast or the adapter constructor throws, the error is logged and adHandle
			// keeps its previous value.
			this.adHandle = new AdMobAdapter2(ad, getAdData().getParams().getDisplayActivityClassNameList(), getEventDispatcher(), adFormat, adData, (AdAdapter) getAdNetworkParams().getAdHolder());
		} catch (Exception e){
			MibeFenLogger.logException(e);
		}
	}

	@Override
	public void onAdActivityDisplayed(Activity hostActivity) {
		super.onAdActivityDisplayed(hostActivity);
		// A null activity still reaches the base method; only the player and web view lookups are
		// skipped.
		if (hostActivity == null) return;
		attachExoPlayer(hostActivity);
		attachWebView(hostActivity, "onAdDisplayed");
	}

	public final void attachExoPlayer(Activity hostActivity) {
		// Searches the activity through a reflection proxy for a SurfaceTextureListener and passes
		// the result to attachTextureListener, which ignores null.
		ReflectionHelper.createProxy(CacheType.ADMOB_INTERSTITIAL_EXO_PLAYER, TextureView.SurfaceTextureListener.class, hostActivity, 3, this::attachTextureListener);
	}


	@Override
	public void refresh() {
		// The config is reloaded before adHandle is refreshed, so later web view lookups use
		// current settings. adHandle must already be set by onAdObjectReady.
		loadInterstitialHandler();
		adHandle.refresh();
	}

	@Override
	public void onAdLoaded(Object adObject) {
		super.onAdLoaded(adObject);
		attachWebView(adObject, "onAdLoaded");
	}

	public final void loadInterstitialHandler() {
		this.interstitialHandler = (VideoDetailsBinding) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.ADMOB, AdFormat.INTERSTITIAL);
	}

	private void attachTextureListener(TextureView.SurfaceTextureListener textureListener) {
		if (textureListener != null) {
			getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, textureListener);
		}
	}

	public final void attachWebView(Object instance, String from) {
		// The search settings come from the config keyed by the current ad id, so
		// interstitialHandler and adHandle must both be non-null here.
		getTracker().extract(new ReflectionRequest(
				getAdNetworkParams().getCoroutineScope(),
				CacheType.ADMOB_INTERSTITIAL_WEBVIEW,
				instance,
				interstitialHandler.getAdWebViewConfig().getActualMd(adHandle.getAdId(), AdFormat.INTERSTITIAL),
				blockChecker,
				AdMobInterstitial.class,
				from,
				null
		));
	}

}
