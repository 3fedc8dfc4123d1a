// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.nativead.NativeAd (v20+ API): the assets a loaded
// native ad exposes. No stand-in loader hands one out.
package com.google.android.gms.ads.nativead;

import android.net.Uri;
import com.google.android.gms.ads.ResponseInfo;
import java.util.List;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract Image getIcon();

    public abstract List<Image> getImages();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract String getStore();

    public abstract ResponseInfo getResponseInfo();

    public abstract static class Image {
        public abstract Uri getUri();
    }
}
