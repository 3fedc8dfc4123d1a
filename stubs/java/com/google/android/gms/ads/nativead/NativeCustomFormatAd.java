// Stand-in for com.google.android.gms.ads.nativead.NativeCustomFormatAd (Google Mobile Ads v20+ API; not in 19.0.1).
package com.google.android.gms.ads.nativead;

import java.util.List;

public interface NativeCustomFormatAd {
    List<String> getAvailableAssetNames();

    String getCustomFormatId();

    NativeAd.Image getImage(String assetName);

    CharSequence getText(String assetName);

    void destroy();
}
