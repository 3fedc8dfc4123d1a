// Part of the Pangle stand-ins (Pangle SDK, not served): the callbacks every interaction listener shares.
package com.bytedance.sdk.openadsdk.api;

public interface PAGAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
