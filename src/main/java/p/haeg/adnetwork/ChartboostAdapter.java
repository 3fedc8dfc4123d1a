/*
 * Describes the Chartboost SDK to the version checker: the version comes from Chartboost itself,
 * and support only means the Chartboost class is present at runtime.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.chartboost.sdk.Chartboost;

public final class ChartboostAdapter extends AdapterVersionChecker {
    public final AdSdk adSdk = AdSdk.CHARTBOOST;

    @Override
    public AdSdk getAdSdk() {
        return adSdk;
    }

    @Override
    public String getAdapterVersion() {
        return Chartboost.getSDKVersion();
    }

    @Override
    public boolean isVersionSupported() {
        return MediationUtils.isClassAvailable("com.chartboost.sdk.Chartboost");
    }
}
