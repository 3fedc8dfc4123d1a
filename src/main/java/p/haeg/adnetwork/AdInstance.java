package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * The holder of an AppLovin full-screen ad's data: the ad object itself (held weakly, so callers
 * need not find it by reflection), the ad's JSON response (the format config's core block) and its
 * markup tag (the h_tag block), read when a reference is bound. The markup decides which
 * interstitial controller serves the ad: VAST, a JSON-only ad, or else MRAID/HTML.
 */
public class AdInstance extends AdAdapter<Object> {
    public AdNetworkConfig config;
    public final AdSdk mediatorSdk;
    public final AdFormat adFormat;
    public final ApplovinFullScreenRefIds refIds;
    public final String placementId;
    public WeakReference<Object> adRef;
    public JSONObject json;
    public String markup;

    public AdInstance(AdNetworkConfig config, AdSdk mediatorSdk, AdFormat adFormat, ApplovinFullScreenRefIds refIds, String placementId) {
        this.config = config;
        this.mediatorSdk = mediatorSdk;
        this.adFormat = adFormat;
        this.refIds = refIds;
        this.placementId = placementId;
    }

    public Object getAdObject() {
        return adRef != null ? adRef.get() : null;
    }

    @Override
    public void bindReference(WeakReference<Object> adObject) {
        if (adObject == null || adObject.get() == null || config == null) {
            return;
        }
        adRef = adObject;
        Object ad = adObject.get();
        RefJsonConfigAdNetworksDetails core = config.getCoreConfig();
        if (core != null) {
            json = AdResponseBuilder2.extractJson(refIds.getJson(), ad, core.getMe(), core.getKeys(), core.getActualMd(mediatorSdk, adFormat));
        }
        RefStringConfigAdNetworksDetails tag = config.getHTagConfig();
        if (tag != null) {
            ReflectedObject<String> found = AdDataFetcher.fetch(refIds.getTag(), ad, tag.getKey(), false, tag.getMl(), tag.getActualMd(mediatorSdk, adFormat));
            markup = found != null ? found.getValue() : null;
        }
    }

    /** Reads the ad's data again when nothing was found at load time. */
    public void start() {
        if (json == null && markup == null && adRef != null) {
            bindReference(adRef);
        }
    }

    @Override
    public void reload() {
        config = (AdNetworkConfig) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.APPLOVIN, adFormat);
    }

    @Override
    public void release() {
        json = null;
        markup = null;
        if (adRef != null) {
            adRef.clear();
        }
    }

    public boolean isStandardInterstitial() {
        return markup != null && markup.toUpperCase().contains("<VAST");
    }

    public boolean isAdapterInterstitial() {
        return markup == null && json != null;
    }

    @Override
    public AdType getAdType() {
        if (isStandardInterstitial()) return AdType.VIDEO;
        return markup != null ? AdType.HTML : AdType.UNKNOWN;
    }

    public String getAdMarkup() {
        return markup;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public Object getData() {
        return json;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** AppLovin's ad data carries no user agent of its own. */
    public String getUserAgent() {
        return null;
    }
}
