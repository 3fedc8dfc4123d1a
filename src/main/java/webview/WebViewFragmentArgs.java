/*
 * Parses and holds the navigation arguments for a web view fragment. fromBundle requires a
 * non-null url string and reads two optional flags, showToolbar and isDarkModeEnabled, into the
 * shared values map; each flag defaults to true. The getters unbox values from that map, and
 * equals, hashCode and toString all cover the same three entries.
 */
package webview;

import android.os.Bundle;

import nav.NavigationArgs;

import java.util.HashMap;

public class WebViewFragmentArgs implements NavigationArgs {
    /**
     * Only fromBundle fills this map; on a directly constructed instance the flag getters,
     * hashCode and toString throw NullPointerException when they unbox the missing entries.
     */
    public final HashMap values = new HashMap();

    public static WebViewFragmentArgs fromBundle(Bundle bundle) {
        WebViewFragmentArgs webViewFragmentArgs = new WebViewFragmentArgs();
        bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
        // Key presence is checked before the value, so a missing key and a present null value
        // produce different messages.
        if (!bundle.containsKey("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        // If the value under "url" is not a String, getString returns null, and the non-null check
        // below then fails.
        String string = bundle.getString("url");
        if (string != null) {
            webViewFragmentArgs.values.put("url", string);
            if (bundle.containsKey("showToolbar")) {
                webViewFragmentArgs.values.put("showToolbar", Boolean.valueOf(bundle.getBoolean("showToolbar")));
            } else {
                webViewFragmentArgs.values.put("showToolbar", Boolean.TRUE);
            }
            // Dark mode also defaults to true when the key is absent, whatever the device theme
            // is.
            if (bundle.containsKey("isDarkModeEnabled")) {
                webViewFragmentArgs.values.put("isDarkModeEnabled", Boolean.valueOf(bundle.getBoolean("isDarkModeEnabled")));
            } else {
                webViewFragmentArgs.values.put("isDarkModeEnabled", Boolean.TRUE);
            }
            return webViewFragmentArgs;
        }
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
    }

    public boolean isDarkModeEnabled() {
        return ((Boolean) this.values.get("isDarkModeEnabled")).booleanValue();
    }

    public boolean getShowToolbar() {
        return ((Boolean) this.values.get("showToolbar")).booleanValue();
    }

    public String getUrl() {
        return (String) this.values.get("url");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WebViewFragmentArgs webViewFragmentArgs = (WebViewFragmentArgs) object;
        if (this.values.containsKey("url") != webViewFragmentArgs.values.containsKey("url")) {
            return false;
        }
        if (getUrl() == null ? webViewFragmentArgs.getUrl() != null : !getUrl().equals(webViewFragmentArgs.getUrl())) {
            return false;
        }
        if (this.values.containsKey("showToolbar") != webViewFragmentArgs.values.containsKey("showToolbar") || getShowToolbar() != webViewFragmentArgs.getShowToolbar() || this.values.containsKey("isDarkModeEnabled") != webViewFragmentArgs.values.containsKey("isDarkModeEnabled")) {
            return false;
        }
        return isDarkModeEnabled() == webViewFragmentArgs.isDarkModeEnabled();
    }

    public int hashCode() {
        // Example: with a url hash of h and both flags true, ((h + 31) * 31 + 1) * 31 + 1 = 961h +
        // 29823, which wraps on int overflow.
        return (((((getUrl() != null ? getUrl().hashCode() : 0) + 31) * 31) + (getShowToolbar() ? 1 : 0)) * 31) + (isDarkModeEnabled() ? 1 : 0);
    }

    public String toString() {
        return "WebViewFragmentArgs{url=" + getUrl() + ", showToolbar=" + getShowToolbar() + ", isDarkModeEnabled=" + isDarkModeEnabled() + "}";
    }
}
