// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.MobileAds (v20+ API). initialize reports
// completion on the main looper; registerWebView has nothing to register with.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
            }));
        }
    }

    public static void registerWebView(WebView webView) {
    }

    /** No stand-in ad plays sound. */
    public static void setAppMuted(boolean muted) {
    }

    public static VersionInfo getVersion() {
        return new VersionInfo(0, 0, 0);
    }
}
