/*
 * Wraps a rewarded ad's listener. The internal listener does tracking work on each event and then
 * forwards the event to the publisher's listener when one was given. Availability replaces any
 * earlier network handler with a fresh one for the reported id. Showing blocks the state manager
 * and starts tracking, and hide and click are reported to the current network handler.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.mediators.fyber.rewarded.FyberRewardedAd;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

public class RewardedAdHandler extends AdHandler3<FyberRewardedAd> {

    public final RewardedListener listener;
    public AdHandler2 rewardedAdEvents;

    public RewardedAdHandler(MediationParams params) {
        super(params);
        // Assigned after the innerListener field is built, which works because its callbacks only
        // read listener when they are invoked.
        this.listener = (RewardedListener) params.getAdListener();
        initialize();
    }

    public final RewardedListener innerListener = new RewardedListener() {
        @Override
        public void onAvailable(String id) {
            // Clearing first destroys any previous network handler and resets the block flags
            // before a new one is made.
            clearState();
            AdInfo2 adInfo2 = createAdInstance(adWeakRef.get(), null, null);
            adInfo2.setMediationUnitId(id);
            adNetworkHandler = new FyberRewardedFactory().create(new AdNetworkParams(adStateManager, adInfo2, adWeakRef, adScheduler, ahListener, inAppBidding));
            // Kept as a second reference used by hide, click and the tracker; clearState nulls
            // adNetworkHandler but not this one.
            rewardedAdEvents = adNetworkHandler;
            if (adNetworkHandler != null) {
                adNetworkHandler.onAdLoaded(adWeakRef.get());
            }
            if (listener != null) listener.onAvailable(id);
        }

        @Override
        public void onUnavailable(String id) {
            if (listener != null) listener.onUnavailable(id);
        }

        @Override
        public void onShow(String id, ImpressionData argsFyber) {
            adStateManager.block();
            // Tracking is attached on the main thread or an executor, while the publisher's onShow
            // is called right away.
            MediationUtils.runOnMainOrExecutor(this::startTracker);
            if (listener != null) {
                listener.onShow(id, argsFyber);
            }
        }

        @Override
        public void onShowFailure(String id, ImpressionData argsFyber) {
            if (listener != null) listener.onShowFailure(id, argsFyber);
        }

        @Override
        public void onHide(String id) {
            if (rewardedAdEvents != null) {
                rewardedAdEvents.onAdClosed();
            }
            if (listener != null) listener.onHide(id);

        }

        @Override
        public void onRequestStart(String id, String adapterName) {
            if (listener != null) listener.onRequestStart(id, adapterName);
        }

        @Override
        public void onCompletion(String id, boolean completed) {
            if (listener != null) {
                listener.onCompletion(id, completed);
            }
        }

        @Override
        public void onClick(String id) {
            if (rewardedAdEvents != null) {
                rewardedAdEvents.onAdClicked();
            }
            if (listener != null) listener.onClick(id);
        }

        private void startTracker() {
            if (rewardedAdEvents != null) {
                rewardedAdEvents.attach(null);
            }
        }

    };

    @Override
    public void setupListeners() {

    }

    @Override
    public void prepareAd() {

    }

    @Override
    public Object getListener() {
        return this.innerListener;
    }

    public AdInfo2 createAdInstance(FyberRewardedAd ad, String type, Object extraObject) {
        // The ad must be non-null because its placement id is read here; the type argument becomes
        // the cid.
        AdInfo2 adInfo2 = new AdInfo2(AdSdk.FYBER, ad, AdFormat.REWARDED, ad.getPlacementId());
        adInfo2.setCid(type);
        return adInfo2;
    }


}
