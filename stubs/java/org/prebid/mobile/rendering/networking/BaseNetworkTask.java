// Stand-in for org.prebid.mobile.rendering.networking.BaseNetworkTask (Prebid Mobile SDK, not served) (found by type only).
package org.prebid.mobile.rendering.networking;

public class BaseNetworkTask {
    /** The body of the last response; no request is made here, so it stays null. */
    public String responseString;
}
