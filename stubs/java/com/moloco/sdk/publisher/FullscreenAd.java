// Stand-in for com.moloco.sdk.publisher.FullscreenAd (Moloco SDK, not served; found by type only).
package com.moloco.sdk.publisher;

public interface FullscreenAd {
}
