/*
 * Adapts an AdColony interstitial to the handler chain. adColonyListener receives the AdColony
 * callbacks, does the adapter's own work and then forwards the same call to delegateListener,
 * which is the app's listener taken from MediationParams. When the ad opens, the adapter clears
 * state and builds a fresh AdColonyInterstitialAdapter2 from its session, weak ad reference,
 * scheduler, listener and bidding fields. It stores that handler as adNetworkHandler and attaches
 * the ad to it. Later clicks and closes go to whatever handler that field holds, and the static
 * accessors let the anonymous listener reach these inherited fields.
 */
package p.haeg.adnetwork;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding;
import com.mibefen.sdk.engine.listeners.AHListener;
import com.mibefen.sdk.engine.mediators.adcolony.interstitial.AdColonyInterstitialWrapper;

import java.lang.ref.WeakReference;

public class AdColonyInterstitialAdapter extends AdHandler3<AdColonyInterstitialWrapper> {

    /**
     * The app's listener from MediationParams, cast to AdColonyInterstitialListener. The cast
     * throws ClassCastException if the params hold another listener type. A null value is allowed,
     * which is why every forwarding call checks it first.
     */
    public final AdColonyInterstitialListener delegateListener;

    public AdColonyInterstitialAdapter(MediationParams mediationParams) {
        super(mediationParams);
        this.delegateListener = (AdColonyInterstitialListener) mediationParams.getAdListener();
        // Runs after both delegateListener and the adColonyListener initializer have been
        // assigned, because Java runs field initializers after super() and before the rest of the
        // constructor body.
        initialize();
    }

    /**
     * getListener hands this listener to AdColony. Each override ends by forwarding to
     * delegateListener when it is set, so the app sees an event only after the adapter has handled
     * it.
     */
    public final AdColonyInterstitialListener adColonyListener = new AdColonyInterstitialListener() {

        @Override
        public void onAudioStarted(AdColonyInterstitial ad) {
            super.onAudioStarted(ad);
            if (delegateListener != null) {
                delegateListener.onAudioStarted(ad);
            }
        }

        @Override
        public void onAudioStopped(AdColonyInterstitial ad) {
            super.onAudioStopped(ad);
            if (delegateListener != null) {
                delegateListener.onAudioStopped(ad);
            }
        }

        @Override
        public void onClicked(AdColonyInterstitial ad) {
            super.onClicked(ad);
            // All handler accessors return the same adNetworkHandler field, so this checks only that a
            // handler is set.
            if (getClickCallback(AdColonyInterstitialAdapter.this) != null) {
                getDisplayCallback(AdColonyInterstitialAdapter.this).onAdClicked();
            }
            if (delegateListener != null) {
                delegateListener.onClicked(ad);
            }
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            super.onClosed(ad);
            // Checks the shared adNetworkHandler field, then calls close before stop on that handler.
            if (getExpireCallback(AdColonyInterstitialAdapter.this) != null) {
                getCloseCallback(AdColonyInterstitialAdapter.this).onAdClosed();
                getStopCallback(AdColonyInterstitialAdapter.this).onStop();
            }
            if (delegateListener != null) {
                delegateListener.onClosed(ad);
            }
        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            super.onExpiring(ad);
            if (delegateListener != null) {
                delegateListener.onExpiring(ad);
            }
        }

        @Override
        public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
            super.onIAPEvent(ad, product_id, engagement_type);
            if (delegateListener != null) {
                delegateListener.onIAPEvent(ad, product_id, engagement_type);
            }
        }

