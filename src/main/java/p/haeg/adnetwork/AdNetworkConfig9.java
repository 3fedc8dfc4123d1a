/*
 * Holds one ad network's parsed configuration and resolves its CID string through AdDataFetcher.
 * loadAll parses the cid, wv, ep, prebid, iab_auction_id and iab_auction_id_l sections of
 * configJson into fields with Gson. resolveCid then walks cidList, using currentCid as shared
 * state that requestCid and isValidResponse both read. configJson starts empty, so the loaders
 * only produce defaults until it has been assigned. Player configs come from the
 * PlayerConfigHolder base.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner;
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdNetworkConfig9 extends PlayerConfigHolder implements PlayerConfigProvider {

    public final Gson gson = new GsonBuilder().create();
    public final CacheType cacheType;
    public JSONObject configJson = new JSONObject();
    public List<RefStringConfigAdNetworksDetails> cidList;
    /**
     * Volatile because getCurrentCid reads it without the lock, while resolveCid writes it inside
     * the lock.
     */
    public volatile RefStringConfigAdNetworksDetails currentCid;
    public RefStringConfigAdNetworksDetails iabAuctionId;
    public RefGenericConfigAdNetworksDetails wvConfig;
    public RefJsonConfigAdNetworksDetails jsonConfig;
    public RefGenericConfigAdNetworksDetails epConfig;
    /**
     * Starts as an empty instance and is replaced only when a "prebid" section exists, so
     * getPrebidConfig does not return null before loading.
     */
    public AdNetworkConfig15 prebidConfig = new AdNetworkConfig15();
    public List<RefStringConfigAdNetworksDetails> iabAuctionIdList = new ArrayList<>();

    public AdNetworkConfig9(CacheType cacheType, JSONObject config, String placement) {
        super(config, placement);
        this.cacheType = cacheType;
    }

    /**
     * Tries the last matching CID first, then falls back to every configured CID.
     */
    public String resolveCid(Object ref, AdSdk sdk, AdFormat type) {
        // The lock keeps concurrent callers from overwriting currentCid while another thread is
        // iterating candidates.
        synchronized (this) {
            if (currentCid != null) {
                // Clears the previous raw data so that a failed retry does not leave a stale value
                // on the remembered CID.
                currentCid.setCidRawData(null);
                // Only this first retry of the remembered CID uses the configured cacheType; the
                // fallback loop always fetches with UNCACHEABLE.
                final ReflectedObject<String> response = requestCid(cacheType, ref, sdk, type);
                if (isValidResponse(response)) {
                    currentCid.setCidRawData(response.getValue());
                    return response.getValue();
                }
            }
            // cidList must be filled by loadCids first. Each candidate becomes currentCid before
            // it is requested. If every candidate fails, currentCid stays on the last entry and
            // the method returns null.
            for (RefStringConfigAdNetworksDetails cid : cidList) {
                currentCid = cid;

                final ReflectedObject<String> response = requestCid(CacheType.UNCACHEABLE, ref, sdk, type);
                if (isValidResponse(response)) {
                    currentCid.setCidRawData(response.getValue());
                    return response.getValue();
                }
            }
            return null;
        }
    }

    public RefStringConfigAdNetworksDetails getCurrentCid() {
        return currentCid;
    }

    public List<RefStringConfigAdNetworksDetails> getCidList() {
        return cidList;
    }

    public AdNetworkConfig15 getPrebidConfig() {
        return prebidConfig;
    }

    public RefGenericConfigAdNetworksDetails getEpConfig() {
        return epConfig;
    }

    public List<RefStringConfigAdNetworksDetails> getIabAuctionIdList() {
        return iabAuctionIdList;
    }

    public RefJsonConfigAdNetworksDetails getJsonConfig() {
        return jsonConfig;
    }

    public RefGenericConfigAdNetworksDetails getWvConfig() {
        return wvConfig;
    }

    public final void loadIabAuctionId() {
        JSONObject auctionId = configJson.optJSONObject("iab_auction_id");
        if (auctionId != null) {
            iabAuctionId = gson.fromJson(auctionId.toString(), RefStringConfigAdNetworksDetails.class);
        }
    }

    public void loadCids() {
        // Replaces the list on each call. A malformed entry ends parsing, and the entries parsed
        // before it are kept.
        cidList = new ArrayList<>();
        JSONArray array = configJson.optJSONArray("cid");
        if (array != null) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    cidList.add(gson.fromJson(array.getJSONObject(i).toString(), RefStringConfigAdNetworksDetails.class));
                }
            } catch (JSONException e) {
                MibeFenLogger.logException(e);
            }
        }
    }

    public void loadEp() {
        // A missing "ep" section yields an empty details object, so epConfig is non-null after
        // loading.
        JSONObject auctionId = configJson.optJSONObject("ep");
        if (auctionId != null) {
            epConfig = gson.fromJson(auctionId.toString(), RefGenericConfigAdNetworksDetails.class);
        } else {
            epConfig = new RefGenericConfigAdNetworksDetails();
        }
    }

    /**
     * Falls back to the single iabAuctionId, so loadIabAuctionId must run first. If that value is
     * null, the list holds a null entry. On a malformed entry, the already-parsed entries stay and
     * iabAuctionId is appended after them.
     */
    public final void loadIabAuctionIdList() {
        iabAuctionIdList = new ArrayList<>();
        JSONArray array = configJson.optJSONArray("iab_auction_id_l");
        if (array == null) {
            iabAuctionIdList.add(iabAuctionId);
        } else {
            try {
                for (int i = 0; i < array.length(); i++) {
                    iabAuctionIdList.add(gson.fromJson(array.getJSONObject(i).toString(), RefStringConfigAdNetworksDetails.class));
                }
            } catch (JSONException e) {
                iabAuctionIdList.add(iabAuctionId);
            }
        }
    }

    /**
     * The order matters: loadIabAuctionId precedes loadIabAuctionIdList, which reads its result.
     */
    public void loadAll() {
        loadCids();
        loadWv();
        loadEp();
        loadPrebid();
        loadIabAuctionId();
        loadIabAuctionIdList();
    }

    public final void loadPrebid() {
        // Without a "prebid" section, the previous prebidConfig is kept.
        JSONObject auctionId = configJson.optJSONObject("prebid");
        if (auctionId != null) {
            prebidConfig = gson.fromJson(auctionId.toString(), AdNetworkConfig15.class);
        }
    }

    public void loadWv() {
        // As with ep, a missing "wv" section gives an empty object rather than null.
        JSONObject auctionId = configJson.optJSONObject("wv");
        if (auctionId != null) {
            wvConfig = gson.fromJson(auctionId.toString(), RefGenericConfigAdNetworksDetails.class);
        } else {
            wvConfig = new RefGenericConfigAdNetworksDetails();
        }
    }

    /**
     * Reads key, ml and the sdk- and format-specific md from currentCid, so currentCid must be
     * non-null when this is called.
     */
    public final ReflectedObject<String> requestCid(CacheType cacheType, Object ref, AdSdk sdk, AdFormat type) {
        return AdDataFetcher.fetch(cacheType, ref, currentCid.getKey(), false, currentCid.getMl(), currentCid.getActualMd(sdk, type));
    }

    /**
     * A response counts only if it is non-empty and contains currentCid's key. For example, key
     * "k1" accepts value "a-k1-b" but rejects "" or "a-k2".
     */
    public final boolean isValidResponse(ReflectedObject<String> response) {
        if (response == null) {
            return false;
        }
        String actualData = response.getValue();
        return !TextUtils.isEmpty(actualData) && actualData.contains(currentCid.getKey());
    }

    @Override
    public RefPlayerConfigBase getPlayerConfig(AdDataType adDataType, PlayerConfigOwner clazz) {
        return getPlayerConfigFor(adDataType, clazz);
    }
}
