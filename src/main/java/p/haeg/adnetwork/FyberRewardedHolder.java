/*
 * Reads a Fyber full-screen ad once it is bound. bindReference uses the config's lookup details
 * and the reflection ids to find the unit controller and the VAST, HTML and creative id strings.
 * getData, getAdType and isPrimaryFlow then classify the ad from those strings. release clears the
 * reads and the reference, reload swaps the config, and the next bind reads the ad again.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;

import java.lang.ref.WeakReference;

/**
 * The data of one Fyber full-screen ad (rewarded or interstitial), read from the ad the mediator
 * hands over with the format's config and the cache keys the factory gives: the full-screen unit
 * controller (where the ad's web view is searched), the VAST tag (escaped form as fallback), the
 * HTML view tag and the creative id. An ad with a VAST tag follows the VAST (primary) flow.
 */
public class FyberRewardedHolder extends AdAdapter<Object> {
    /**
     * Not final because reload replaces it. While it is null, bindReference does nothing.
     */
    public AdUnitConfig config;
    public final AdSdk mediatorSdk;
    public final AdFormat adFormat;
    public final String spotId;
    /**
     * Supplies the cache key for each reflective read.
     */
    public final FyberReflectionIds ids;
    public WeakReference<Object> adRef;
    public Object webViewAd;
    public String vastTag;
    public String htmlTag;
    public String creativeId;

    public FyberRewardedHolder(AdUnitConfig config, AdSdk mediatorSdk, AdFormat adFormat, String spotId, FyberReflectionIds ids) {
        this.config = config;
        this.mediatorSdk = mediatorSdk;
        this.adFormat = adFormat;
        this.spotId = spotId;
        this.ids = ids;
    }

    /**
     * Behaves exactly like bindReference.
     */
    public void attachAd(WeakReference<Object> ad) {
        bindReference(ad);
    }

    @Override
    public void bindReference(WeakReference<Object> ad) {
        // A missing reference, a collected ad or a missing config leaves every earlier read in
        // place.
        if (ad == null || ad.get() == null || config == null) {
            return;
        }
        adRef = ad;
        Object adObject = ad.get();
        RefStringConfigAdNetworksDetails fullscreen = config.getFullscreenConfig();
        // Without a fullscreen entry, webViewAd keeps its previous value.
        if (fullscreen != null) {
            webViewAd = ReflectionHelper.findObject(ids.getInneractiveFullscreenUnitController(), InneractiveFullscreenUnitController.class, adObject, fullscreen.getActualMd(mediatorSdk, adFormat));
        }
        vastTag = read(ids.getVastTag(), adObject, config.getTagVastConfig());
        // The escaped VAST form is tried only when the plain tag read came back absent or empty.
        if (vastTag == null) {
            vastTag = read(ids.getVastEscapedTag(), adObject, config.getTagVastEsConfig());
        }
        htmlTag = read(ids.getHtmlViewTag(), adObject, config.getTagHtmlViewConfig());
        creativeId = read(ids.getCid(), adObject, config.getCidConfig());
    }

    public final String read(CacheType cacheType, Object adObject, RefStringConfigAdNetworksDetails details) {
        if (details == null) {
            return null;
        }
        ReflectedObject<String> found = AdDataFetcher.fetch(cacheType, adObject, details.getKey(), false, details.getMl(), details.getActualMd(mediatorSdk, adFormat));
        String value = found != null ? found.getValue() : null;
        // Empty strings become null, so isPrimaryFlow, getData and getAdType treat an empty tag as
        // absent. For example, an empty VAST tag alongside an HTML tag gives AdType.HTML and the
        // non-primary flow.
        return value == null || value.isEmpty() ? null : value;
    }

    public boolean isPrimaryFlow() {
        return vastTag != null;
    }

    public Object getWebViewAd() {
        return webViewAd;
    }

    public String getPlacementId() {
        return spotId;
    }

    @Override
    public void reload() {
        // Only the config changes here. Values already read stay until the next bindReference.
        config = (AdUnitConfig) AdNetworkManager.getInstance().getAdapter(AdSdk.FYBER, adFormat);
    }

    @Override
    public Object getData() {
        // The VAST tag wins when both tags exist. FyberAdWrapper.onAdLoaded binds a new ad only
        // while this returns null.
        return vastTag != null ? vastTag : htmlTag;
    }

    @Override
    public String getVastMarkup() {
        return vastTag;
    }

    @Override
    public String getHtmlMarkup() {
        return htmlTag;
    }

    @Override
    public String getCreativeId() {
        return creativeId;
    }

    @Override
    public AdType getAdType() {
        if (vastTag != null) return AdType.VIDEO;
        return htmlTag != null ? AdType.HTML : AdType.UNKNOWN;
    }

    @Override
    public void release() {
        // config, spotId and ids survive this call, so the holder can be bound again.
        webViewAd = null;
        vastTag = null;
        htmlTag = null;
        creativeId = null;
        if (adRef != null) {
            // Clearing the reference object also empties it for any other holder of that same
            // reference.
            adRef.clear();
        }
    }
}
