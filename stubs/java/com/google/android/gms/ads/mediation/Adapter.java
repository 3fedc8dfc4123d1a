// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.mediation.Adapter (base of mediation adapters;
// the code only looks for fields of this type).
package com.google.android.gms.ads.mediation;

public abstract class Adapter {
}
