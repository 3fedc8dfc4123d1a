/*
 * Version checker for the Yandex ad SDK. It is supported only if the MobileAds class can be
 * loaded, and it reports that library's own version string.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.yandex.mobile.ads.common.MobileAds;

public class YandexAdapter extends AdapterVersionChecker {

    @Override
    public AdSdk getAdSdk() {
        return AdSdk.YANDEX;
    }

    @Override
    public boolean isVersionSupported() {
        return ReflectionHelper.isClassAvailable("com.yandex.mobile.ads.common.MobileAds");
    }

    @Override
    public String getAdapterVersion() {
        return MobileAds.getLibraryVersion();
    }
}
