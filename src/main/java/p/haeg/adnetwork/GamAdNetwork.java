package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;

/**
 * Specialized version checker for Google Ad Manager (GAM),
 * which relies on the AdMob SDK but identifies as GAM.
 */
public final class GamAdNetwork extends AdapterVersionChecker {

    // Reported as GAM although it relies on the AdMob SDK
    public final AdSdk sdkType = AdSdk.GAM;

    @Override
    public AdSdk getAdSdk() {
        return sdkType;
    }

    @Override
    public String getAdapterVersion() {
        // The version comes from the AdMob adapter's helper, because GAM ships inside the AdMob
        // SDK.
        return AdMobAdapter3.Companion.getVersion();
    }

    @Override
    public boolean isVersionSupported() {
        // Support depends only on whether the AdMob MobileAds class is present, not on its
        // version.
        return MediationUtils.isClassAvailable("com.google.android.gms.ads.MobileAds");
    }
}