        @Override
        public void onLeftApplication(AdColonyInterstitial ad) {
            super.onLeftApplication(ad);
            if (delegateListener != null) {
                delegateListener.onLeftApplication(ad);
            }
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            // Order matters: clear state, replace the handler, attach the ad, then forward.
            // Attaching before setCallback would reach the previous handler instead.
            super.onOpened(ad);
            startPresentation(AdColonyInterstitialAdapter.this);
            // The new handler wraps the current session, ad info built from the weakly held
            // wrapper, this AdColony ad, the scheduler, the listener and the bidding. get() on the
            // weak reference returns null once the wrapper has been collected, and createAdInfo
            // then receives null.
            setCallback(AdColonyInterstitialAdapter.this, new AdColonyInterstitialAdapter2(
                    new AdNetworkParams(
                            getAdSession(AdColonyInterstitialAdapter.this),
                            createAdInfo((AdColonyInterstitialWrapper) getAdRef(AdColonyInterstitialAdapter.this).get(), null, null),
                            ad,
                            getRequestInfo(AdColonyInterstitialAdapter.this),
                            getListener(AdColonyInterstitialAdapter.this),
                            getBidding(AdColonyInterstitialAdapter.this)
                    )
            ));
            // setCallback has just replaced adNetworkHandler, so attach goes to the newly created
            // handler.
            getAudioCallback(AdColonyInterstitialAdapter.this).attach(ad);
            if (delegateListener != null) {
                delegateListener.onOpened(ad);
            }
        }

        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            // Unlike the other callbacks, this one calls no base listener method and only forwards
            // to delegateListener.
            if (delegateListener != null) {
                delegateListener.onRequestFilled(ad);
            }
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            super.onRequestNotFilled(zone);
            if (delegateListener != null) {
                delegateListener.onRequestNotFilled(zone);
            }
        }
    };

    /**
     * Lets the anonymous listener reach clearState. It runs before the replacement handler is
     * created in onOpened.
     */
    public static void startPresentation(AdColonyInterstitialAdapter adapter) {
        adapter.clearState();
    }

    /**
     * This getter and the Stop, Click, Display, Audio and Expire getters all return the same
     * adNetworkHandler field. Their names only mark where they are called from.
     */
    public static AdHandler2 getCloseCallback(AdColonyInterstitialAdapter adapter) {
        return adapter.adNetworkHandler;
    }

    public static AdHandler2 getStopCallback(AdColonyInterstitialAdapter adapter) {
        return adapter.adNetworkHandler;
    }

    public static AdHandler2 getClickCallback(AdColonyInterstitialAdapter adapter) {
        return adapter.adNetworkHandler;
    }

    public static AdHandler2 getDisplayCallback(AdColonyInterstitialAdapter adapter) {
        return adapter.adNetworkHandler;
    }

    /**
     * getAdSession returns adStateManager and getRequestInfo returns adScheduler. These names
     * differ from the fields they read, so go by the field when tracing.
     */
    public static AdVerificationHandler getAdSession(AdColonyInterstitialAdapter adapter) {
        return adapter.adStateManager;
    }

    public static WeakReference getAdRef(AdColonyInterstitialAdapter adapter) {
        return adapter.adWeakRef;
    }

    public static EventBus getRequestInfo(AdColonyInterstitialAdapter adapter) {
        return adapter.adScheduler;
    }

    public static AHListener getListener(AdColonyInterstitialAdapter adapter) {
        return adapter.ahListener;
    }

    public static InAppBidding getBidding(AdColonyInterstitialAdapter adapter) {
        return adapter.inAppBidding;
    }

    public static AdHandler2 getAudioCallback(AdColonyInterstitialAdapter adapter) {
        return adapter.adNetworkHandler;
    }

    public static AdColonyInterstitialListener getDelegateListener(AdColonyInterstitialAdapter adapter) {
        return adapter.delegateListener;
    }

    public static AdHandler2 getExpireCallback(AdColonyInterstitialAdapter adapter) {
        return adapter.adNetworkHandler;
    }

    /**
     * Replaces the shared adNetworkHandler field and returns the same handler.
     */
    public static AdHandler2 setCallback(AdColonyInterstitialAdapter adapter, AdHandler2 handler) {
        adapter.adNetworkHandler = handler;
        return handler;
    }

    /**
     * Always tags the info with AdSdk.ADCOLONY and AdFormat.INTERSTITIAL. Only adObject reaches
     * the AdInfo2.
     */
    public AdInfo2 createAdInfo(AdColonyInterstitialWrapper adObject, String customData, Object customAdData) {
        return new AdInfo2(AdSdk.ADCOLONY, adObject, AdFormat.INTERSTITIAL);
    }

    /**
     * Returns the forwarding listener rather than delegateListener, so AdColony events pass
     * through this adapter first.
     */
    @Override
    public Object getListener() {
        return adColonyListener;
    }

    @Override
    public void prepareAd() {

    }

    @Override
    public void setupListeners() {

    }
}
