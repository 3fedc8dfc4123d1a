// Stand-in for org.prebid.mobile.rendering.bidding.interfaces.InterstitialEventHandler (Prebid Mobile SDK, not served) (found by type only).
package org.prebid.mobile.rendering.bidding.interfaces;

public interface InterstitialEventHandler {
}
