/*
 * Reports the AppLovin MAX adapter version from AppLovinAdNetwork's version info, and treats it as
 * supported only when the AppLovinSdk class is present at runtime.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;

public final class MaxSdkInfo extends AdapterVersionChecker {

    public final AdSdk sdk = AdSdk.MAX;

    @Override
    public AdSdk getAdSdk() {
        return sdk;
    }

    @Override
    public String getAdapterVersion() {
        return AppLovinAdNetwork.versionInfo.getVersion();
    }

    @Override
    public boolean isVersionSupported() {
        return MediationUtils.isClassAvailable("com.applovin.sdk.AppLovinSdk");
    }
}
