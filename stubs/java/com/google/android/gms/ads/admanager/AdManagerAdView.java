// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.admanager.AdManagerAdView (v20+ API; see
// BaseAdView): loadAd shows the ad server's creative for the unit, or answers "no fill", through the AdListener.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    private AppEventListener appEventListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdManagerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdSizes(AdSize... adSizes) {
        setSizes(adSizes);
    }

    public AppEventListener getAppEventListener() {
        return appEventListener;
    }

    public void setAppEventListener(AppEventListener appEventListener) {
        this.appEventListener = appEventListener;
    }

    public void loadAd(AdManagerAdRequest request) {
        requestAd();
    }

    @Override
    public void destroy() {
        super.destroy();
        appEventListener = null;
    }
}
