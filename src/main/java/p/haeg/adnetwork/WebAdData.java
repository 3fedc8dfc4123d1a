/*
 * Extracts creative details from a bound ad object. fetchValues reads a key-value map from the
 * object using the key and md details from configProvider. bindReference sorts the result into
 * VAST content, HTML markup or JSON data, and fills the id, name, video and description fields.
 * The getters derive type and data from these fields, and release resets them so a new object can
 * be bound.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.chartboost.sdk.ads.Ad;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAdData extends AdAdapter<Object> {

    public String markup;
    /**
     * Default type; it is kept when decoded markup is not VAST, and when the markup value is a
     * valid URL.
     */
    public AdDataType markupType = AdDataType.MRAID;
    public String vastContent;
    public String creativeId;
    public String impressionId;

    public String videoLink;
    public String description;
    public String appName;
    public String landingPage;

    public JSONObject jsonData;
    public final AbstractAdConfig configProvider;

    public WebAdData(AbstractAdConfig config) {
        this.configProvider = config;
    }

    @Override
    public void pause() {
        // no-op
    }

    @Override
    public void bindReference(WeakReference<Object> obj) {
        if (obj.get() != null) {
            // Runs only while creativeId is empty, so once one is parsed, later calls do nothing
            // until release(). Any failure is logged.
            if (creativeId == null || creativeId.isEmpty()) {
                try {
                    if (obj.get() != null) {
                        Ad bid = (Ad) obj.get();
                        if (bid != null) {
                            ReflectedObject<String> values = fetchValues(CacheType.UNCACHEABLE, bid);
                            // A null fetch result ends binding with nothing set.
                            if (values == null) return;

                            Map<String, String> valueMap = (Map<String, String>) values.getParent();
                            if (valueMap != null && !valueMap.isEmpty()) {
                                String aus;
                                // With the markup key present, an empty value returns before any
                                // id is read, so creativeId stays empty and the next call tries
                                // again.
                                if (valueMap.containsKey("{% adm %}")) {
                                    aus = valueMap.get("{% adm %}");
                                    if (aus == null || aus.isEmpty()) return;
                                    // Values that are not valid URLs are decoded with the encoding
                                    // from the same map; a valid URL is not stored.
                                    if (!URLUtil.isValidUrl(aus)) {
                                        String encoding = valueMap.get("{% encoding %}");
                                        aus = Base64Decoder.INSTANCE.decodeContent(encoding, aus);
                                        if (!TextUtils.isEmpty(aus)) {
                                            // Example: decoded text starting "<VAST" sets the VAST
                                            // type and vastContent, while "<div>" goes to markup
                                            // with the type left as MRAID.
                                            if (aus.startsWith("<?xml") || aus.startsWith("<VAST") || aus.startsWith("<vast")) {
                                                markupType = AdDataType.VAST;
                                                vastContent = aus;
                                            } else {
                                                markup = aus;
                                            }
                                        }
                                    }
                                } else {
                                    // Without the markup key the data is taken as JSON, and the
                                    // landing page is resolved before buildJsonData runs so the
                                    // JSON includes it.
                                    markupType = AdDataType.JSON;
                                    resolveLandingPage(values, bid);
                                }
                                // Missing keys leave these fields null.
                                impressionId = (valueMap.get("{% impression_id %}"));
                                creativeId = valueMap.get("{% crid %}");
                                appName = valueMap.get("{% app_name %}");
                                videoLink = valueMap.get("{% video_link %}");
                                description = valueMap.get("{% description %}");
                                if (markupType == AdDataType.JSON) {
                                    buildJsonData();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as a failed cast to Ad, is logged and binding stops.
                    MibeFenLogger.logException(e);
                }
            }
        }
    }

    @Override
    public AdDataType getAdDataType() {
        return markupType;
    }

    @Override
    public AdType getAdType() {
        // VIDEO only when a video link was found.
        if (TextUtils.isEmpty(videoLink)) {
            return AdType.UNKNOWN;
        } else {
            return AdType.VIDEO;
        }
    }

    @Override
    public String getCreativeId() {
        // A null or empty creative id is returned as an empty string.
        if (TextUtils.isEmpty(creativeId)) return "";
        return creativeId;
    }

    @Override
    public Object getData() {
        // Only JSON-type data is exposed.
        if (markupType == AdDataType.JSON) {
            return jsonData;
        } else {
            return null;
        }
    }

    @Override
    public String getHtmlMarkup() {
        return markup;
    }

    @Override
    public String getVastMarkup() {
        return vastContent;
    }

    @Override
    public void release() {
        // Every field returns to its initial value.
        markupType = AdDataType.MRAID;
        vastContent = null;
        landingPage = null;
        jsonData = null;
        markup = null;
        creativeId = null;
        impressionId = null;
        videoLink = null;
        description = null;
        appName = null;
    }


    public final void buildJsonData() {
        // JSONObject.put with a null value leaves the key out, so missing fields are absent rather
        // than stored as null entries.
        jsonData = new JSONObject();
        try {
            jsonData.put("landingPage", landingPage);
            jsonData.put("video_link", videoLink);
            jsonData.put("creativeId", creativeId);
            jsonData.put("impressionId", impressionId);
            jsonData.put("description", description);
            jsonData.put("appName", appName);
        } catch (JSONException e) {
            MibeFenLogger.logException(e);
        }
    }

    public String getImpressionId() {
        return impressionId;
    }

    /**
     * The key and md from the data details drive the lookup; callers here pass UNCACHEABLE.
     */
    public final ReflectedObject<String> fetchValues(CacheType cacheType, Object obj) {
        RefStringConfigAdNetworksDetails details = configProvider.getDataDetails();
        return AdDataFetcher.fetch(cacheType, obj, details.getKey(), details.getMd());
    }

    public final void resolveLandingPage(ReflectedObject<String> values, Object bid) {
        // Failures anywhere below are ignored without logging, leaving landingPage as it was.
        try {
            RefStringConfigAdNetworksDetails refStringDetails = configProvider.getLandingPageDetails();
            // An empty value triggers a fresh fetch from the bid; a null result leaves landingPage
            // unchanged.
            if (values.getValue() == null || values.getValue().isEmpty()) {
                values = fetchValues(CacheType.UNCACHEABLE, bid);
                if (values == null) return;
            }
            // The landing-page md resolves the raw value, which must be non-empty to be matched.
            Object landingValue = values.resolve(bid, refStringDetails.getMd());
            if (landingValue != null) {
                String landing = landingValue.toString();
                if (!landing.isEmpty()) {
                    // The regex comes from the landing-page details; only its first match is used.
                    Pattern pattern = Pattern.compile(refStringDetails.getReg());
                    Matcher matcher = pattern.matcher(landing);
                    if (matcher.find()) {
                        this.landingPage = matcher.group();
                        // The last character of the match is dropped and "link=" removed: a match
                        // "link=abc&" gives "abc".
                        this.landingPage = this.landingPage.substring(0, this.landingPage.length() - 1).replace("link=", "");
                    }
                }
            }
        } catch (Exception ignore) {}
    }
}
