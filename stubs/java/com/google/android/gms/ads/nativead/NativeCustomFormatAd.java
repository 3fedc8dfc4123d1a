// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.nativead.NativeCustomFormatAd (v20+ API). No
// stand-in loader hands one out.
package com.google.android.gms.ads.nativead;

import java.util.List;

public interface NativeCustomFormatAd {
    List<String> getAvailableAssetNames();

    NativeAd.Image getImage(String assetName);

    CharSequence getText(String assetName);
}
