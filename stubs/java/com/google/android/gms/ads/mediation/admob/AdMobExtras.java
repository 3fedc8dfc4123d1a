// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.mediation.admob.AdMobExtras (pre-v20 request
// API: the extras bundle handed to AdMob).
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;
import com.google.android.gms.ads.mediation.NetworkExtras;

public final class AdMobExtras implements NetworkExtras {
    private final Bundle extras;

    public AdMobExtras(Bundle extras) {
        this.extras = extras != null ? new Bundle(extras) : new Bundle();
    }

    public Bundle getExtras() {
        return new Bundle(extras);
    }
}
