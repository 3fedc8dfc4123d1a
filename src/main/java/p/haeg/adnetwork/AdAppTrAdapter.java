/*
 * Describes the AATKit mediation SDK to the version checker: it tags it as AdSdk.GRAVITE, counts
 * it as supported when the AATKit class can be found, and reports AATKit's own version.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.intentsoftware.addapptr.AATKit;

public final class AdAppTrAdapter extends AdapterVersionChecker {

    public final AdSdk adSdk = AdSdk.GRAVITE;

    @Override
    public AdSdk getAdSdk() {
        return adSdk;
    }

    @Override
    public boolean isVersionSupported() {
        return MediationUtils.isClassAvailable(
                "com.intentsoftware.addapptr.AATKit"
        );
    }

    @Override
    public String getAdapterVersion() {
        return AATKit.getVersion();
    }

}
