// Stand-in for com.pubmatic.sdk.openwrap.core.POBAdEventListener (PubMatic OpenWrap SDK, not served).
package com.pubmatic.sdk.openwrap.core;

public interface POBAdEventListener {
    void onAdClosed();
}
