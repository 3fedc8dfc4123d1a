/*
 * Mutes ads in the AdMob and AppLovin SDKs when configuration asks for it; applyMute makes the
 * mute decision once and then mutes each of these SDKs whose classes are present.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.AHSdkConfiguration;
import com.mibefen.sdk.engine.MibeFen;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;

public final class AdMuteHelper {

    public static final boolean shouldMuteAds() {
        AHSdkConfiguration config = SdkCore.INSTANCE.getConfiguration();
        // Example: with no configuration but a forced mute, shouldMute is true; the allowed flag
        // on the next line can still turn the result to false.
        boolean shouldMute = (config != null && config.isMuteAdsEnabled()) || ConfigRegistry.INSTANCE.getBlockListConfig().isMuteAdsForced();
        return shouldMute && ConfigRegistry.INSTANCE.getBlockListConfig().isMuteAdsAllowed();
    }

    public static final void applyMute() {
        if (!shouldMuteAds()) return;

        // Each mute method catches its own exceptions, so a failure while muting AdMob doesn't
        // skip the AppLovin step.
        muteAdMob();
        muteAppLovin();
    }

    public static final void muteAppLovin() {
        try {
            if (!MediationUtils.isClassAvailableCached("com.applovin.sdk.AppLovinSdk")
                || !MediationUtils.isClassAvailableCached("com.applovin.sdk.AppLovinSdkSettings")) {
                return;
            }
            AppLovinSdk.getInstance(MibeFen.getContext()).getSettings().setMuted(true);
        } catch (Exception ignored) {}
    }

    public static final void muteAdMob() {
        try {
            if (!MediationUtils.isClassAvailableCached("com.google.android.gms.ads.MobileAds")) {
                return;
            }
            MobileAds.setAppMuted(true);
        } catch (Exception ignored) {}
    }
}
