// Stand-in for com.chartboost.sdk.ads.Ad (Chartboost SDK, not served; found by type only).
package com.chartboost.sdk.ads;

public interface Ad {
}
