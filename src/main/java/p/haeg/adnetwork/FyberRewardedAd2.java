/*
 * Sets up inspection of a Fyber rewarded MRAID ad. A static list of four Fyber activity class
 * names is shared by the feature manager and the FyberAdWrapper, so both recognise the same
 * screens. The constructor loads the Fyber rewarded config before rendering, because onAdLoaded
 * reads its web-view settings. When the ad loads, the holder's web-view ad is resolved by
 * reflection to a WebView and handed to the block checker. Displayed activities are published as
 * player data, and refresh is passed to the wrapper when it supports it.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.webkit.WebView;

import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.util.ArrayList;
import java.util.List;

public class FyberRewardedAd2 extends BaseAdController {

    /**
     * Filled once by the static block below; the same list instance is passed to both the feature
     * manager and the wrapper.
     */
    public static final List<String> activityClassNames = new ArrayList<String>();

    public RewardedConfig3 adWrapper;

    static {
        activityClassNames.add("com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity");
        activityClassNames.add("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
        activityClassNames.add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore");
        activityClassNames.add("com.fyber.inneractive.sdk.activities.InneractiveBaseActivity");
    }


    public FyberRewardedAd2(AdNetworkParams data) {
        // The feature manager is built inside the super() call, so its parameters come from a
        // static helper.
        super(data, new FeatureManager(createFeaturesParams(data)), false);
        loadWrapper();
        onAdRendered(data.getAdReference(), data.getMediatorData(), AdMarkupType.REWARDED_AD_MRAID, null);
    }

    private static FeaturesParams createFeaturesParams(AdNetworkParams data) {
        // Besides the activity names, the parameters carry an audio-track loader for Fyber
        // rewarded MRAID, tagged with the name of its cache type.
        return new FeaturesParams(data.getEventBus(),
                data.getCoroutineScope(),
                AdSdk.FYBER,
                activityClassNames,
                AdFormat.REWARDED,
                data.getMediatorData().getAdSdk(),
                data.getMediatorData().getAdUnitId(),
                new AudioTrackLoader(new PlayerParams(
                        AdSdk.FYBER,
                        AdFormat.REWARDED,
                        AdDataType.MRAID, data.getCoroutineScope(),
                        CacheType.FYBER_REWARDED_MRAID_AUDIO_TRACK,
                        kotlinx.coroutines.Dispatchers.getMain(),
                        kotlinx.coroutines.Dispatchers.getIO(),
                        CacheType.FYBER_REWARDED_MRAID_AUDIO_TRACK.toString(), PlayerConfigOwner.AD, null)),
                null
        );
    }

    @Override
    public void onAdObjectReady(Object container, AdInfo2 data) {
        // adHandle is set here, and both refresh and onAdLoaded read it afterwards.
        this.adHandle = new FyberAdWrapper(container, activityClassNames, data, AdMarkupType.REWARDED_AD_MRAID, (FyberRewardedHolder) getAdNetworkParams().getAdReference(), getEventDispatcher());
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        super.onAdActivityDisplayed(activity);
        // A null activity is not published.
        if (activity != null) {
            this.getEventDispatcher().publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity);
        }
    }

    @Override
    public void refresh() {
        // Wrappers that do not implement AdNetworkSettingsProvider are left untouched, so refresh
        // does nothing for them.
        if (this.adHandle instanceof AdNetworkSettingsProvider) ((AdNetworkSettingsProvider) this.adHandle).refresh();
    }

    @Override
    public void onAdLoaded(Object container) {
        super.onAdLoaded(container);
        Object rewardedAd = getAdNetworkParams().getAdReference();
        FyberRewardedHolder adData = (FyberRewardedHolder) rewardedAd;
        // Runs only when the holder exists and has a web-view ad. The lookup method comes from the
        // config for the handle's SDK and the rewarded format, and onWebViewReady receives the
        // WebView that is found.
        if (adData != null && adData.getWebViewAd() != null) {
            ReflectionHelper.invoke(
                    CacheType.FYBER_REWARDED_WEBVIEW,
                    WebView.class,
                    adData.getWebViewAd(),
                    adWrapper.getWebViewConfig().getActualMd(this.adHandle.getAdSdk(), AdFormat.REWARDED),
                    this::onWebViewReady
            );
        }
    }

    private void onWebViewReady(WebView wv) {
        // The block checker is given the WebView resolved by the reflection lookup.
        this.blockChecker.attachWebView(wv);
    }

    public final void loadWrapper() {
        AdNetworkManager manager = AdNetworkManager.getDefaultInstance();
        this.adWrapper = (RewardedConfig3) manager.getAdapter(AdSdk.FYBER, AdFormat.REWARDED);
    }

}
