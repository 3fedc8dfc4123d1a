/*
 * Sits between a Mintegral interstitial video handler and the publisher's listener. setupListeners
 * captures the listener already set on the handler through a reflection proxy, and prepareAd
 * installs videoListener in its place. Every callback of videoListener forwards to the captured
 * listener when one exists. On load success a MintegralAdHandler is created and notified, and
 * later show, close and click events also go to it. destroy puts the captured listener back before
 * the base teardown.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MintegralInterstitialVideo extends AdHandler3<MBInterstitialVideoHandler> {

	public InterstitialVideoListener mintegralListener = null;

	public MintegralInterstitialVideo(MediationParams mediationParams) {
		super(mediationParams);
		initialize();
	}

	@Override
	public void setupListeners() {
		// Keeps the publisher's own listener so every callback can be forwarded to it
		this.mintegralListener = ReflectionHelper.createProxy(CacheType.MINTEGRAL_INTERSTITIAL_OLD_LISTENER_OBJECT, InterstitialVideoListener.class, adWeakRef.get(), 3);
	}

	@Override
	public void prepareAd() {
		// Installation is skipped when the handler was never referenced or has already been
		// collected.
		if (adWeakRef != null && adWeakRef.get() != null) {
			adWeakRef.get().setInterstitialVideoListener(videoListener);
		}
	}

	@Override
	public void destroy() {
		// Hand the handler back to the publisher's listener before releasing
		if (adWeakRef != null && adWeakRef.get() != null) {
			adWeakRef.get().setInterstitialVideoListener(mintegralListener);
		}
		super.destroy();
		// Nulled after super.destroy, so any callback that still reaches videoListener forwards
		// nothing.
		mintegralListener = null;
	}

	@Override
	public Object getListener() {
		return null;
	}

	/**
	 * Only adUnitId is stored, as the creative id, and extras is ignored. onLoadSuccess passes
	 * null for both, so the creative id is set to null.
	 */
	public AdInfo2 buildAdData(MBInterstitialVideoHandler mbInterstitialVideoHandler, String adUnitId, Object extras) {
		AdInfo2 adData = new AdInfo2(AdSdk.MINTEGRAL, mbInterstitialVideoHandler, AdFormat.INTERSTITIAL);
		adData.setCid(adUnitId);
		return adData;
	}

	public final InterstitialVideoListener videoListener = new InterstitialVideoListener() {

		@Override
		public void onLoadSuccess(MBridgeIds mBridgeIds) {
			// Prior state is reset before a new handler replaces any earlier one, so each load
			// success starts with a fresh MintegralAdHandler.
			clearState();
			adNetworkHandler = new MintegralAdHandler(new AdNetworkParams(adStateManager, buildAdData(adWeakRef.get(), null, null), adWeakRef.get(), adScheduler, ahListener, inAppBidding));
			adNetworkHandler.onAdLoaded(adWeakRef.get());
			if (mintegralListener != null) {
				mintegralListener.onLoadSuccess(mBridgeIds);
			}
		}

		@Override
		public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
			if (mintegralListener != null) {
				mintegralListener.onVideoLoadSuccess(mBridgeIds);
			}
		}

		@Override
		public void onVideoLoadFail(MBridgeIds mBridgeIds, String message) {
			if (mintegralListener != null) {
				mintegralListener.onVideoLoadFail(mBridgeIds, message);
			}
		}

		@Override
		public void onAdShow(MBridgeIds mBridgeIds) {
			if (adNetworkHandler != null) {
				// If no handler exists yet, the show is only forwarded to the publisher.
				adNetworkHandler.attach(mBridgeIds);
			}
			if (mintegralListener != null) {
				mintegralListener.onAdShow(mBridgeIds);
			}
		}

		@Override
		public void onShowFail(MBridgeIds mBridgeIds, String message) {
			if (mintegralListener != null) {
				mintegralListener.onShowFail(mBridgeIds, message);
			}
		}

		@Override
		public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
			// Close and click also reach the handler; the remaining callbacks are only forwarded.
			if (adNetworkHandler != null) {
				adNetworkHandler.onAdClosed();
			}
			if (mintegralListener != null) {
				mintegralListener.onAdClose(mBridgeIds, rewardInfo);
			}
		}

		@Override
		public void onVideoAdClicked(MBridgeIds mBridgeIds) {
			if (adNetworkHandler != null) {
				adNetworkHandler.onAdClicked();
			}
			if (mintegralListener != null) {
				mintegralListener.onVideoAdClicked(mBridgeIds);
			}
		}

		@Override
		public void onVideoComplete(MBridgeIds mBridgeIds) {
			if (mintegralListener != null) {
				mintegralListener.onVideoComplete(mBridgeIds);
			}
		}

		@Override
		public void onEndcardShow(MBridgeIds mBridgeIds) {
			if (mintegralListener != null) {
				mintegralListener.onEndcardShow(mBridgeIds);
			}
		}

		@Override
		public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
			if (mintegralListener != null) {
				mintegralListener.onAdCloseWithIVReward(mBridgeIds, rewardInfo);
			}
		}
	};
}
