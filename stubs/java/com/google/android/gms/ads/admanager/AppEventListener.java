// Stand-in for com.google.android.gms.ads.admanager.AppEventListener (Google Mobile Ads v20+ API; not in 19.0.1).
package com.google.android.gms.ads.admanager;

public interface AppEventListener {
    void onAppEvent(String name, String data);
}
