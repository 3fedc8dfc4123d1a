/*
 * Collects metadata from an AdColony banner view. bindReference resolves the view from a weakly
 * held ad object, extracts a JSON payload shaped by the banner config, and copies the session id,
 * url, size, serve time and raw creative id into public fields. The config comes from the default
 * AdNetworkManager when the object is built and again on each reload. bindReference reads that
 * config, so it must be loaded before binding. getData exposes only the url.
 */
package p.haeg.adnetwork;

import com.adcolony.sdk.AdColonyAdView;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AdColonyBannerData implements AdData2<Object> {

    public String url;
    public String adSessionId;
    public double serveTime;
    public String rawCreativeId;
    public final AdSdk sdk;
    /**
     * Width and height stay 0 until a payload is bound, and are set back to 0 when a bound payload
     * lacks these keys.
     */
    public int width = 0;
    public int height = 0;
    public BannerConfig2 config;

    public AdColonyBannerData(AdSdk sdk) {
        this.sdk = sdk;
        loadConfig();
    }

    @Override
    public HeaderBiddingProperties getBiddingProperties() {
        // This banner carries no header bidding properties, so callers always receive null.
        return null;
    }

    public String getRawCreativeId() {
        return rawCreativeId;
    }

    public String getUrl() {
        return url;
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    @Override
    public void reload() {
        loadConfig();
    }

    public final void loadConfig() {
        config = (BannerConfig2) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.ADCOLONY, AdFormat.BANNER);
    }

    @Override
    public Object getData() {
        return url;
    }

    @Override
    public void bindReference(WeakReference<Object> adObject) {
        // An empty reference or a collected referent returns early and keeps every field from any
        // earlier bind.
        if (adObject == null || adObject.get() == null) {
            return;
        }
        // Checking that the class exists first keeps AdColonyAdView from being touched when the
        // AdColony SDK is absent at runtime.
        if (MediationUtils.isClassAvailableCached("com.adcolony.sdk.AdColonyAdView")) {
            Object resolvedObject = ReflectionHelper.resolveAdObject(
                    CacheType.ADCOLONY_BANNER_OBJECT,
                    AdColonyAdView.class,
                    adObject.get(),
                    config.getViewConfig().getMd()
            );

            AdColonyAdView object = (AdColonyAdView) resolvedObject;
            // Resolution can yield null, for example when the configured path does not lead to a
            // view. No field is changed in that case.
            if (object == null) {
                return;
            }
            JSONObject data = AdResponseBuilder2.extractJson(
                    CacheType.ADCOLONY_BANNER_JSON,
                    object,
                    config.getDataConfig().getMe(),
                    config.getDataConfig().getKeys(),
                    config.getDataConfig().getActualMd(sdk, AdFormat.BANNER)
            );

            if (data != null) {
                try {
                    // Missing keys overwrite earlier values with null or 0, because each optX call
                    // supplies that default.
                    adSessionId = data.optString("ad_session_id", null);
                    url = data.optString("url", null);
                    width = data.optInt("width", 0);
                    height = data.optInt("height", 0);
                    // Serve time and creative id change only when "info" and its "device_info"
                    // both exist. If "info" is not an object, getJSONObject throws; the catch
                    // below then keeps the fields already set above.
                    if (data.has("info") && data.getJSONObject("info").has("device_info")) {
                        JSONObject deviceInfo = data.getJSONObject("info").getJSONObject("device_info");
                        serveTime = deviceInfo.optDouble("serve_time", 0.0);
                        rawCreativeId = deviceInfo.optString("raw_ad_creative_id", "");
                    }
                } catch (JSONException e) {
                    // error capturing ad data
                }
            }

        }
    }
}
