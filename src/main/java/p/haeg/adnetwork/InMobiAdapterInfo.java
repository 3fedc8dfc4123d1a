package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.inmobi.sdk.InMobiSdk;

/**
 * Provides the InMobi SDK's identity, version and availability.
 */
public final class InMobiAdapterInfo extends AdapterVersionChecker {


    // ########## Constants ##########

    public final AdSdk adSdk = AdSdk.INMOBI;

    /**
     * Reads the version from the InMobi SDK at runtime.
     */
    @Override
    public String getAdapterVersion() {
        return InMobiSdk.getVersion();
    }

    @Override
    public boolean isVersionSupported() {
        // This checks only that the InMobi SDK class can be found; it does not compare any version
        // number.
        return MediationUtils.isClassAvailable("com.inmobi.sdk.InMobiSdk");
    }

    @Override
    public AdSdk getAdSdk() {
        return adSdk;
    }
}
