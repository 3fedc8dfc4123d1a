// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.mediation.admob.AdMobExtras (pre-v20 request
// API: the extras bundle handed to AdMob). The stand-in banner answers "no fill" whatever the extras hold.
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;
import com.google.android.gms.ads.mediation.NetworkExtras;

public final class AdMobExtras implements NetworkExtras {
    public AdMobExtras(Bundle extras) {
    }
}
