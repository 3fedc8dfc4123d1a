/*
 * Describes the MyTarget adapter. It reports the SDK, reads the version from MyTargetVersion's
 * VERSION field, and counts the adapter as supported whenever that class is available.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.my.target.common.MyTargetVersion;

public final class MyTargetSdkInfo extends AdapterVersionChecker {
    public final AdSdk sdk = AdSdk.MYTARGET;

    @Override
    public AdSdk getAdSdk() {
        return sdk;
    }

    @Override
    public String getAdapterVersion() {
        return AdapterManager.INSTANCE.getVersionFromField(MyTargetVersion.class, "VERSION");
    }

    @Override
    public boolean isVersionSupported() {
        // Only presence of the class is checked, not its version.
        return MediationUtils.isClassAvailable("com.my.target.common.MyTargetVersion");
    }

}
