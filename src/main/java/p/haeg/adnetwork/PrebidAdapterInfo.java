/*
 * Reports Prebid adapter support: Prebid counts as supported when its BuildConfig class can be
 * loaded, and the version is read from that class's VERSION field.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;

import org.prebid.mobile.core.BuildConfig;

public final class PrebidAdapterInfo extends AdapterVersionChecker {

    public final AdSdk sdk = AdSdk.PREBID;

    @Override
    public AdSdk getAdSdk() {
        return sdk;
    }

    @Override
    public boolean isVersionSupported() {
        return MediationUtils.isClassAvailable("org.prebid.mobile.core.BuildConfig");
    }

    @Override
    public String getAdapterVersion() {
        return AdapterManager.INSTANCE.getVersionFromField(BuildConfig.class, "VERSION");
    }

}
