// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.mediation.NetworkExtras (extras for one ad
// network, pre-v20 request API).
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
