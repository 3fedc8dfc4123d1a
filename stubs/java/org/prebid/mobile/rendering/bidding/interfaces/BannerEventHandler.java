// Stand-in for org.prebid.mobile.rendering.bidding.interfaces.BannerEventHandler (Prebid Mobile SDK, not served) (found by type only).
package org.prebid.mobile.rendering.bidding.interfaces;

public interface BannerEventHandler {
}
