/*
 * Parses the "banner" section of a configuration JSON into details for the tag, html, wv and
 * max_adview keys, plus an optional prebid config. The constructor picks the section, and loadAll
 * fills every field from it. The four details fields fall back to default-constructed objects when
 * their key is absent. prebidConfig is set only when a "prebid" object is present, so callers must
 * handle null. No player config is offered for banners.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public class BannerAdConfig6 implements PlayerConfigProvider {
    /**
     * Initialized before the constructor body runs, so loadAll can use it.
     */
    public final Gson gson = new GsonBuilder().create();

    /**
     * Without a "banner" key this stays the empty object, so every lookup misses and each loader
     * stores its default.
     */
    public JSONObject bannerJson = new JSONObject();

    public RefJsonConfigAdNetworksDetails tagDetails;
    public RefStringConfigAdNetworksDetails htmlDetails;
    public RefGenericConfigAdNetworksDetails webViewDetails;
    public RefGenericConfigAdNetworksDetails maxAdViewDetails;
    public AdNetworkConfig15 prebidConfig;

    public BannerAdConfig6(JSONObject json) {
        if (json != null && json.has("banner")) {
            // Replaces the empty default with the section object read through optJSONObject.
            bannerJson = json.optJSONObject("banner");
        }
        loadAll();
    }

    public RefJsonConfigAdNetworksDetails getTagDetails() {
        return tagDetails;
    }

    public RefStringConfigAdNetworksDetails getHtmlDetails() {
        return htmlDetails;
    }

    public RefGenericConfigAdNetworksDetails getWebViewDetails() {
        return webViewDetails;
    }

    public RefGenericConfigAdNetworksDetails getMaxAdViewDetails() {
        return maxAdViewDetails;
    }

    public final void loadWebView() {
        JSONObject webViewJson = bannerJson.optJSONObject("wv");
        if (webViewJson == null) {
            this.webViewDetails = new RefGenericConfigAdNetworksDetails();
        } else {
            // Serializes the sub-object to a string and lets Gson map it onto
            // RefGenericConfigAdNetworksDetails.
            this.webViewDetails = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(webViewJson), RefGenericConfigAdNetworksDetails.class);
        }
    }

    public final void loadTag() {
        JSONObject tagJson = bannerJson.optJSONObject("tag");
        if (tagJson == null) {
            this.tagDetails = new RefJsonConfigAdNetworksDetails();
        } else {
            // The tag section is parsed into RefJsonConfigAdNetworksDetails, unlike wv and
            // max_adview, which use RefGenericConfigAdNetworksDetails.
            this.tagDetails = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(tagJson), RefJsonConfigAdNetworksDetails.class);
        }
    }

    public final void loadHtmlDetails() {
        JSONObject htmlJson = bannerJson.optJSONObject("html");
        if (htmlJson == null) {
            this.htmlDetails = new RefStringConfigAdNetworksDetails();
        } else {
            this.htmlDetails = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(htmlJson), RefStringConfigAdNetworksDetails.class);
        }
    }

    public final void loadMaxAdViewDetails() {
        JSONObject maxAdViewJson = bannerJson.optJSONObject("max_adview");
        if (maxAdViewJson == null) {
            this.maxAdViewDetails = new RefGenericConfigAdNetworksDetails();
        } else {
            this.maxAdViewDetails = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(maxAdViewJson), RefGenericConfigAdNetworksDetails.class);
        }
    }

    /**
     * The loaders read independent keys and write separate fields, so their order does not affect
     * the result.
     */
    public final void loadAll() {
        loadWebView();
        loadTag();
        loadHtmlDetails();
        loadMaxAdViewDetails();
        loadPrebid();
    }

    public final void loadPrebid() {
        JSONObject obj = this.bannerJson.optJSONObject("prebid");
        // There is no else branch. If "prebid" is missing, prebidConfig stays null, or keeps an
        // earlier parsed value if loadPrebid runs again.
        if (obj != null) {
            this.prebidConfig = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(obj), AdNetworkConfig15.class);
        }
    }

    public AdNetworkConfig15 getPrebidConfig() {
        return prebidConfig;
    }

    @Override
    public RefPlayerConfigBase getPlayerConfig(AdDataType dataType, PlayerConfigOwner configOwner) {
        // Always returns null, whatever data type or owner is passed.
        return null;
    }
}
