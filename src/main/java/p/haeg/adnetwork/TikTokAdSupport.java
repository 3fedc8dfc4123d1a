/*
 * Reports support only when a given SDK class is present and the ad type is one of three accepted
 * codes.
 */
package p.haeg.adnetwork;

public final class TikTokAdSupport {

    public static final TikTokAdSupport INSTANCE = new TikTokAdSupport();

    public final boolean isTikTokSupported(int adType) {
        return MediationUtils.isClassAvailableCached("com.bytedance.sdk.openadsdk.TTAdConstant")
                && (adType == 5
                || adType == 15
                || adType == 50);
    }
}
