/*
 * Connects an AppLovin interstitial to the shared controller base. The constructor builds a
 * FeatureManager from three AppLovin activity class names and an MRAID audio-track player config,
 * loads the registered interstitial config, then calls onAdRendered. When the ad activity is
 * displayed, showPlayer asks the tracker to pull a WebView from the activity and from the held ad
 * object, passes any WebView found to blockChecker, and publishes the player view if one is found.
 * attach keeps the ad weakly and builds an AdReshowController, and destroy releases both.
 * showPlayer, sendDisplayEvent and onResume all read appLovinConfig, so initPlayerConfig has to
 * run before them.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppLovinInterstitialAd extends BaseAdController {

    /**
     * Set only by startInterstitial, which attach calls. If construction throws, it keeps its
     * previous value. releaseWrapper sets it back to null.
     */
    public AdReshowController interstitialWrapper;
    /**
     * Weak reference to the object given to attach, so this controller does not keep the ad alive.
     * destroy clears it and sets it to null, after which showPlayer skips the ad object.
     */
    public WeakReference<Object> adRef;
    /**
     * Reloaded by refresh. If the adapter registered for APPLOVIN/INTERSTITIAL is not an
     * InterstitialConfig2, the cast in initPlayerConfig throws ClassCastException.
     */
    public InterstitialConfig2 appLovinConfig;
    /**
     * Field initializers run after super() returns and before the constructor body, so this
     * already exists when it is passed to onAdRendered. onAdObjectReady later gives it the
     * wrapper's JSON.
     */
    public final ClickUrlEnricher clickUrlEnricher = new ClickUrlEnricher();
    /**
     * Used only by onResume, which attaches bid data on every resume.
     */
    public final BidHelper mraidHandler;

    public AppLovinInterstitialAd(AdNetworkParams adNetworkParams) {
        // The FeatureManager comes from a static helper because arguments to super() run before
        // any instance field of this class is set.
        super(adNetworkParams, createConfig(adNetworkParams), adNetworkParams.hasAdUnitParams());
        this.mraidHandler = new BidHelper(adNetworkParams.getMediatorData().getAdSdk());
        // showPlayer, sendDisplayEvent and onResume dereference appLovinConfig without a null
        // check, so it is loaded here before onAdRendered.
        initPlayerConfig();
        onAdRendered(adNetworkParams.getAdReference(), adNetworkParams.getMediatorData(), null, clickUrlEnricher);
    }

    public static FeatureManager createConfig(AdNetworkParams adNetworkParams) {
        // The player config comes from createPlayerConfig. The last FeaturesParams argument is
        // always null here.
        return new FeatureManager(
                new FeaturesParams(
                        adNetworkParams.getEventBus(),
                        adNetworkParams.getCoroutineScope(),
                        AdSdk.APPLOVIN,
                        getPackageKeys(),
                        AdFormat.INTERSTITIAL,
                        adNetworkParams.getMediatorData().getAdSdk(),
                        adNetworkParams.getMediatorData().getAdUnitId(),
                        createPlayerConfig(adNetworkParams),
                        null

                ));
    }

    public static AdCallback2 createPlayerConfig(AdNetworkParams adNetworkParams) {
        // The APPLOVIN_INTERSTITIAL_MRAID_AUDIO_TRACK cache type is passed both as an enum and as
        // its string name. The dispatchers come from DeviceInfo.
        return new AudioTrackLoader(new PlayerParams(AdSdk.APPLOVIN, AdFormat.INTERSTITIAL, AdDataType.MRAID, adNetworkParams.getCoroutineScope(), CacheType.APPLOVIN_INTERSTITIAL_MRAID_AUDIO_TRACK,
                DeviceInfo.getPlayerExtractorDispatcher(), DeviceInfo.getCallbackDispatcher(), CacheType.APPLOVIN_INTERSTITIAL_MRAID_AUDIO_TRACK.toString(),
                PlayerConfigOwner.AD, null));
    }

    public static List<String> getPackageKeys() {
        // Returns a new mutable list on every call, holding the three AppLovin activity class
        // names that createConfig passes to FeaturesParams.
        List<String> packageKeys = new ArrayList<>();
        packageKeys.add("com.applovin.adview.AppLovinFullscreenActivity");
        packageKeys.add("com.applovin.adview.AppLovinFullscreenThemedActivity");
        packageKeys.add("com.applovin.sdk.AppLovinWebViewActivity");

        return packageKeys;
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        super.onAdActivityDisplayed(activity);
        // Runs after the base handling, so base display bookkeeping happens before the WebView
        // extraction.
        showPlayer(activity);
    }

    public final void showPlayer(Activity activity) {
        if (activity != null) {
            // The activity itself is searched first. The weakly held ad object is searched second,
            // further down.
            sendDisplayEvent(activity);
            // Looks for a view whose package matches the MRAID player config's keys. toArray(new
            // String[0]) turns the list into the varargs array.
            View videoPlayer = ViewFinder.findViewByPackageName(activity, appLovinConfig.getPlayerConfig(AdDataType.MRAID).getPlayerViewPackageKeys().toArray(new String[0]));
            if (videoPlayer != null) {
                getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, videoPlayer);
            }
            // adRef is null before attach and after destroy. get() returns null once the ad has
            // been collected. Both cases skip the second search.
            if (adRef != null) {
                Object mainReference = adRef.get();
                if (mainReference != null) {
                    sendDisplayEvent(mainReference);
                }
            }
        }
    }

    public final void sendDisplayEvent(Object source) {
        // The request carries the scope, the WebView cache type, the source object, the WebView
        // config's md for the mediator SDK, the block checker, and this class with the
        // "onAdDisplayed" tag.
        getTracker().extract(new ReflectionRequest(
                getAdNetworkParams().getCoroutineScope(),
                CacheType.APPLOVIN_INTERSTITIAL_WEBVIEW,
                source,
                appLovinConfig.getWebviewConfig().getActualMd(this.adHandle.getAdSdk(), AdFormat.INTERSTITIAL),
                blockChecker,
                AppLovinInterstitialAd.class,
                "onAdDisplayed",
                (webView) -> {
                    // The extracted object is cast to WebView, which throws ClassCastException if
                    // it is anything else. VoidResult.INSTANCE only fills the callback's return
                    // type.
                    blockChecker.attachWebView((WebView) webView);
                    return VoidResult.INSTANCE;
                }));
    }

    @Override
    public void onAdLoaded(Object ad) {
        super.onAdLoaded(ad);
        // adHandle is expected to have been set by onAdObjectReady before this runs.
        this.adHandle.onAdLoaded(ad);
        // The report is sent only when ad unit params exist, with reason AD_VALIDATED_ON_DISPLAY
        // and the mediator's ad object and unit id.
        if (getAdNetworkParams().getAdUnitParams() != null) {
            getAdNetworkParams().getAdUnitParams().reportNotVerified(
                    getAdNetworkParams().getMediatorData().getAdObject(),
                    AdFormat.INTERSTITIAL,
                    AdSdk.APPLOVIN,
                    getAdNetworkParams().getMediatorData().getAdUnitId(),
                    DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY,
                    getAdNetworkParams().getListener()
            );
        }
    }

    @Override
    public void onResume() {
        mraidHandler.attachBid(appLovinConfig.getAdNetworks(), getAdNetworkParams().getMediatorData());
    }

    public final void releaseWrapper() {
        // The null check plus the reset to null make repeated calls, for example a second destroy,
        // do nothing.
        if (interstitialWrapper != null) {
            interstitialWrapper.release();
            interstitialWrapper = null;
        }
    }

    public final void initPlayerConfig() {
        appLovinConfig = (InterstitialConfig2) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.APPLOVIN, AdFormat.INTERSTITIAL);
    }

    @Override
    public void refresh() {
        // refresh only reloads appLovinConfig. It does not rebuild the handle or the wrapper.
        initPlayerConfig();
    }

    @Override
    public void onAdObjectReady(Object ad, AdInfo2 adData) {
        AdData2<?> adListener = getAdNetworkParams().getAdHolder();
        // With no ad holder, adHandle and the enricher stay as they were. A holder that is not an
        // AdInstance makes the cast below throw.
        if (adListener == null) {
            return;
        }
        AppLovinAdWrapper appLovinAdWrapper = new AppLovinAdWrapper(ad, getAdUnitIds(), adData, null,(AdInstance) adListener, getEventDispatcher());
        // The enricher gets the new wrapper's JSON before adHandle is replaced with that wrapper.
        clickUrlEnricher.setAdResponse(appLovinAdWrapper.getJson());
        this.adHandle = appLovinAdWrapper;
    }

    public final void startInterstitial(WeakReference<Object> adRef) {
        try {
            // The ad holder is cast unchecked to AdAdapter<Object>. Any exception is only logged,
            // leaving interstitialWrapper unchanged.
            interstitialWrapper = new AdReshowController(getEventDispatcher(), adRef, AdFormat.INTERSTITIAL,
                    CacheType.APPLOVIN_INTERSTITIAL_OBJECT, (AdAdapter<Object>) this.adHandle.getAdHolder());
        } catch (Exception x) {
            MibeFenLogger.logException(x);
        }
    }

    @Override
    public void attach(Object adObject) {
        // adRef is stored before startInterstitial and super.attach run, so both see the new
        // reference.
        this.adRef = new WeakReference<>(adObject);
        startInterstitial(adRef);
        super.attach(adObject);
    }

    @Override
    public void destroy() {
        // Base cleanup comes first, then the reshow wrapper is released and the ad reference
        // dropped.
        super.destroy();
        releaseWrapper();
        if (adRef != null) {
            adRef.clear();
            adRef = null;
        }
    }
}
