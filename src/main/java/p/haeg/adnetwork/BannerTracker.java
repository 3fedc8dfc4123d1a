/*
 * Reads an AppLovin banner's JSON and HTML through the banner config each time a view is set, and
 * again on refresh with a freshly fetched config. getData gives the JSON, getHtmlMarkup the HTML,
 * and getAdType reports HTML only when HTML was read.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * The data of an AppLovin banner (BannerAdWrapper2's holder): the ad's JSON (the banner config's
 * "tag" block) and its HTML markup (the "html" block), read from the banner view once it is set.
 */
public class BannerTracker extends AdAdapter<Object> {
    public BannerAdConfig6 config;
    public final AdSdk mediatorSdk;
    public WeakReference<Object> adView;
    public JSONObject json;
    public String html;

    public BannerTracker(BannerAdConfig6 config, AdSdk mediatorSdk) {
        this.config = config;
        this.mediatorSdk = mediatorSdk;
    }

    public void setAdView(WeakReference<Object> adView) {
        // The reference is kept even when its view is gone, so refresh can pass it again with a
        // new config; with no view or no config, json and html keep their earlier values.
        this.adView = adView;
        Object view = adView != null ? adView.get() : null;
        if (view == null || config == null) {
            return;
        }
        RefJsonConfigAdNetworksDetails tag = config.getTagDetails();
        if (tag != null) {
            // The JSON search uses the tag block's method name, its required keys and the depth
            // for this mediator and the banner format.
            json = AdResponseBuilder2.extractJson(CacheType.UNCACHEABLE, view, tag.getMe(), tag.getKeys(), tag.getActualMd(mediatorSdk, AdFormat.BANNER));
        }
        RefStringConfigAdNetworksDetails htmlDetails = config.getHtmlDetails();
        if (htmlDetails != null) {
            ReflectedObject<String> found = AdDataFetcher.fetch(CacheType.UNCACHEABLE, view, htmlDetails.getKey(), false, htmlDetails.getMl(), htmlDetails.getActualMd(mediatorSdk, AdFormat.BANNER));
            html = found != null ? found.getValue() : null;
        }
    }

    /** Takes the current AppLovin banner config and reads the banner again with it. */
    public void refresh() {
        config = (BannerAdConfig6) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.APPLOVIN, AdFormat.BANNER);
        // With no view ever set there is nothing to read; the new config waits for the next
        // setAdView.
        if (adView != null) {
            setAdView(adView);
        }
    }

    @Override
    public Object getData() {
        return json;
    }

    @Override
    public String getHtmlMarkup() {
        return html;
    }

    @Override
    public AdType getAdType() {
        return html != null ? AdType.HTML : AdType.UNKNOWN;
    }

    @Override
    public void release() {
        json = null;
        html = null;
        // This clears the very reference the caller passed in, so afterwards refresh finds no view
        // and rereads nothing.
        if (adView != null) {
            adView.clear();
        }
    }
}
