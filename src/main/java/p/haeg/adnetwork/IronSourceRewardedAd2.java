/*
 * Reads the bid response of an ironSource rewarded ad to find its creative id and whether it
 * carries video. bindReference does the work once. When the SDK is ironSource, the server data
 * comes from the LevelPlay ad object; otherwise a config key formatted with the placement id is
 * read by reflection from the referenced object. The body is parsed as JSON, its URL-encoded
 * adMarkup is decoded and replaced by a nested object, and the first bid supplies the creative id
 * and video flag. release clears this state so that a later bind parses again.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IronSourceRewardedAd2 extends AdAdapter<Object> {

    public RewardedConfig4 adWrapper;
    public final String placementId;
    public final AdSdk sdk;
    public final AdFormat format;

    public JSONObject bidResponse;
    public String creativeId = null;
    public boolean hasVideo = false;

    public IronSourceRewardedAd2(RewardedConfig4 wrapper, AdSdk sdk, AdFormat format, String placementId) {
        this.adWrapper = wrapper;
        this.sdk = sdk;
        this.format = format;
        this.placementId = placementId;
    }

    @Override
    public void bindReference(WeakReference<Object> ref) {
        // bidResponse is the run-once guard. It is assigned before adMarkup is parsed, so a parse
        // failure still leaves it set, and later binds do not retry.
        if (bidResponse == null) {
            String body = null;
            if (sdk == AdSdk.IRONSOURCE) {
                Object bidData = LevelPlayAdapterHelper.INSTANCE.resolveAdObject();
                AdData adData = ReflectionHelper.invoke(AdData.class, bidData, 3);
                // With no ad data, the bind ends and nothing is stored.
                if (adData == null) {
                    return;
                }
                body = adData.getServerData();
            } else {
                String adNetworkName = adWrapper.getRawDetails().getKey();
                // The placement id is substituted into the config key with String.format, for
                // example a key holding %s.
                adNetworkName = String.format(adNetworkName, placementId);
                ReflectedObject<String> adUnit = AdDataFetcher.fetch(
                        CacheType.IRONSOURCE_REWARDED_CID,
                        ref.get(),
                        adNetworkName,
                        adWrapper.getRawDetails().getActualMd(sdk, format)
                );
                if (adUnit != null) {
                    body = adUnit.getValue();
                }
            }

            // A null or empty body leaves every field unchanged.
            if (!TextUtils.isEmpty(body)) { // Had valid ad
                try {
                    this.bidResponse = new JSONObject(body);
                    // A missing adMarkup gives "", and new JSONObject("") then throws a
                    // JSONException, which is caught and logged below.
                    String adMarkup = URLDecoder.decode(bidResponse.optString("adMarkup", ""), "utf-8");
                    bidResponse.put("adMarkup", new JSONObject(adMarkup));
                    // seatbid is read as an object holding a bid array, not as an array of
                    // seatbids.
                    if (bidResponse.getJSONObject("adMarkup").has("seatbid") &&
                            bidResponse.getJSONObject("adMarkup").getJSONObject("seatbid").has("bid")) {
                        JSONArray bids = bidResponse.getJSONObject("adMarkup").getJSONObject("seatbid").getJSONArray("bid");
                        if (bids.length() > 0) {
                            JSONObject bid = bids.getJSONObject(0);
                            // Uses "creativeId" when present and falls back to "crid"; optString
                            // yields "" when neither exists.
                            String creativeIdValue = !bid.has("creativeId") ? "crid" : "creativeId";
                            this.creativeId = bid.optString(creativeIdValue);
                            parseVideoFlag(bid);
                        }
                    }
                } catch (JSONException | UnsupportedEncodingException e) {
                    MibeFenLogger.logException(e);
                }
            }
        }
    }


    @Override
    public void reload() {
        // Only the config is fetched again; the parsed bid state stays as it is.
        fetchAdWrapper();
    }

    @Override
    public AdType getAdType() {
        // VIDEO only after parseVideoFlag has found a video source value; release resets this.
        if (hasVideo)
            return AdType.VIDEO;
        return AdType.UNKNOWN;
    }

    @Override
    public String getCreativeId() {
        return creativeId;
    }

    @Override
    public AdMarkupType getAdMarkupType() {
        return AdMarkupType.REWARDED_AD_JSON;
    }

    @Override
    public Object getData() {
        return bidResponse;
    }

    @Override
    public void release() {
        bidResponse = null;
        creativeId = null;
        hasVideo = false;
    }

    public final void fetchAdWrapper() {
        AdNetworkManager manager = AdNetworkManager.getDefaultInstance();
        this.adWrapper = (RewardedConfig4) manager.getAdapter(AdSdk.IRONSOURCE, AdFormat.REWARDED);
    }

    public final void parseVideoFlag(JSONObject bid) {
        try {
            // If any key on the ext→videoData→videoSource path is missing, the exception is logged
            // and hasVideo is left as it was.
            JSONObject source = bid.getJSONObject("ext").getJSONObject("videoData").getJSONObject("videoSource");
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                Object val = source.get(keys.next());
                // Any non-string value counts as video, and so does any non-empty string:
                // {"url":""} leaves hasVideo false, while {"url":"x"} sets it true. Nothing here
                // sets it back to false.
                if (val instanceof String) {
                    if (!((String) val).isEmpty())
                        hasVideo = true;
                } else {
                    hasVideo = true;
                }
            }
        } catch (Exception exception) {
            MibeFenLogger.logException(exception);
        }
    }
}
