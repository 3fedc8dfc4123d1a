/*
 * Reports the Amazon APS SDK to the version checker. The SDK counts as supported when the Aps
 * class can be loaded by name, and its version string is reduced to the bare version.
 */
package p.haeg.adnetwork;

import com.amazon.aps.ads.Aps;
import com.mibefen.sdk.engine.AdSdk;

import kotlin.text.StringsKt;

/**
 * Information about the Amazon SDK.
 */
public final class AmazonSdkInfo extends AdapterVersionChecker {

    /** Ad SDK information. */
    public final AdSdk sdkSource = AdSdk.AMAZON;
    public final String versionPrefix = "aps-android-";

    @Override
    public AdSdk getAdSdk() {
        return sdkSource;
    }

    @Override
    public boolean isVersionSupported() {
        return MediationUtils.isClassAvailable("com.amazon.aps.ads.Aps");
    }

    @Override
    public String getAdapterVersion() {
        try {
            String apsVersion = Aps.getSdkVersion();
            if (apsVersion != null) {
                // The prefix check is case-sensitive, and a value without the prefix is returned
                // unchanged. For a value shaped like aps-android-V-R, the result is V.
                if (StringsKt.startsWith(apsVersion, this.versionPrefix, false)) {
                    // Drop the prefix and keep the part before the first "-"
                    apsVersion = StringsKt.split(
                            StringsKt.substringAfter(apsVersion, this.versionPrefix, apsVersion),
                            new String[]{"-"}, false, 0).get(0);
                }
                if (apsVersion != null) {
                    return apsVersion;
                }
            }
        } catch (Exception e) {
        }
        // Reached when getSdkVersion returns null or when any call in the try block throws an
        // Exception.
        return "0.0.0";
    }

}
