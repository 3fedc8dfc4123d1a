// Part of the Pangle stand-ins (Pangle SDK, not served): what every loaded ad carries.
package com.bytedance.sdk.openadsdk.api;

import java.util.Map;

public interface PAGAd {
    Map<String, Object> getMediaExtraInfo();
}
