/*
 * Base for mediation handlers that hold one publisher ad weakly and delegate load, show, refresh
 * and pause to a per-network handler once a subclass has created one. The constructor builds an
 * event bus on a fresh coroutine scope, subscribes the block callback and records a successful
 * init for the ad format. Subclasses then call initialize, which runs setupListeners before
 * prepareAd. Block events set one of two atomic flags that the query methods read. clearState
 * drops per-load state so a new load can start, while destroy also tears down the bus, scope and
 * state manager and leaves the handler unusable.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.mibefen.sdk.engine.AdBlockReason;
import com.mibefen.sdk.engine.AdResult;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.AdStateResult;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding;
import com.mibefen.sdk.engine.listeners.AHListener;

import kotlinx.coroutines.CoroutineScope;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdHandler3<T> implements AdCoreInterface {

    public final AdFormat adFormat;

    /**
     * Set by onAdBlocked for ordinary reasons and cleared only by clearState.
     */
    public final AtomicBoolean blockedFlag = new AtomicBoolean(false);
    public final AtomicBoolean notVerifiedFlag = new AtomicBoolean(false);

    public AdVerificationHandler adStateManager = new AdVerificationHandler();
    public AHListener ahListener;
    public WeakReference<T> adWeakRef;
    public InAppBidding inAppBidding;

    public CoroutineScope lifecycleToken;
    public EventBus adScheduler;

    public String adUnitId;
    public AdHandler2 adNetworkHandler;

    /**
     * Kept so destroy can unsubscribe exactly the entries subscribed here.
     */
    public final List<EventBusParams<?>> blockCallbacks;

    public MediationRewardInterceptor<?, ?> rewardInterceptor;

    public CachedAdHolder adLoader;

    public AdHandler3(MediationParams mediationParams) {
        this.ahListener = mediationParams.getPublisherEvents();
        // Unchecked cast to T; the reference is weak, so get may return null once the ad is
        // collected.
        this.adWeakRef = new WeakReference<>((T) mediationParams.getAdObject());
        this.adFormat = mediationParams.getAdFormat();
        this.lifecycleToken = ScopeProvider.INSTANCE.newScope();
        this.adScheduler = new EventBus(lifecycleToken);
        this.blockCallbacks = new ArrayList<>();
        this.inAppBidding = mediationParams.getInAppBidding();
        if (adFormat != null) {
            AdFormatCache.INSTANCE.getMainAdCache().put(adFormat, AdIntegrationState.SUCCESS_INIT);
        }
        registerBlockCallback();
    }

    public void registerBlockCallback() {
        blockCallbacks.add(new EventBusParams(
                AdEvent.ON_AD_BLOCKED,
                reasons -> onAdBlocked((AdBlockReason[]) reasons)
        ));
        adScheduler.subscribeAll(blockCallbacks);
    }

    public void initialize() {
        setupListeners();
        prepareAd();
    }

    public abstract void setupListeners();

    public abstract void prepareAd();

    public abstract Object getListener();

    public VoidResult onAdBlocked(AdBlockReason[] blockReasons) {
        // App-experience reasons set only the not-verified flag and all other reasons set only the
        // blocked flag; neither flag is cleared here.
        if (BlockReasonChecker.isAppExperience(blockReasons)) {
            notVerifiedFlag.set(true);
        } else {
            blockedFlag.set(true);
        }
        return VoidResult.INSTANCE;
    }

    public boolean isBlocked() {
        return blockedFlag.get();
    }

    public boolean isNotVerified() {
        return notVerifiedFlag.get();
    }

    public boolean isBlockedOrNotVerified() {
        return isBlocked() || isNotVerified();
    }

    @Override
    public AdResult getAdResult() {
        // Before a network handler exists, or after clearState drops it, the result is UNKNOWN.
        if (adNetworkHandler != null) {
            return adNetworkHandler.getAdResult();
        } else {
            return new AdResult(AdStateResult.UNKNOWN);
        }
    }

    @Override
    public AdResult getUnknownResult() {
        return new AdResult(AdStateResult.UNKNOWN);
    }

    @Override
    public void onAdLoaded(Object ad) {

    }

    @Override
    public void show() {
        if (adNetworkHandler != null) {
            adNetworkHandler.show();
        }
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public void refresh() {
        prepareAd();
        if (adNetworkHandler != null) {
            adNetworkHandler.refresh();
        }
    }

    @Override
    public void pause() {
        if (adNetworkHandler != null) {
            adNetworkHandler.pause();
        }
    }

    @Override
    public void destroy() {
        // clearState runs first because it still uses the network handler, state manager and
        // loader before the references below are nulled.
        clearState();
        ahListener = null;
        if (adWeakRef != null) {
            adWeakRef.clear();
        }
        inAppBidding = null;
        if (adScheduler != null) {
            adScheduler.unsubscribeAll(blockCallbacks);
            adScheduler.resetAll();
        }
        adScheduler = null;
        // Cancelling the scope ends work the event bus started on it.
        ScopeProvider.INSTANCE.cancelScope(lifecycleToken);
        lifecycleToken = null;
        if (adStateManager != null) {
            adStateManager.destroy();
        }
        adStateManager = null;
    }

    /**
     * Unlike destroy, this destroys the state manager but keeps its reference, along with the bus
     * and scope, so the handler can take a new ad.
     */
    public void clearState() {
        blockedFlag.set(false);
        notVerifiedFlag.set(false);
        if (adNetworkHandler != null) {
            adNetworkHandler.destroy();
            adNetworkHandler = null;
        }
        if (adStateManager != null) {
            adStateManager.destroy();
        }
        releaseLoader();
        if (rewardInterceptor != null) {
            rewardInterceptor.clearState();
            rewardInterceptor = null;
        }

    }

    public final void releaseLoader() {
        if (adLoader != null) {
            adLoader.reset();
            adLoader = null;
        }
    }

    @Override
    public Object getListenerObject() {
        return getListener();
    }

    public boolean isTrackerActive() {
        if (rewardInterceptor != null) {
            // With no interceptor the check is false, so notifyIfAllowed can proceed.
            return rewardInterceptor.isDestroyed();
        }
        return false;
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    public void onReset() {

    }

    @Override
    public String toString() {
        return "MH{" +
                "adFormat=" + adFormat +
                ", ANH=" + adNetworkHandler +
                '}';
    }

    public AdNetworkParams createRequest(Object ad, AdInfo2 adInfo, String sessionTag) {
        AdNetworkParams adParams = new AdNetworkParams(adStateManager, adInfo, ad, adScheduler, ahListener, inAppBidding);
        adParams.setSessionTag(sessionTag);
        return adParams;
    }

    public boolean reportMissingLoader(CachedAdHolder loader, AdFormat validAdFormat) {
        if (loader == null) {
            // With no loader, the ad is reported as not verified for AD_NETWORK_NOT_SUPPORTED, and
            // true tells the caller to stop.
            adStateManager.reportNotVerified(adWeakRef.get(), validAdFormat, AdSdk.NONE, adUnitId, DirectMediationAdNotVerifyReason.AD_NETWORK_NOT_SUPPORTED, ahListener);
            return true;
        }
        return false;
    }

    public final void startTrackerIfApInstance(Object object) {
        if (rewardInterceptor != null) {
            rewardInterceptor.release();
        }
    }

    public void loadWithRetry(Object forPropsExtract, AdInfo2 adInfo, String adNetworkName) {
        ScarBiddingRedirectData renderer = null;
        // At most five adapters are made. Each pass releases the last loader and passes the
        // previous renderer on. The loop stops when no renderer comes back or its freshness update
        // fails; otherwise the SDK resets to NONE and the renderer's adapter name is used next. If
        // renderers one and two update and the third is null, three adapters are made and the
        // third stays in adLoader.
        for (int attempt = 1; attempt <= 5; attempt++) {
            releaseLoader();             // reset loader before new request
            AdNetworkParams req = createRequest(forPropsExtract, adInfo, adNetworkName);
            req.setRenderer(renderer);
            adLoader = AdNetworkHandlerFactory.INSTANCE.createAdapter(req);
            renderer = AdResultExtractor.extractNativeResult(adLoader);
            if (renderer == null || !renderer.updateFreshness()) {
                break;
            }
            adInfo.setSelectedSdk(AdSdk.NONE);
            adNetworkName = renderer.getAdapterName();
        }
    }

    public boolean notifyIfAllowed(Object forPropsExtract) {
        // The argument is not read; true means the handler was not blocked, the interceptor check
        // was false, and the interceptor, if any, was released.
        if (!isBlocked() && !isTrackerActive()) {
            startTrackerIfApInstance(forPropsExtract);
            return true;
        }
        return false;
    }
}
