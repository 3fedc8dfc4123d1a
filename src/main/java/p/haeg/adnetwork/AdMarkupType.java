/*
 * Lists ad markup kinds, each with a typeId set by hand rather than from declaration order;
 * allTypes gives the constants in declaration order.
 */
package p.haeg.adnetwork;

public enum AdMarkupType {
    UNIFIED_NATIVE_AD(1),
    UNIFIED_NATIVE_AD_WITH_VIDEO(2),
    NATIVE_CUSTOM_TEMPLATE_AD(3),
    /**
     * Declared fourth but given id 7, so ordinal 3 and typeId 7 differ, while NATIVE_AD just below
     * has ordinal 4 and typeId 4.
     */
    NATIVE_CUSTOM_TEMPLATE_AD_WITH_VIDEO(7),
    NATIVE_AD(4),
    NATIVE_BANNER_AD(5),
    INTERSTITIAL_AD_JSON(6),
    REWARDED_AD_HTML(8),
    REWARDED_AD_MRAID(9),
    REWARDED_AD_VAST(10),
    REWARDED_AD_JSON(11),
    INTERSTITIAL_VAST(12),
    NATIVE_VAST(13),
    REWARDED_INTERSTITIAL_AD_HTML(14),
    INTERSTITIAL_AD_JSON_2(15),
    REWARDED_AD_JSON_2(16);

    public final int typeId;

    AdMarkupType(int typeId) {
        this.typeId = typeId;
    }

    public static AdMarkupType[] allTypes() {
        // Builds a new array on every call, so a caller can reorder or overwrite it without
        // affecting other callers.
        return new AdMarkupType[] {
                UNIFIED_NATIVE_AD,
                UNIFIED_NATIVE_AD_WITH_VIDEO,
                NATIVE_CUSTOM_TEMPLATE_AD,
                NATIVE_CUSTOM_TEMPLATE_AD_WITH_VIDEO,
                NATIVE_AD,
                NATIVE_BANNER_AD,
                INTERSTITIAL_AD_JSON,
                REWARDED_AD_HTML,
                REWARDED_AD_MRAID,
                REWARDED_AD_VAST,
                REWARDED_AD_JSON,
                INTERSTITIAL_VAST,
                NATIVE_VAST,
                REWARDED_INTERSTITIAL_AD_HTML,
                INTERSTITIAL_AD_JSON_2,
                REWARDED_AD_JSON_2
        };
    }

    public int getTypeId() {
        return typeId;
    }
}
