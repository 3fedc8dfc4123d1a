package com.mibefen.sdk.engine;

/**
 * Why an ad was blocked or reported. The id is the number the block list writes after '#'.
 */
public enum AdBlockReason {
    UNKNOWN(0),
    BLOCKLIST_TYPE_BRAND_SAFETY_USER_DEFINED_APP(1),
    BLOCKLIST_TYPE_BRAND_SAFETY_USER_DEFINED_DOMAIN(2),
    APP_EXPERIENCE_CLICKS_THRESHOLD(3),
    APP_EXPERIENCE_FORCE_CLOSE_AD(4);

    private final int id;

    AdBlockReason(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** Unknown ids give UNKNOWN. */
    public static AdBlockReason valueOf(int id) {
        for (AdBlockReason reason : values()) {
            if (reason.id == id) {
                return reason;
            }
        }
        return UNKNOWN;
    }
}
