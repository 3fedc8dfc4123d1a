// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.admanager.AppEventListener (v20+ API).
package com.google.android.gms.ads.admanager;

public interface AppEventListener {
    void onAppEvent(String name, String data);
}
