// Stand-in for Android Browser Helper's TwaLauncher (com.google.androidbrowserhelper, not served), which
// Auth0's AuthenticationActivity builds: it launches a Trusted Web Activity. No browser here verifies a
// site for a TWA, so a launch takes its fallback strategy, the Custom Tab (CCT_FALLBACK_STRATEGY).
package com.google.androidbrowserhelper.trusted;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;

import com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy;

public class TwaLauncher {
    /** How a TWA's URL opens when no browser can show it as a TWA. */
    public interface FallbackStrategy {
        void launch(Context context, TrustedWebActivityIntentBuilder twaBuilder, String providerPackage,
                Runnable launchCompletedCallback);
    }

    /** Opens the URL in a Custom Tab of the device's browser. */
    public static final FallbackStrategy CCT_FALLBACK_STRATEGY = (context, twaBuilder, providerPackage, done) -> {
        new CustomTabsIntent.Builder().build().launchUrl(context, twaBuilder.getUri());
        if (done != null) {
            done.run();
        }
    };

    private final Context context;

    public TwaLauncher(Context context) {
        this.context = context;
    }

    public void launch(TrustedWebActivityIntentBuilder twaBuilder, CustomTabsCallback customTabsCallback,
            SplashScreenStrategy splashScreenStrategy, Runnable completionCallback, FallbackStrategy fallbackStrategy) {
        fallbackStrategy.launch(context, twaBuilder, null, completionCallback);
    }

    public void destroy() {
    }
}
