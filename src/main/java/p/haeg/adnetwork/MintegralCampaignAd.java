/*
 * Holds data copied from a Mintegral CampaignEx for one ad. bindReference resolves the campaign
 * once, either directly from the referenced object or through a reflective search by
 * ReflectionHelper. It then copies the campaign's HTML, an ad id, the request id and a JSON form
 * of the campaign, and rewrites the JSON click URL when needed. The getters read only these copied
 * fields. release clears every field, which also lets a later bind run again.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class MintegralCampaignAd extends AdAdapter<Object> {
    public final BaseAdConfig2 adRequest;
    public final AdSdk sdk;
    public final AdFormat format;
    public final CacheType placement;

    public CampaignEx campaign;
    public JSONObject campaignJson;
    public String requestId;
    public String adId;
    public String adHtml;

    public MintegralCampaignAd(BaseAdConfig2 adRequest, AdSdk sdk, AdFormat format, CacheType placement) {
        this.adRequest = adRequest;
        this.sdk = sdk;
        this.format = format;
        this.placement = placement;
    }

    @Override
    public void bindReference(WeakReference<Object> campaignReference) {
        // Binding happens once; later calls are ignored until release sets campaign back to null.
        if (campaign != null) return;
        // Checked first so that CampaignEx is referenced only when the Mintegral class is
        // available.
        boolean isClassAvailable = MediationUtils.isClassAvailableCached("com.mbridge.msdk.foundation.entity.CampaignEx");
        if (isClassAvailable) {
            try {
                if (campaignReference.get() instanceof CampaignEx) {
                    this.campaign = (CampaignEx) campaignReference.get();
                } else {
                    // The search depth is getActualMd minus 2, but never below 5; for example 10
                    // gives 8, and 6 gives 5.
                    this.campaign = ReflectionHelper.convertToType(this.placement, CampaignEx.class, campaignReference.get(), Math.max(adRequest.getAdConfig().getActualMd(this.sdk, this.format) - 2, 5));
                }
                if (this.campaign != null) {
                    this.adHtml = this.campaign.getAdHtml();
                    // A creative id of 0 is treated as absent, and the campaign's own id string is
                    // used instead.
                    if (this.campaign.getCreativeId() == 0L) {
                        this.adId = this.campaign.getId();
                    } else {
                        this.adId = String.valueOf(this.campaign.getCreativeId());
                    }
                    this.requestId = this.campaign.getRequestId();
                    this.campaignJson = CampaignParser.parse(campaign, new CreativeIdExclusionStrategy());
                    fixClickUrl();
                }
            } catch (Exception e) {
                MibeFenLogger.logException(e);
            }
        }
    }

    @Override
    public AdType getAdType() {
        if (campaignJson == null) return AdType.UNKNOWN;
        // The ad is classed as video only when the nativeVideoTracking key is present.
        if (campaignJson.has("nativeVideoTracking")) {
            return AdType.VIDEO;
        }
        return AdType.UNKNOWN;
    }

    @Override
    public String getAdSourceId() {
        // Callers get an empty string rather than null when no id was found.
        if (TextUtils.isEmpty(adId)) return "";
        return adId;
    }

    @Override
    public Object getData() {
        return campaignJson;
    }

    @Override
    public String getHtmlMarkup() {
        return adHtml;
    }

    @Override
    public void pause() {

    }

    @Override
    public void release() {
        campaign = null;
        campaignJson = null;
        requestId = null;
        adId = null;
        adHtml = null;
    }

    // Replaces a non-http(s) click URL with the store URL of the advertised package
    public final void fixClickUrl() throws JSONException {
        if (campaignJson != null) {
            String clickUrl = campaignJson.optString("clickURL");
            if (!URLUtil.isHttpUrl(clickUrl) && !URLUtil.isHttpsUrl(clickUrl)) {
                String packageName = campaignJson.optString("packageName");
                String storeUrl = AppUtils.INSTANCE.getPlayStoreUrl(packageName);
                campaignJson.put("clickURL", storeUrl);
            }
        }
    }

    public String getRequestId() {
        return requestId;
    }
}
