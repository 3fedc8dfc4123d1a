/*
 * Wraps a Google Ad Manager banner view: the view's own AdListener is captured and replaced by an
 * internal listener that forwards events to it. When an ad loads, the adapter builds ad info with
 * the banner size, runs reporting and network-handler setup through AdTaskExecutor, and only then
 * tells the captured listener, on the main thread. Open and close handling is also posted to the
 * main thread. A paid-event handler is created once and switched on after load, and destroy
 * releases it and puts the original listener back on the view.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import kotlin.Unit;

public class GamBannerAdapter extends AdHandler3<AdManagerAdView> {

    /**
     * The app's listener, read from the view in setupListeners; each internal callback forwards to
     * it only when it isn't null.
     */
    public AdListener adListener = null;
    /**
     * Created lazily by initPaidEventHandler and released in destroy.
     */
    public GooglePaidEventListener paidEventHandler = null;

    public GamBannerAdapter(MediationParams allData) {
        super(allData);
        initialize();

    }

    public final AdListener internalListener = new AdListener() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            MediationUtils.postToMainThread(this::handleClosed);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            if (adListener != null) {
                adListener.onAdFailedToLoad(loadAdError);
            }
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            if (adListener != null) {
                adListener.onAdImpression();
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // Load state is cleared before onAdLoaded starts a new round of info gathering.
            clearState();
            GamBannerAdapter.this.onAdLoaded(null);
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            MediationUtils.postToMainThread(this::handleOpened);
        }

        private void handleClosed() {
            // State is cleared and the current network handler stopped before the app hears about
            // the close.
            clearState();
            if (adNetworkHandler != null) {
                adNetworkHandler.onStop();
            }
            if (adListener != null) {
                adListener.onAdClosed();
                onPause();
            }
        }

        private void handleOpened() {
            if (adNetworkHandler != null) {
                adNetworkHandler.attach(adWeakRef.get());
            }
            if (adListener != null) {
                adListener.onAdOpened();
                onDestroy();
            }
        }
    };

    @Override
    public void setupListeners() {
        // Has to run before prepareAd replaces the listener; otherwise the internal listener would
        // be captured here and forward to itself.
        adListener = adWeakRef.get().getAdListener();
    }

    @Override
    public void prepareAd() {
        if (adWeakRef != null && adWeakRef.get() != null) {
            adWeakRef.get().setAdListener(internalListener);
        }
    }

    private void notifyAdLoaded() {
        if (adListener != null) {
            adListener.onAdLoaded();
            onReset();
        }
    }

    public final void initPaidEventHandler() {
        // Returns early when a handler already exists, so repeated loads reuse one handler.
        if (paidEventHandler != null) return;

        paidEventHandler = new GooglePaidEventListener(
                this::getPaidEventListener,
                this::bindPaidEventListener,
                lifecycleToken,
                adScheduler,
                new AdNetworkAndRevenueSyncer(lifecycleToken, adScheduler)
        );
    }

    private OnPaidEventListener getPaidEventListener() {
        return adWeakRef.get().getOnPaidEventListener();
    }

    /**
     * Returns Unit.INSTANCE, Kotlin's no-value result, so this method can serve as the setter
     * callback.
     */
    private Unit bindPaidEventListener(OnPaidEventListener listener) {
        adWeakRef.get().setOnPaidEventListener(listener);
        return Unit.INSTANCE;
    }

    @Override
    public Object getListener() {
        return internalListener;
    }

    // Background work is done; hand the load notification back to the main thread
    private void notifyAdLoadedUi(Object result) {
        MediationUtils.postToMainThread(this::notifyAdLoaded);
    }

    private void onAdInfoReady(AdInfo2 adInfo, String adapter) {
        if (adWeakRef != null && adWeakRef.get() != null) {
            AdEventReporter.reportResponseInfo(adWeakRef.get().getResponseInfo(), adInfo);
            AdEventReporter.reportAd(adWeakRef.get(), adInfo, adapter);
            loadWithRetry(adWeakRef.get(), adInfo, adapter);
            // When reportMissingLoader returns true, the handler setup below is skipped; the
            // reporting and loadWithRetry above have already run.
            if (reportMissingLoader(adLoader, AdFormat.BANNER)) return;

            adNetworkHandler = adLoader.getSharedParamsCache();
            if (adNetworkHandler != null) {
                adNetworkHandler.onAdLoaded(adLoader.getOwner());
                if (paidEventHandler != null) {
                    paidEventHandler.setActive(true);
                }
            }
        }
    }

    @Override
    public void onAdLoaded(Object ad) {
        if (adStateManager != null) {
            adStateManager.reset();
        }

        // If the view has been collected, the app is told at once, and no ad info or paid-event
        // handling is set up.
        if (adWeakRef.get() == null) {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            return;
        }

        initPaidEventHandler();

        // Example: a mediated response gives the adapter class name from its response info; with
        // no response info the name falls back to GAM's display name.
        String adapter = (adWeakRef.get().getResponseInfo() != null)
                ? adWeakRef.get().getResponseInfo().getMediationAdapterClassName()
                : AdSdk.GAM.getDisplayName();

        AdInfo2 adInfo = createAdInfo(adWeakRef.get(), null, null);
        if (adWeakRef.get().getAdSize() != null) {
            adInfo.setAdSize(new BannerSize(
                    AdFormat.BANNER,
                    adWeakRef.get().getAdSize().getWidth(),
                    adWeakRef.get().getAdSize().getHeight()
            ));
        }

        // onAdInfoReady runs as a task wrapped in SafeTask; the callback then posts notifyAdLoaded
        // to the main thread, so the app's onAdLoaded arrives after reporting.
        AdTaskExecutor.getInstance().executeWithCallback(
                new SafeTask(() -> onAdInfoReady(adInfo, adapter)),
                this::notifyAdLoadedUi
        );
    }

    public AdInfo2 createAdInfo(AdManagerAdView ad, String a, Object b) {
        // Also stores the view's ad unit id in the adUnitId field as a side effect.
        adUnitId = ad.getAdUnitId();
        return new AdInfo2(AdSdk.GAM, ad, AdFormat.BANNER, adUnitId);
    }

    @Override
    public void destroy() {
        if (paidEventHandler != null) {
            paidEventHandler.release();
            paidEventHandler = null;
        }
        if (adWeakRef != null && adWeakRef.get() != null) {
            // Puts the app's original listener back on the view before the base class tears down.
            adWeakRef.get().setAdListener(adListener);
        }
        super.destroy();
    }
}
