// Stand-in for com.yandex.mobile.ads.banner.BannerAdView (Yandex Mobile Ads SDK, not served): loadAd answers "no fill" through the listener.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;
import com.yandex.mobile.ads.common.AdRequestError;

public class BannerAdView extends FrameLayout {
    private BannerAdEventListener listener;
    private String adUnitId;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No fill", adUnitId));
        }
    }
}
