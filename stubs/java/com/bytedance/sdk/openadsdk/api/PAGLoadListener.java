// Part of the Pangle stand-ins (Pangle SDK, not served): the error half every load listener shares.
package com.bytedance.sdk.openadsdk.api;

public interface PAGLoadListener<AdT> {
    void onAdLoaded(AdT ad);

    void onError(int code, String message);
}
