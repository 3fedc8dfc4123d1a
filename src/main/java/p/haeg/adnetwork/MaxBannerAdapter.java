/*
 * Wraps an AppLovin MAX banner view so its ad and revenue events pass through this adapter before
 * reaching the app. The app's MaxAdViewAdListener comes from the mediation params or, failing
 * that, is read off the view through MaxBidHelper; prepareAd installs adViewListener only if one
 * was found. On load, adViewListener hooks revenue into the view's MaxAdViewImpl by reflection,
 * fills an AdInfo2 on AdTaskExecutor, then forwards onAdLoaded on the main thread. destroy
 * restores both original listeners.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import java.util.concurrent.atomic.AtomicBoolean;

public class MaxBannerAdapter extends AdHandler3<MaxAdView> {

    public MaxAdRevenueListener revenueListener;
    public MaxAdViewAdListener externalListener;
    /**
     * Set before the class check and the reflection, so a skipped or failed hook is never retried.
     */
    public final AtomicBoolean revenueHooked = new AtomicBoolean(false);

    public MaxBannerAdapter(MediationParams mediationParams) {
        super(mediationParams);
        // Only a MaxAdViewAdListener is kept; otherwise setupListeners tries to read one off the
        // view.
        if (mediationParams.getAdListener() instanceof MaxAdViewAdListener)
            this.externalListener = (MaxAdViewAdListener) mediationParams.getAdListener();
        initialize();
    }

    @Override
    public void setupListeners() {
        // Failures are swallowed; with no listener found, prepareAd leaves the view's own listener
        // in place and this adapter sees no ad events.
        try {
            if (externalListener == null) {
                Object listener = MaxBidHelper.INSTANCE.getAdViewListener(adWeakRef.get());
                if (listener instanceof MaxAdViewAdListener)
                    externalListener = (MaxAdViewAdListener) listener;
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void prepareAd() {
        if (externalListener != null)
            adWeakRef.get().setListener(adViewListener);
    }

    // Replaces the revenue listener held by the internal MaxAdViewImpl, once per adapter
    public final void hookRevenueListener() {
        if (revenueHooked.get()) return;
        if (adWeakRef == null || adWeakRef.get() == null) return;
        revenueHooked.set(true);

        if (!MediationUtils.isClassAvailableCached("com.applovin.impl.mediation.ads.MaxAdViewImpl")) return;

        // Takes the view's first field of type MaxAdViewImpl.
        MaxAdViewImpl impl = ReflectionHelper.getFieldByType(MaxAdViewImpl.class, adWeakRef.get(), 0);
        if (impl != null) {
            // Saves the listener the impl already holds, so internalRevenueListener can forward to
            // it and destroy can restore it.
            revenueListener = ReflectionUtils.findFieldInSuperclasses(impl, "revenueListener", 1, MaxAdRevenueListener.class);
            adWeakRef.get().setRevenueListener(internalRevenueListener);
            // Installed on both the view and its impl.
            impl.setRevenueListener(internalRevenueListener);
        }
    }

    @Override
    public Object getListener() {
        // Returns the wrapping listener that prepareAd installs.
        return adViewListener;
    }

    private void fillAdData(AdInfo2 adInfo, MaxAd maxAd) {
        if (adWeakRef == null || adWeakRef.get() == null) return;
        adInfo.setCid(maxAd.getCreativeId());
        adInfo.setMediationUnitId(maxAd.getAdUnitId());

        adInfo.setExtraObject(MaxBidHelper.INSTANCE.getCredentials(maxAd));
        adInfo.setJson(MaxBidHelper.INSTANCE.toRevenueJson(maxAd));

        // Without inAppBidding, the class is resolved from the MaxAd. With it, the bundle's
        // "adapter_class" is used, falling back to the MaxAd when that string is null; with no
        // bundle at all, the empty string is used.
        String adapterClass;
        if (inAppBidding == null) {
            adapterClass = MaxBidHelper.INSTANCE.resolveAdapterClassName(maxAd);
        } else {
            String fromBundle = adInfo.getBundle() != null ? adInfo.getBundle().getString("adapter_class") : "";
            adapterClass = fromBundle == null ? MaxBidHelper.INSTANCE.resolveAdapterClassName(maxAd) : fromBundle;
        }

        loadWithRetry(maxAd, adInfo, adapterClass);
        if (!reportMissingLoader(adLoader, AdFormat.BANNER)) {
            adNetworkHandler = adLoader.getSharedParamsCache();
            if (adNetworkHandler != null)
                adNetworkHandler.onAdLoaded(adLoader.getOwner());
        }
    }

    /**
     * Posts to the main thread; extraInfo plays no part.
     */
    private void onAdDataReady(MaxAd maxAd, Object extraInfo) {
        MediationUtils.postToMainThread(() -> notifyAdLoaded(maxAd));
    }

    private void notifyAdLoaded(MaxAd maxAd) {
        if (externalListener != null) {
            externalListener.onAdLoaded(maxAd);
            onReset();
        }
    }

    public AdInfo2 createAdData(MaxAdView nativeAd, String templateViewId, Object adListener) {
        String adUnitId = this.adUnitId = nativeAd.getAdUnitId();
        return new AdInfo2(AdSdk.MAX, nativeAd, AdFormat.BANNER, adUnitId);
    }


    @Override
    public void destroy() {
        if (adWeakRef != null && adWeakRef.get() != null) {
            adWeakRef.get().setListener(externalListener);
            // Puts back the app's ad listener and the revenue listener saved during hooking.
            adWeakRef.get().setRevenueListener(revenueListener);
        }
        super.destroy();
    }

    public final MaxAdViewAdListener adViewListener = new MaxAdViewAdListener() {

        @Override
        public void onAdClicked(MaxAd ad) {
            if (externalListener != null)
                externalListener.onAdClicked(ad);
        }

        @Override
        public void onAdCollapsed(MaxAd ad) {
            if (externalListener != null)
                externalListener.onAdCollapsed(ad);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            if (externalListener != null)
                externalListener.onAdDisplayFailed(ad, error);
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            // The handler receives the MaxAd before the app hears of the display; onDestroy
            // follows only when an app listener exists.
            if (adNetworkHandler != null)
                adNetworkHandler.attach(ad);
            if (externalListener != null) {
                externalListener.onAdDisplayed(ad);
                onDestroy();
            }
        }

        @Override
        public void onAdExpanded(MaxAd ad) {
            if (externalListener != null)
                externalListener.onAdExpanded(ad);
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            if (externalListener != null) {
                externalListener.onAdHidden(ad);
                // onPause runs only when an app listener exists.
                onPause();
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            if (externalListener != null)
                externalListener.onAdLoadFailed(adUnitId, error);
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            // State is cleared before the view check, so it is cleared even when the view is gone;
            // in that case the app never receives onAdLoaded.
            clearState();

            if (adWeakRef == null || adWeakRef.get() == null) return;

            // revenueHooked limits hooking to the first load that finds a live view.
            hookRevenueListener();

            AdInfo2 adInfo = createAdData(adWeakRef.get(), null, null);

            // Size comes from the MaxAd, not the view; without one, adInfo keeps no banner size.
            if (ad.getSize() != null) {
                adInfo.setAdSize(new BannerSize(AdFormat.BANNER, ad.getSize().getWidth(), ad.getSize().getHeight()));
            }

            // fillAdData runs as a SafeTask; onAdDataReady, its callback, forwards the load on the
            // main thread.
            AdTaskExecutor.getInstance().executeWithCallback(
                    new SafeTask(() -> fillAdData(adInfo, ad)),
                    taskResult -> onAdDataReady(ad, taskResult)
            );
        }
    };

    /**
     * Publishes the revenue JSON as ON_REVENUE_EXTRACTED, then passes the event to the saved
     * listener when one exists.
     */
    public final MaxAdRevenueListener internalRevenueListener = ad -> {
        adScheduler.publish(AdEvent.ON_REVENUE_EXTRACTED, MaxBidHelper.INSTANCE.toRevenueJson(ad));
        if (revenueListener != null)
            revenueListener.onAdRevenuePaid(ad);
    };
}
