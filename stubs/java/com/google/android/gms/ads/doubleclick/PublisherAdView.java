// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.doubleclick.PublisherAdView (pre-v20 Ad Manager
// banner; see BaseAdView): loadAd answers "no fill" through the AdListener.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class PublisherAdView extends BaseAdView {
    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        setSizes(adSizes);
    }

    public void loadAd(PublisherAdRequest request) {
        answerNoFill();
    }
}
