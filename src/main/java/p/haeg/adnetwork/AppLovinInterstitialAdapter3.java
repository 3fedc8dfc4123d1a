/*
 * Wraps an interstitial ad from the mediation SDK by putting maxAdListener between the SDK and the
 * app's own listener taken from params. On load it analyses the ad on a background task and only
 * then forwards onAdLoaded on the main thread. Display, hide, click and failure events are
 * forwarded after updating per-impression flags that clearState() resets on every load. It also
 * installs revenueCallback on the ad through reflection, and registers force-close handlers for
 * the time-limit and click-threshold events.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdBlockReason;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;


public class AppLovinInterstitialAdapter3 extends AdHandler3<MaxInterstitialAd> {

	public MaxAdRevenueListener revenueListener;
	/**
	 * Claimed with compareAndSet in onAdHidden, so only the first hide of an impression is handled
	 * until clearState() runs on the next load.
	 */
	public final AtomicBoolean loadInProgress = new AtomicBoolean(false);
	/**
	 * Set on the first pass of hookRevenueListener so the hook runs at most once per adapter, and
	 * clearState() does not reset it.
	 */
	public final AtomicBoolean forceCloseHandled = new AtomicBoolean(false);
	public final AtomicBoolean adShown = new AtomicBoolean(false);
	public WeakReference<MaxAd> displayedAdRef = null;
	public final MaxAdListener adListener;
	/**
	 * Last accepted click time, started at construction, so a click within 200 ms of construction
	 * is also dropped.
	 */
	public long lastEventTime;

	public AppLovinInterstitialAdapter3(MediationParams params) {
		super(params);
		// The app's listener, and the cast throws ClassCastException if params holds anything
		// else.
		adListener = (MaxAdListener) params.getAdListener();
		initialize();
		lastEventTime = System.currentTimeMillis();
	}

	@Override
	public void prepareAd() {
	}

	@Override
	public void setupListeners() {
	}

	@Override
	public void clearState() {
		super.clearState();
		MaxInterstitialAd oldAd = adWeakRef != null ? adWeakRef.get() : null;
		loadInProgress.set(false);
		adShown.set(false);
		if (displayedAdRef != null) {
			displayedAdRef.clear();
		}
		displayedAdRef = null;
	}

	@Override
	public void registerBlockCallback() {
		// Both the time-limit and the click-threshold event route to forceCloseAd, and they are
		// added before the superclass registers its own callbacks.
		blockCallbacks.add(new EventBusParams(
				AdEvent.BEFORE_AD_FORCE_CLOSED_TIME_LIMIT,
				data -> forceCloseAd(data))
		);
		blockCallbacks.add(new EventBusParams(
				AdEvent.BEFORE_AD_FORCE_CLOSED_CLICK_THRESHOLD,
				data -> forceCloseAd(data))
		);
		super.registerBlockCallback();
	}

	/**
	 * Ignores data and passes the current ad with 0 to the helper, returning Unit to fit the
	 * Kotlin function type.
	 */
	public final kotlin.Unit forceCloseAd(Object data) {
		MaxInterstitialAd ad = adWeakRef.get();
		MaxBidHelper.INSTANCE.injectFullscreenEnum(ad, 0);
		return kotlin.Unit.INSTANCE;
	}

	public final MaxAdListener maxAdListener = new MaxAdListener() {

		@Override
		public void onAdLoaded(MaxAd maxAd) {
			// The revenue hook runs before clearState(), and the hook's once-only flag survives
			// the state reset.
			hookRevenueListener();
			AppLovinInterstitialAdapter3.this.clearState();

			// Analysis runs on the executor, and the app's onAdLoaded is posted to the main thread
			// only from the completion callback.
			SafeTask safeTask = new SafeTask(() -> processLoadedAd(maxAd));

			AdTaskExecutor.getInstance().executeWithCallback(safeTask, result -> {
				onLoadedAdExecuted(maxAd, result);
			});
		}

		private void onLoadedAdExecuted(MaxAd maxAd, Object result) {
			MediationUtils.postToMainThread(() -> notifyAdLoaded(maxAd));
		}

		private void processLoadedAd(MaxAd maxAd) {
			if (adWeakRef == null || adWeakRef.get() == null) return;
			AdInfo2 adInfo = buildAdInfo(adWeakRef.get(), null, null);
			adInfo.setCid(maxAd.getCreativeId());
			adInfo.setMediationUnitId(maxAd.getNetworkPlacement());
			adInfo.setExtraObject(MaxBidHelper.INSTANCE.getCredentials(maxAd));
			adInfo.setJson(MaxBidHelper.INSTANCE.toRevenueJson(maxAd));

			// With in-app bidding the name comes from the bundle's "adapter_class". A missing
			// bundle leaves "" and that empty name is used, while a bundle without the key gives
			// null from getString and falls back to the resolver.
			String adapterClassName;
			if (inAppBidding != null) {
				String adapterClassFromBundle = "";
				if (adInfo.getBundle() != null) {
					adapterClassFromBundle = adInfo.getBundle().getString("adapter_class");
				}
				if (adapterClassFromBundle == null) {
					adapterClassName = MaxBidHelper.INSTANCE.resolveAdapterClassName(maxAd);
				} else {
					adapterClassName = adapterClassFromBundle;
				}
			} else {
				adapterClassName = MaxBidHelper.INSTANCE.resolveAdapterClassName(maxAd);
			}

			loadWithRetry(maxAd, adInfo, adapterClassName);

			// When no loader exists, the loaded-ad handler is skipped.
			if (reportMissingLoader(adLoader, AdFormat.INTERSTITIAL)) {
				return;
			}
			adNetworkHandler = adLoader.getSharedParamsCache();
			if (adNetworkHandler != null) {
				adNetworkHandler.onAdLoaded(adLoader.getOwner());
			}
		}

		private void notifyAdLoaded(MaxAd maxAd) {
			if (adListener == null) return;
			adListener.onAdLoaded(maxAd);
			onReset();
		}

		@Override
		public void onAdLoadFailed(String adUnitId, MaxError maxError) {
			if (adListener == null) return;
			adListener.onAdLoadFailed(adUnitId, maxError);
		}

		@Override
		public void onAdDisplayed(MaxAd maxAd) {
			// adShown gates both onAdHidden and notifyDisplayedAdHidden. onDestroy() runs only
			// when an app listener exists, because of the early return.
			displayedAdRef = new WeakReference<>(maxAd);
			adShown.set(true);
			if (adStateManager != null) {
				adStateManager.block();
			}
			if (adNetworkHandler != null) {
				adNetworkHandler.attach(adWeakRef.get());
			}
			if (adListener == null) return;
			adListener.onAdDisplayed(maxAd);
			onDestroy();
		}

		@Override
		public void onAdHidden(MaxAd maxAd) {
			// Ignores a hide before display and any repeat hide, such as a second one after
			// notifyDisplayedAdHidden already routed one here.
			if (!adShown.get()) {
				return;
			}
			if (!loadInProgress.compareAndSet(false, true)) {
				return;
			}

			if (adNetworkHandler != null) {
				adNetworkHandler.onAdClosed();
				adNetworkHandler.onStop();
			}

			// The app's onAdHidden waits 1000 ms when the ad was blocked (isBlocked), otherwise 0 ms.
			MediationUtils.postToMainThreadDelayed(() -> notifyAdHidden(maxAd), getDelayMillis());
		}

		private void notifyAdHidden(MaxAd maxAd) {
			if (adListener == null) return;
			adListener.onAdHidden(maxAd);
			onPause();
		}

		public final long getDelayMillis() {
			return isBlocked() ? TimeUnit.SECONDS.toMillis(1) : 0L;
		}

		@Override
		public void onAdClicked(MaxAd maxAd) {
			// Debounces clicks. With lastEventTime 1000, a click at 1150 is dropped (150 < 200)
			// and leaves the time unchanged, while one at 1250 passes and becomes the new time.
			long now = System.currentTimeMillis();
			if (now - lastEventTime < 200) {
				return;
			}
			lastEventTime = now;
			if (adNetworkHandler != null) {
				adNetworkHandler.onAdClicked();
			}
			if (adListener == null) return;
			adListener.onAdClicked(maxAd);
		}

		@Override
		public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
			if (adListener != null) {
				adListener.onAdDisplayFailed(maxAd, maxError);
			}
			// onResume() runs even when no app listener is set.
			onResume();
		}
	};

	public final MaxAdRevenueListener revenueCallback = maxAd -> {
		// Revenue JSON is published first, then the SDK's original listener, captured by the hook,
		// still receives the callback.
		adScheduler.publish(AdEvent.ON_REVENUE_EXTRACTED, MaxBidHelper.INSTANCE.toRevenueJson(maxAd));
		if (revenueListener != null) {
			revenueListener.onAdRevenuePaid(maxAd);
		}
	};

	@Override
	public VoidResult onAdBlocked(AdBlockReason[] adBlockReasons) {
		super.onAdBlocked(adBlockReasons);
		// When the adapter listener class is present, the SDK's internal adapter listener is
		// fetched by reflection and told the ad was hidden. The displayed ad is then routed
		// through maxAdListener, so the app gets onAdHidden after getDelayMillis().
		if (MediationUtils.isClassAvailableCached("com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener")) {
			MaxInterstitialAdapterListener listener = ReflectionHelper.getListener(
					CacheType.APPLOVIN_INTERSTITIAL_ADAPTER_LISTENER,
					MaxInterstitialAdapterListener.class,
					adWeakRef.get(),
					4
			);
			if (listener != null) {
				listener.onInterstitialAdHidden();
			}
			if (adNetworkHandler != null) {
				adNetworkHandler.onStop();
			}
			notifyDisplayedAdHidden();
		}
		return VoidResult.INSTANCE;
	}

	public final void notifyDisplayedAdHidden() {
		// Does nothing unless an impression was displayed and its ad is still reachable.
		if (!adShown.get()) return;
		if (displayedAdRef == null || displayedAdRef.get() == null) return;
		maxAdListener.onAdHidden(displayedAdRef.get());
	}

	public final void hookRevenueListener() {
		if (forceCloseHandled.get() || adWeakRef == null || adWeakRef.get() == null) return;
		forceCloseHandled.set(true);
		if (MediationUtils.isClassAvailableCached("com.applovin.impl.mediation.ads.MaxFullscreenAdImpl")) {
			// Reads the existing revenue listener from the internal fullscreen object, then
			// installs revenueCallback on both the public ad and that object so revenue passes
			// through this adapter first.
			MaxFullscreenAdImpl fullscreenImpl = ReflectionHelper.getHandle(MaxFullscreenAdImpl.class, adWeakRef.get(), 0);
			if (fullscreenImpl != null) {
				revenueListener = ReflectionUtils.findFieldInSuperclasses(fullscreenImpl, "revenueListener", 1, MaxAdRevenueListener.class);
				adWeakRef.get().setRevenueListener(revenueCallback);
				fullscreenImpl.setRevenueListener(revenueCallback);
			}
		}
	}

	@Override
	public Object getListener() {
		return maxAdListener;
	}

	public AdInfo2 buildAdInfo(MaxInterstitialAd adObject, String adUnitId, Object request) {
		// Ignores the adUnitId and request arguments; the unit id comes from the ad object and is
		// stored on the adapter.
		this.adUnitId = adObject.getAdUnitId();
		return new AdInfo2(AdSdk.MAX, adObject, AdFormat.INTERSTITIAL, this.adUnitId);
	}
}
