// Stand-in for com.mbridge.msdk.foundation.entity.CampaignEx (Mintegral SDK, not served): a campaign's ids and markup.
package com.mbridge.msdk.foundation.entity;

/**
 * Nothing here sets these fields, so every getter returns null or 0.
 */
public class CampaignEx {
    private String id;
    private long creativeId;
    private String requestId;
    private String adHtml;
    private String campaignUnitId;

    public String getId() {
        return id;
    }

    public long getCreativeId() {
        return creativeId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAdHtml() {
        return adHtml;
    }

    public String getCampaignUnitId() {
        return campaignUnitId;
    }
}
