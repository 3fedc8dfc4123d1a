/*
 * Extracts the creative data of an IronSource interstitial. On the first bindReference, server
 * data comes either from the LevelPlay ad object, for IronSource or LevelPlay mediation, or from a
 * reflected string on the ad. Its URL-decoded adMarkup is parsed as a bid response, the first bid
 * is kept in adJson, and the creative id and an optional MRAID URL are taken from it. Server data
 * is tried as plain JSON, then through IronSourceAES decrypt and decompress, then as Base64. The
 * getters read these fields; release clears them and destroys the request.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;
import android.util.Base64;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.utils.IronSourceAES;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

public class IronSourceInterstitialAdapter2 extends AdAdapter<Object> {

    public String creativeId = null;
    public String mraidUrl = null;
    /**
     * Switches to MRAID once parseMraidUrl finds a non-empty URL.
     */
    public AdDataType renderType = AdDataType.JSON;
    /**
     * Null until a bid is parsed; bindReference does nothing once it is set, so a successful parse
     * happens only once per instance.
     */
    public JSONObject adJson;
    public IronSourceInterstitialConfig serviceConfig;
    public AdNetworkParams adRequest;

    public IronSourceInterstitialAdapter2(IronSourceInterstitialConfig source, AdNetworkParams adRequest) {
        this.serviceConfig = source;
        this.adRequest = adRequest;
    }

    @Override
    public void bindReference(WeakReference<Object> adObjectRef) {
        JSONObject data;
        if (adJson == null) {
            try {
                AdSdk sdk = adRequest.getMediatorData().getAdSdk();
                if (sdk == AdSdk.IRONSOURCE || sdk == AdSdk.LEVELPLAY) {
                    data = loadIronSourceData();
                } else {
                    data = fetchServerData(adObjectRef);
                }
                // A null data object throws here and is caught below; a missing adMarkup gives an
                // empty string, which skips parsing.
                String adMarkUpData = URLDecoder.decode(data.optString("adMarkup"), "utf-8");
                if (!TextUtils.isEmpty(adMarkUpData)) {
                    // The markup is a bid response; the first bid describes the creative
                    JSONObject adObject = new JSONObject(adMarkUpData);
                    // For example, {seatbid:{bid:[{crid:"c1"}]}} gives adJson {crid:"c1"} and
                    // creativeId c1.
                    if (adObject.has("seatbid") && adObject.getJSONObject("seatbid").has("bid")) {
                        JSONArray seatObject = adObject.getJSONObject("seatbid").getJSONArray("bid");
                        if (seatObject.length() > 0) {
                            adJson = seatObject.getJSONObject(0);
                            // Both branches read adJson; the key is creativeId when present and
                            // crid otherwise, and a missing crid gives an empty string.
                            creativeId = (adJson.has("creativeId") ? adJson : adJson).optString(adJson.has("creativeId") ? "creativeId" : "crid");
                            parseMraidUrl();
                        }
                    }
                }
            } catch (Exception e) {
                // Failures are only logged and adJson stays null, so the next bindReference tries
                // again.
                MibeFenLogger.logException(e);
            }
        }
    }

    public final JSONObject fetchServerData( WeakReference<Object> adObjectRef) {
        try {
            // Both md and the key format come from the string config; the key is formatted with
            // the placement id from the mediator bundle.
            Integer md = serviceConfig.getStringConfig().getActualMd(adRequest.getMediatorData().getAdSdk(), adRequest.getMediatorData().getFormat());
            ReflectedObject<String> obj = AdDataFetcher.fetch(CacheType.IRONSOURCE_INTERSTITIAL_CID, adObjectRef.get(), String.format(serviceConfig.getStringConfig().getKey(), adRequest.getMediatorData().getBundleStringOrDefault("placement_id")), md);
            // Any failure returns null, which makes bindReference's optString call throw;
            // bindReference catches and logs that.
            return new JSONObject(obj.getValue());
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }

        return null;
    }

    @Override
    public AdDataType getAdDataType() {
        return renderType;
    }

    @Override
    public String getAdText(Object adObject) {
        return mraidUrl;
    }

    @Override
    public AdType getAdType() {
        return AdType.UNKNOWN;
    }

    @Override
    public void reload() {
        loadConfig();
    }

    @Override
    public String getCreativeId() {
        // Never returns null; an unset or empty id is reported as an empty string.
        if (TextUtils.isEmpty(creativeId)) {
            return "";
        }

        return creativeId;
    }

    @Override
    public AdMarkupType getAdMarkupType() {
        return AdMarkupType.INTERSTITIAL_AD_JSON;
    }

    @Override
    public Object getData() {
        return adJson;
    }

    @Override
    public String getHtmlMarkup() {
        return mraidUrl;
    }

    @Override
    public void release() {
        adJson = null;
        creativeId = null;
        mraidUrl = null;
        if (adRequest != null) {
            // Releasing also destroys the request, and adRequest is null afterwards.
            adRequest.destroy();
        }
        adRequest = null;
    }

    public final JSONObject parseBase64Data(AdData data) {
        try {
            // Decodes the server data from Base64 into UTF-8 text and parses that; on any failure
            // it falls back to scanning the LevelPlay object.
            String adContent = new String(Base64.decode(data.getServerData(), Base64.DEFAULT), StandardCharsets.UTF_8);
            return new JSONObject(adContent);
        } catch (Exception e) {
            MibeFenLogger.logException(e);
            return findServerDataFallback();
        }
    }

    public final void parseMraidUrl() {
        try {
            // If any level of ext.videoData.videoSource is missing, optJSONObject returns null and
            // the next call throws; that is caught, leaving mraidUrl null and renderType
            // unchanged.
            mraidUrl = adJson.optJSONObject("ext").optJSONObject("videoData").optJSONObject("videoSource").optString("mraid");
            if (!TextUtils.isEmpty(mraidUrl)) {
                renderType = AdDataType.MRAID;
            }
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    public final JSONObject findServerDataFallback() {
        Object dataStore = LevelPlayAdapterHelper.INSTANCE.resolveAdObject();
        // Returns the first AdData field, searched with the same 3 that loadIronSourceData uses,
        // whose server data parses as plain or decrypted JSON; returns null if none does.
        for (AdData adData : ReflectionHelper.findFieldsOfType(AdData.class, dataStore, 3)) {
            if (!TextUtils.isEmpty(adData.getServerData())) {
                try {
                    return new JSONObject(adData.getServerData());
                } catch (Exception e) {
                    try {
                        return new JSONObject(IronSourceAES.decryptAndDecompress(adData.getServerData()));
                    } catch (Exception e1) {
                        MibeFenLogger.logException(e1);
                    }
                }
            }
        }
        return null;
    }

    // Server data may be plain JSON, encrypted and compressed, or Base64 encoded
    public final JSONObject loadIronSourceData() {
        // The same server data is tried three ways in order; if ironSourceData is null, the first
        // two attempts throw and parseBase64Data's own failure path runs.
        AdData ironSourceData = ReflectionHelper.findField(CacheType.IRONSOURCE_INTERSTITIAL_DATA, AdData.class, LevelPlayAdapterHelper.INSTANCE.resolveAdObject(), 3);
        try {
            return new JSONObject(ironSourceData.getServerData());
        } catch (Exception e) {
            try {
                return new JSONObject(IronSourceAES.decryptAndDecompress(ironSourceData.getServerData()));
            } catch (Exception e1) {
                MibeFenLogger.logException(e1);
                return parseBase64Data(ironSourceData);
            }
        }
    }

    public final void loadConfig() {
        // reload only re-reads this config; already parsed fields are kept.
        serviceConfig = (IronSourceInterstitialConfig) AdNetworkManager.getInstance().getAdapter(AdSdk.IRONSOURCE, AdFormat.INTERSTITIAL);
    }

    @Override
    public String getRequestId() {
        return null;
    }
}
