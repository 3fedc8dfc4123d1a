/*
 * Routes a Google Mobile Ads AdView's events through this adapter, so loads are reported and the
 * shared handler is told of opens and closes before the app's own AdListener hears of them.
 * setupListeners saves the view's listener, prepareAd swaps in internalAdListener, and destroy
 * restores the saved one. A load builds an AdInfo2 and reports it in a SafeTask on AdTaskExecutor.
 * From that task's callback, onAdLoaded is forwarded to the app on the main thread. Paid events
 * pass through one GooglePaidEventListener per adapter, created on the first load.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import kotlin.Unit;

public class AdMobBannerAdapter extends AdHandler3<AdView> {


    /**
     * Null until the first onAdLoaded with a live AdView; destroy releases and nulls it, so the
     * next load builds a new one.
     */
    public GooglePaidEventListener paidEventWrapper = null;
    /**
     * Listener the app had set on the AdView; each internalAdListener callback forwards to it only
     * when it is non-null.
     */
    public AdListener externalAdListener = null;

    public AdMobBannerAdapter(MediationParams mediationParams) {
        super(mediationParams);
        // Runs after super returns, when field initializers such as internalAdListener have been
        // assigned; before that point they are still null.
        initialize();
    }

    @Override
    public void setupListeners() {
        // Must run before prepareAd: afterwards getAdListener would return internalAdListener,
        // which would then forward each callback to itself.
        externalAdListener = adWeakRef.get().getAdListener();
    }

    @Override
    public void prepareAd() {
        if (adWeakRef != null && adWeakRef.get() != null)
            adWeakRef.get().setAdListener(internalAdListener);
    }

    @Override
    public void destroy() {
        if (paidEventWrapper != null) {
            paidEventWrapper.release();
            paidEventWrapper = null;
        }
        if (adWeakRef != null && adWeakRef.get() != null) {
            // Hands the view back to the app's listener so later events no longer pass through
            // this adapter.
            adWeakRef.get().setAdListener(externalAdListener);
        }
        super.destroy();
    }

    @Override
    public void onAdLoaded(Object data) {
        if (adStateManager != null) {
            adStateManager.reset();
        }

        // With the AdView collected, the app still hears of the load, directly on the calling
        // thread, but nothing is reported.
        if (adWeakRef.get() == null) {
            if (externalAdListener != null) {
                externalAdListener.onAdLoaded();
            }
            return;
        }

        initPaidEventWrapper();

        // Uses the mediation adapter class from the response info, or the SDK's display name when
        // there is no response info.
        String adapterClassName = adWeakRef.get().getResponseInfo() != null
                ? adWeakRef.get().getResponseInfo().getMediationAdapterClassName()
                : AdSdk.ADMOB.getDisplayName();

        final AdInfo2 adInfo = createAdData(adWeakRef.get(), null, null);
        if (adWeakRef.get().getAdSize() != null) {
            adInfo.setAdSize(new BannerSize(AdFormat.BANNER, adWeakRef.get().getAdSize().getWidth(), adWeakRef.get().getAdSize().getHeight()));
        }

        // The app's onAdLoaded is sent from postAdLoaded, this task's callback, not from here.
        AdTaskExecutor.getInstance().executeWithCallback(
                new SafeTask(() -> reportAdData(adInfo, adapterClassName)),
                resultObj -> postAdLoaded(resultObj)
        );
    }

    private void reportAdData(AdInfo2 adInfo, String adapterClassName) {
        // Checked again because the task may run later, when the AdView may be gone.
        if (adWeakRef == null || adWeakRef.get() == null) return;

        AdEventReporter.reportResponseInfo(adWeakRef.get().getResponseInfo(), adInfo);
        AdEventReporter.reportAd(adWeakRef.get(), adInfo, adapterClassName);

        loadWithRetry(adWeakRef.get(), adInfo, adapterClassName);

        // The shared handler is read and notified only when reportMissingLoader returns false, and
        // the paid-event wrapper is set active only after a handler was notified.
        if (!reportMissingLoader(adLoader, AdFormat.BANNER)) {
            adNetworkHandler = adLoader.getSharedParamsCache();
            if (adNetworkHandler != null) {
                adNetworkHandler.onAdLoaded(adLoader.getOwner());
                if (paidEventWrapper != null) {
                    paidEventWrapper.setActive(true);
                }
            }
        }
    }

    // Wraps the AdView's paid event listener, created once per adapter
    public final void initPaidEventWrapper() {
        if (paidEventWrapper != null) return;
        AdMobBannerAdapter adapter = this;
        // The wrapper reads and replaces the AdView's OnPaidEventListener through these two
        // lambdas; it and the syncer share this adapter's lifecycleToken and adScheduler.
        paidEventWrapper = new GooglePaidEventListener(
                () -> adapter.getPaidEventListener(),
                (ll) -> adapter.setPaidEventListener((OnPaidEventListener) ll),
                adapter.lifecycleToken,
                adapter.adScheduler,
                new AdNetworkAndRevenueSyncer(adapter.lifecycleToken, adapter.adScheduler)
        );
    }

    private OnPaidEventListener getPaidEventListener() {
        return adWeakRef.get().getOnPaidEventListener();
    }

    /**
     * Returns Unit.INSTANCE so the setter can serve where a Kotlin function returning Unit is
     * expected.
     */
    private Unit setPaidEventListener(OnPaidEventListener listener) {
        adWeakRef.get().setOnPaidEventListener(listener);
        return Unit.INSTANCE;
    }

    public AdInfo2 createAdData(AdView adView, String nativeData, Object nativeAd) {
        // Also stores the view's ad unit id in the adUnitId field as a side effect.
        String adUnitId = this.adUnitId = adView.getAdUnitId();
        return new AdInfo2(AdSdk.ADMOB, adView, AdFormat.BANNER, adUnitId);
    }

    private void postAdLoaded(Object resultObj) {
        MediationUtils.postToMainThread(() -> notifyAdLoaded());
    }

    private void notifyAdLoaded() {
        if (externalAdListener != null) {
            externalAdListener.onAdLoaded();
            onReset();
        }
    }


    public final AdListener internalAdListener = new AdListener() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            if (externalAdListener != null) {
                externalAdListener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            MediationUtils.postToMainThread(this::handleAdClosed);
        }

        // Order: handler onStop, clearState, then the app's onAdClosed followed by onPause, which
        // runs only when an app listener exists.
        private void handleAdClosed() {
            if (adNetworkHandler != null) {
                adNetworkHandler.onStop();
            }
            clearState();
            if (externalAdListener != null) {
                externalAdListener.onAdClosed();
                onPause();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            super.onAdFailedToLoad(adError);
            if (externalAdListener != null)
                externalAdListener.onAdFailedToLoad(adError);
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            if (externalAdListener != null)
                externalAdListener.onAdImpression();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // State is cleared before the load is processed. onAdLoaded then also resets
            // adStateManager.
            clearState();
            // Passes null data; onAdLoaded reads everything it needs from the AdView itself.
            AdMobBannerAdapter.this.onAdLoaded(null);
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            if (adNetworkHandler != null) {
                adNetworkHandler.attach(null);
            }
            if (externalAdListener != null) {
                externalAdListener.onAdOpened();
                // onDestroy follows the app's onAdOpened, and runs only when an app listener
                // exists.
                onDestroy();
            }
        }
    };

    @Override
    public Object getListener() {
        // Returns null; the view's callbacks reach this adapter through internalAdListener,
        // installed by prepareAd.
        return null;
    }
}
