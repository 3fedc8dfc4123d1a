// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.mediation.customevent.CustomEventAdapter (the
// adapter that hosts a custom event; the code only looks for fields of this type).
package com.google.android.gms.ads.mediation.customevent;

public final class CustomEventAdapter {
}
