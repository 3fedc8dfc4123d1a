/*
 * Sits between Google Mobile Ads rewarded callbacks and the app's own listeners for the
 * AHAdMobRewardedAd held in adWeakRef. loadCallback, exposed through getListener, stores a loaded
 * ad, picks an adapter name and reports the ad on a background task. It then moves to the main
 * thread to notify the app's load listener, attach paid-event tracking, save the app's full-screen
 * callback and put contentCallback in its place. contentCallback forwards show, impression, click
 * and failure events to that saved callback and to adNetworkHandler. A dismiss is forwarded at
 * most once per loaded ad, and only after the scheduler's awaitEvents calls back. A
 * blocking-display event from the scheduler triggers that same dismiss path. destroy puts the
 * app's callback back on the ad.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.mediators.admob.rewarded.AHAdMobRewardedAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public class RewardedAdController extends AdHandler3<AHAdMobRewardedAd> {
    /**
     * The app's own full-screen callback, captured in handleAd before contentCallback replaces it.
     * destroy restores it and then clears it.
     */
    public FullScreenContentCallback fullScreenCallback;


    public AdMobRewardedConfig adProvider;
    /**
     * Subscriptions passed to the inherited adScheduler. They are kept only if the scheduler
     * exists when the controller is built.
     */
    public List<EventBusParams<?>> pendingActions;

    /**
     * The app's load listener from params.getAdListener(). The cast throws ClassCastException if
     * that listener is of another type.
     */
    public RewardedAdLoadCallback adLoadCallback;

    public GooglePaidEventListener paidEventTracker = null;

    /**
     * Set by the first dismiss so repeated dismiss callbacks are dropped. It is reset on each new
     * load and on destroy.
     */
    public final AtomicBoolean dismissHandled = new AtomicBoolean(false);

    @Override
    public void setupListeners() {

    }

    /**
     * Runs after the superclass refresh so that adProvider matches the manager's current rewarded
     * adapter.
     */
    @Override
    public void refresh() {
        super.refresh();
        loadAdProvider();
    }

    /**
     * adProvider is loaded first because createRewardTracker later passes it to the interceptor.
     */
    public RewardedAdController(MediationParams params) {
        super(params);
        loadAdProvider();
        initPendingActions();
        adLoadCallback = (RewardedAdLoadCallback) params.getAdListener();
        initialize();
    }

    public final void loadAdProvider() {
        // The cast throws if the manager returns a different adapter type; a null result passes
        // through.
        adProvider = (AdMobRewardedConfig) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.ADMOB, AdFormat.REWARDED);
    }

    /**
     * Setting the field to null after release means a second call does nothing, so no tracker is
     * released twice.
     */
    public final void releasePaidEventTracker() {
        if (paidEventTracker != null) {
            paidEventTracker.release();
            paidEventTracker = null;
        }
    }

    public final void initPendingActions() {
        pendingActions = new ArrayList<>();
        pendingActions.add(new EventBusParams(AdEvent.ON_AD_BLOCKING_ON_DISPLAY, payload -> {
            // Unboxing throws if the payload is null; the flag is passed on to onBlockingDisplay.
            boolean displayBlocked = (Boolean) payload;
            return this.onBlockingDisplay(displayBlocked);
        }));
        // Without a scheduler the list is built but nothing is subscribed.
        if (adScheduler != null) {
            adScheduler.subscribeAll(pendingActions);
        }
    }

    @Override
    public Object getListener() {
        return this.loadCallback;
    }

    @Override
    public Object getListenerObject() {
        return getListener();
    }

    @Override
    public void destroy() {
        // Hands the app's saved callback back to the Google ad before references are dropped. The
        // null-handler condition matches prepareAd, which is the only place contentCallback was
        // installed.
        if (adWeakRef.get() != null && adWeakRef.get().getAdMobRewardedAd() != null && adNetworkHandler != null) {
            adWeakRef.get().getAdMobRewardedAd().setFullScreenContentCallback(this.fullScreenCallback);
        }
        this.fullScreenCallback = null;
        this.loadCallback = null;
        this.contentCallback = null;
        this.adLoadCallback = null;
        // Clearing the flag lets a reused controller forward the next dismiss.
        dismissHandled.set(false);
        releasePaidEventTracker();
        super.destroy();
    }

    /**
     * Put on the Google ad by prepareAd in place of the app's callback. Each event is forwarded to
     * fullScreenCallback when one was captured.
     */
    public FullScreenContentCallback contentCallback = new FullScreenContentCallback() {

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            adStateManager.block();

            if (adNetworkHandler != null) {
                // Needs both a live wrapper and the handler's ad context. The guard above checks
                // the handler, but adWeakRef.get() is used here without a check.
                createRewardTracker();
                adNetworkHandler.attach(adWeakRef.get().getAdMobRewardedAd());
            }

            if (fullScreenCallback != null) {
                fullScreenCallback.onAdShowedFullScreenContent();
                onDestroy();
            }
        }


        @Override
        public void onAdDismissedFullScreenContent() {
            // Ignore repeated dismiss callbacks
            if (dismissHandled.get()) {
                return;
            }
            // The flag is set before any forwarding, so a second dismiss that arrives during
            // forwarding returns early.
            dismissHandled.set(true);

            super.onAdDismissedFullScreenContent();
            if (adNetworkHandler != null) {
                adNetworkHandler.onAdClosed();
            }

            AdEvent[] alternatives = new AdEvent[]{AdEvent.ON_FULLSCREEN_AD_EXCEEDED_LIMIT_DURATION,
                    AdEvent.ON_FULLSCREEN_AD_EXCEEDED_CLICK_THRESHOLD};
            // The app's dismiss is not sent here. It goes out only from clearAdReferences, which
            // is passed to awaitEvents together with the two scheduler events.
            adScheduler.awaitEvents(alternatives, this::clearAdReferences);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            if (fullScreenCallback != null) {
                fullScreenCallback.onAdFailedToShowFullScreenContent(adError);
            }

            // After a failed show, the callback and the stored ad are cleared so this ad object is
            // not shown again through the wrapper.
            if (adWeakRef.get() != null && adWeakRef.get().getAdMobRewardedAd() != null) {
                adWeakRef.get().getAdMobRewardedAd().setFullScreenContentCallback(null);
            }
            if (adWeakRef.get() != null) {
                adWeakRef.get().setRewardedAd(null);
            }
            onDestroy();
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();

            if (fullScreenCallback != null) {
                fullScreenCallback.onAdImpression();
            }
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            if (adNetworkHandler != null) {
                adNetworkHandler.onAdClicked();
            }
            if (fullScreenCallback != null) {
                fullScreenCallback.onAdClicked();
            }

        }

        public final void createRewardTracker() {
            rewardInterceptor = AdmobRewardInterceptor.Companion.create(new MediationRewardInterceptorParams<>(new WeakReference<>(adWeakRef.get().getAdMobRewardedAd()),
                    adNetworkHandler.getAdContext().getEventBus(), adNetworkHandler.getAdContext().getCoroutineScope(), adProvider, null));
        }

        // Returns Unit because awaitEvents takes a Kotlin function. Posting dispatchDismissed
        // means the app hears the dismiss later on the main thread, not inside this call.
        private Unit clearAdReferences() {
            MediationUtils.postToMainThread(this::dispatchDismissed);
            if (adWeakRef.get() != null && adWeakRef.get().getAdMobRewardedAd() != null) {
                adWeakRef.get().getAdMobRewardedAd().setFullScreenContentCallback(null);
            }
            if (adWeakRef.get() != null) {
                adWeakRef.get().setRewardedAd(null);
            }
            return Unit.INSTANCE;
        }

        private void dispatchDismissed() {
            if (fullScreenCallback != null) {
                fullScreenCallback.onAdDismissedFullScreenContent();
                // Only reached when an app callback was captured, so onPause is skipped if there
                // was none.
                onPause();
            }
        }

    };

    /**
     * Must run after handleAd captures fullScreenCallback. If it ran first,
     * getFullScreenContentCallback would return contentCallback itself, and forwarded events would
     * come back into contentCallback.
     */
    @Override
    public void prepareAd() {
        if (adWeakRef.get() != null && adWeakRef.get().getAdMobRewardedAd() != null && adNetworkHandler != null) {
            adWeakRef.get().getAdMobRewardedAd().setFullScreenContentCallback(this.contentCallback);
        }
    }

    public RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            if (adLoadCallback != null) {
                adLoadCallback.onAdFailedToLoad(loadAdError);
            }
        }

        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            // A new ad gets a fresh dismiss guard; otherwise a dismiss handled for the previous ad
            // would block this one.
            dismissHandled.set(false);
            clearState();
            // With no wrapper, the app is told directly, and reporting, paid tracking and callback
            // swapping are skipped.
            if (adWeakRef.get() == null) {
                handleLoaded(rewardedAd);
                return;
            }

            adWeakRef.get().setRewardedAd(rewardedAd);

            // Name of the first adapter that answered without error
            String adapterResponse = null;
            ResponseInfo responseInfo = rewardedAd.getResponseInfo();
            List<AdapterResponseInfo> adapterResponses = responseInfo.getAdapterResponses();
            // Example: the responses [adapter with error, "B" without error, "C" without error]
            // give "B". If every entry has an error or an empty class name, the AdMob display name
            // is used below.
            for (AdapterResponseInfo info : adapterResponses) {
                if (info.getAdError() == null && !TextUtils.isEmpty(info.getAdapterClassName())) {
                    adapterResponse = info.getAdapterClassName();
                    break;
                }
            }

            if (adapterResponse == null) {
                adapterResponse = AdSdk.ADMOB.getDisplayName();
            }

            final String finalAdapterResponse = adapterResponse;

            AdTaskExecutor.getInstance().executeBackground(
                    new SafeTask(() -> {
                        rewardedAdReceived(rewardedAd, finalAdapterResponse);
                        MediationUtils.postToMainThread(() -> rewardedAdResultReceived(rewardedAd));
                    })
            );
        }

        private void rewardedAdReceived(RewardedAd loadedAd, String finalAdapterResponse) {
            if (adWeakRef != null && adWeakRef.get() != null) {

                AdInfo2 baseAd3 = buildAdInfo(adWeakRef.get(), null, null);

                AdEventReporter.reportResponseInfo(loadedAd.getResponseInfo(), baseAd3);
                AdEventReporter.reportAd(loadedAd, baseAd3, finalAdapterResponse);

                loadWithRetry(adWeakRef.get().getAdMobRewardedAd(), baseAd3, finalAdapterResponse);
                // adNetworkHandler is replaced from the loader's shared cache only when
                // reportMissingLoader returns false.
                if (!reportMissingLoader(adLoader, AdFormat.REWARDED)) {
                    adNetworkHandler = adLoader.getSharedParamsCache();
                    if (adNetworkHandler != null) {
                        adNetworkHandler.onAdLoaded(adLoader.getOwner());
                    }
                }
            }
        }


        public final void trackPaidEvents(RewardedAd rewardedAd) {
            // Releases any earlier tracker first, so the controller holds at most one. The two
            // lambdas let the tracker read and replace the ad's own paid-event listener.
            releasePaidEventTracker();
            paidEventTracker = new GooglePaidEventListener(
                    rewardedAd::getOnPaidEventListener,
                    (OnPaidEventListener onPaidEventListener) -> {
                        rewardedAd.setOnPaidEventListener(onPaidEventListener);
                        return Unit.INSTANCE;

                    },
                    lifecycleToken,
                    adScheduler,
                    null

            );
        }

        private void rewardedAdResultReceived(RewardedAd rewardedAd) {
            MediationUtils.postToMainThread(() -> handleAd(rewardedAd));
        }

        private void handleAd(RewardedAd rewardedAd) {
            // Order: tell the app, attach paid tracking, capture the app's callback, then install
            // contentCallback.
            handleLoaded(rewardedAd);
            trackPaidEvents(rewardedAd);
            fullScreenCallback = rewardedAd.getFullScreenContentCallback();
            prepareAd();
        }
    };

    public final void handleLoaded(RewardedAd rewardedAd) {
        // onReset runs only when an app listener exists. The ad is stored in the wrapper either
        // way, so in the normal load path it is set a second time.
        if (adLoadCallback != null) {
            adLoadCallback.onAdLoaded(rewardedAd);
            onReset();
        }
        if (adWeakRef.get() != null) {
            adWeakRef.get().setRewardedAd(rewardedAd);
        }
    }

    /**
     * The result depends only on adObject. The inherited adUnitId is updated only when the wrapper
     * holds an ad, so with no ad it keeps its earlier value.
     */
    public AdInfo2 buildAdInfo(AHAdMobRewardedAd adObject, String name, Object loadedValue) {
        RewardedAd wrapper = adObject.getAdMobRewardedAd();
        if (wrapper != null) {
            adUnitId = wrapper.getAdUnitId();
        }
        return new AdInfo2(AdSdk.ADMOB, wrapper, AdFormat.REWARDED, adUnitId);
    }

    /**
     * Any exception from posting is logged and not rethrown; Unit satisfies the Kotlin function
     * type used by the subscription.
     */
    public final Unit onBlockingDisplay(boolean shouldDisplay) {
        try {
            MediationUtils.postToMainThread(this::notifyDismissed);
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
        return Unit.INSTANCE;
    }

    /**
     * Goes through contentCallback, so the dismissHandled guard applies and a real dismiss that
     * arrives afterwards is ignored.
     */
    private void notifyDismissed() {
        this.contentCallback.onAdDismissedFullScreenContent();
    }
}
