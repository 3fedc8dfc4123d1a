// Stand-in for the Google Mobile Ads SDK: com.google.ads.mediation.admob.AdMobAdapter (named only as the key of the
// AdMob network extras bundle).
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
