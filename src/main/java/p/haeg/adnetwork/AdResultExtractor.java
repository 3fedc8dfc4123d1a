package p.haeg.adnetwork;

/**
 * Utility class for extracting the redirect data from a {@link CachedAdHolder}.
 */
public final class AdResultExtractor {

    /**
     * Returns null when the holder, its params, or the renderer is missing.
     */
    public static final ScarBiddingRedirectData extractNativeResult(CachedAdHolder adResult) {
        if (adResult != null) {
            AdNetworkParams params = adResult.createParams();
            if (params != null) {
                return params.getRenderer();
            }
        }
        return null;
    }
}
