// Stand-in for org.prebid.mobile.api.rendering.PrebidMobileInterstitialControllerInterface (Prebid Mobile SDK, not served) (found by type only).
package org.prebid.mobile.api.rendering;

public interface PrebidMobileInterstitialControllerInterface {
}
