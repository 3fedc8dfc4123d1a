/*
 * Maps each SDK or feature config option to a fixed string key, and getEntries exposes every
 * constant in declaration order.
 */
package com.obveren.content.network.response;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SDKConfigType {
    GOOGLE_ADS_VIDEO("googleadsVideo"),
    GOOGLE_ADS("googleads"),
    FACEBOOK("facebook"),
    GOOGLE("google"),
    APPLE("apple"),
    ADOBE("adobe"),
    COMSCORE("comscore"),
    GFK("gfk"),
    GALRITRA("galritra"),
    OUTBRAIN("outbrain"),
    NEWRELIC("newrelic"),
    PREBID("prebid"),
    CHARTBEAT("chartbeat"),
    MOAT("moat"),
    INBOX_FEATURE("inbox_feature"),
    APP_HARBR("mibefen"),
    IN_APP_UPDATE("in_app_update"),
    SHORT_FORMS("short_forms"),
    SHORT_FORMS_ADS("short_forms_ads"),
    SHORT_FORMS_CUSTOM_ANALYTICS("short_forms_custom_analytics"),
    SHORT_FORMS_ADS_FREQUENCY("shorts_ad_frequency"),
    ENABLE_LIVE_TV_BANNER("live_tv_banner"),
    PARAGRAPH_CONTENT("paragraph_content"),
    PARAGRAPH_CONTENT_DARK_MODE("paragraph_content_darkmode"),
    WEBVIEW_RENDER_MODE("webview_render_mode"),
    WEBVIEW_LANDING_PATH("linkOpensInSameWebView"),
    WEBVIEW_DEFINED_USER_AGENT("webview_defined_user_agent"),
    AGE_VERIFY_FEATURE("age_verify_feature"),
    AGE_VERIFY_FEATURE_TEST_MODE("age_verify_feature_test_mode");

    /**
     * Keys do not follow the constant names, so matching a key needs getKey rather than name():
     * WEBVIEW_LANDING_PATH uses "linkOpensInSameWebView" and SHORT_FORMS_ADS_FREQUENCY uses
     * "shorts_ad_frequency". All 29 keys are distinct.
     */
    private final String key;
    SDKConfigType(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }

    public static EnumEntries<SDKConfigType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once during class initialization, after the constants exist, from values(), so the
     * list keeps declaration order.
     */
    private static final EnumEntries<SDKConfigType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
