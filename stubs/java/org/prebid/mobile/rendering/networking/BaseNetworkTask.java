// Stand-in for org.prebid.mobile.rendering.networking.BaseNetworkTask (Prebid Mobile SDK, not served) (found by type only).
package org.prebid.mobile.rendering.networking;

public class BaseNetworkTask {
}
