/*
 * Reports the Facebook Audience Network adapter version by reading the VERSION_NAME field of its
 * BuildConfig class through AdapterManager. The adapter counts as supported only when that
 * BuildConfig class can be found at runtime.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.facebook.ads.BuildConfig;

public final class FacebookSdkInfo extends AdapterVersionChecker {

    public final AdSdk sdk = AdSdk.FACEBOOK;

    @Override
    public AdSdk getAdSdk() {
        return sdk;
    }

    @Override
    public String getAdapterVersion() {
        return AdapterManager.INSTANCE.getVersionFromField(BuildConfig.class, "VERSION_NAME");
    }

    @Override
    public boolean isVersionSupported() {
        return MediationUtils.isClassAvailable("com.facebook.ads.BuildConfig");
    }
}
