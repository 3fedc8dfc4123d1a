/*
 * Stands between the Facebook ads banner and the app's own listener: each callback of the wrapping
 * listener is passed on to the supplied listener, when there is one. A load of the ad held in
 * adWeakRef also clears state and builds a cached holder through the handler factory. The holder's
 * handler is then told of the load before the app hears of it. getListener hands out the wrapping
 * listener.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

public class FacebookBannerAdapter extends AdHandler3<AdView> {

    public final AdListener externalListener;

    public FacebookBannerAdapter(MediationParams params) {
        super(params);

        // May be null when the params hold no listener, which each callback checks before
        // forwarding.
        externalListener = (AdListener) params.getAdListener();
        initialize();
    }

    @Override
    public void prepareAd() {

    }

    @Override
    public void setupListeners() {

    }

    @Override
    public Object getListener() {
        return listener;
    }

    /**
     * The initializer runs right after super(params) returns, before externalListener is assigned;
     * callbacks read externalListener only when they fire, so they see the assigned value.
     */
    public final AdListener listener = new AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            if (externalListener != null) {
                externalListener.onError(ad, adError);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // A load for any other ad, or after the weak reference has been cleared, is dropped,
            // and the app's onAdLoaded is not called either.
            if (ad != null && ad.equals(adWeakRef.get())) {
                clearState();
                CachedAdHolder adViewCachedAdHolder = AdNetworkHandlerFactory.INSTANCE.createAdapter(
                        createRequest(
                                adWeakRef.get(),
                                buildAdInfo((AdView) adWeakRef.get(), null, null),
                                "FacebookBanner"
                        )
                );
                // Without a loader the load is reported as not verified; the external onAdLoaded
                // is forwarded either way.
                if (!reportMissingLoader(adViewCachedAdHolder, AdFormat.BANNER)) {
                    adNetworkHandler = adViewCachedAdHolder.getSharedParamsCache();
                    if (adNetworkHandler != null) {
                        adNetworkHandler.onAdLoaded(adViewCachedAdHolder.getOwner());
                    }
                }

                if (externalListener != null) {
                    externalListener.onAdLoaded(ad);
                }
            }

        }

        @Override
        public void onAdClicked(Ad ad) {
            if (externalListener != null) {
                externalListener.onAdClicked(ad);
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            if (externalListener != null) {
                externalListener.onLoggingImpression(ad);
            }
        }

    };

    /**
     * The view must not be null, since its placement id is read to describe the banner.
     */
    public AdInfo2 buildAdInfo(AdView view, String key, Object value) {
        return new AdInfo2(
                AdSdk.FACEBOOK,
                view,
                AdFormat.BANNER,
                view.getPlacementId()
        );
    }


}
