package p.haeg.adnetwork;

/**
 * Values the brand-safety block reasons are read against (BlockListMatch).
 */
public final class BrandSafetyConstants {
    /** The domain of an app's store page (AppUtils.getPlayStoreUrl): a listed app is matched by it. */
    public static final String APP_DOMAIN = "play.google.com";

    private BrandSafetyConstants() {
    }
}
