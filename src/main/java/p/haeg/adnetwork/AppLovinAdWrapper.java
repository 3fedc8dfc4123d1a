package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * Wrapper for AppLovin SDK ads that exposes the ad's metadata
 * and forwards lifecycle calls to its ad holder.
 */
public class AppLovinAdWrapper extends ForegroundAwareAd implements AdNetworkSettingsProvider {

    public final AdInfo2 adInfo;
    public final AdMarkupType config;
    public final AdInstance adHolder;

    /**
     * Constructs a wrapper for an AppLovin ad instance.
     *
     * @param ad             The raw AppLovin ad object.
     * @param adClass        List of class names passed to the superclass.
     * @param bannerSize     Metadata of the ad.
     * @param searchSettings Markup type returned by {@link #getSettings()}.
     * @param listenerHolder Holder of the loaded ad's data.
     * @param coroutineScope Event bus passed to the superclass.
     */
    public AppLovinAdWrapper(Object ad,
                             List<String> adClass,
                             AdInfo2 bannerSize,
                             AdMarkupType searchSettings,
                             AdInstance listenerHolder,
                             EventBus coroutineScope) {
        super(adClass, coroutineScope);
        // Only a weak reference to the ad is stored, in the superclass container.
        this.setContainerRef(new WeakReference<>(ad));
        this.adInfo = bannerSize;
        this.config = searchSettings;
        this.adHolder = listenerHolder;
    }

    @Override
    public void release() {
        // The superclass releases first. adHolder and adInfo are final, so later getters still
        // reach them after release.
        super.release();
        adHolder.release();
        adInfo.clear();
    }

    @Override
    public String getCreativeId() {
        // The holder's placement ID doubles as the creative ID.
        return getPlacementId();
    }

    @Override
    public AdSdk getSdkType() {
        return AdSdk.APPLOVIN;
    }

    @Override
    public void onStart() {
        adHolder.start();
    }

    @Override
    public AdType getAdType() {
        return adHolder.getAdType();
    }

    @Override
    public String getAdUnitId() {
        return adInfo.getAdUnitId();
    }

    @Override
    public String getUserAgent() {
        return adHolder.getUserAgent();
    }

    @Override
    public AdData2<?> getAdHolder() {
        return adHolder;
    }

    @Override
    public AdMarkupType getSettings() {
        return config;
    }

    @Override
    public String getPlacementId() {
        return adHolder.getPlacementId();
    }

    @Override
    public String getAdId() {
        return adInfo.getBidResponse();
    }

    @Override
    public void onAdLoaded(Object ad) {
        adHolder.bindReference(new WeakReference<>(ad));
    }

    @Override
    public BannerSize getAdSize() {
        // The size is always read for the INTERSTITIAL format, whatever this ad's format is.
        return adInfo.getAdSize(AdFormat.INTERSTITIAL);
    }

    @Override
    public AdSdk getAdSdk() {
        return adInfo.getAdSdk();
    }

    public JSONObject getJson() {
        // This is the only accessor here that tolerates a null holder.
        return adHolder != null ? adHolder.getJson() : null;
    }

    @Override
    public String getAdMarkup(Object adObject) {
        // MAX-served ads take the markup from the CID in adInfo; all others ask the holder.
        if (getAdSdk() == AdSdk.MAX) {
            return adInfo.getCid();
        }
        return adHolder.getAdMarkup();
    }

    @Override
    public String getRequestId() {
        return null;
    }
}
