/*
 * Reports Pangle support and version: support means the Pangle BuildConfig class can be loaded,
 * and the version is read from its VERSION_NAME field through AdapterManager.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.bytedance.sdk.openadsdk.BuildConfig;

public final class PangleAdapter extends AdapterVersionChecker {

    public final AdSdk sdk = AdSdk.PANGLE;

    @Override
    public AdSdk getAdSdk() {
        return sdk;
    }

    @Override
    public boolean isVersionSupported() {
        return MediationUtils.isClassAvailable("com.bytedance.sdk.openadsdk.BuildConfig");
    }

    @Override
    public String getAdapterVersion() {
        return AdapterManager.INSTANCE.getVersionFromField(BuildConfig.class, "VERSION_NAME");
    }
}
