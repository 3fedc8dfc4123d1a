// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.mediation.MediationExtrasReceiver (an adapter
// that takes a network extras bundle).
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
