package app.ui;

import android.webkit.WebSettings;

import androidx.webkit.WebSettingsCompat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the WebView APK's algorithmic darkening under Robolectric (registered in
 * robolectric.properties). On API 33+ androidx.webkit reports ALGORITHMIC_DARKENING as supported,
 * the framework having it, but its setter goes only through the WebView APK, which Robolectric
 * lacks: every WebView that applies dark mode (BeritaWebView's constructor) threw
 * UnsupportedOperationException. Robolectric's WebView draws no page, so the setting has nothing
 * to change.
 */
@Implements(WebSettingsCompat.class)
public class ShadowWebSettingsCompat {

    @Implementation
    protected static void setAlgorithmicDarkeningAllowed(WebSettings settings, boolean allow) {
    }
}
