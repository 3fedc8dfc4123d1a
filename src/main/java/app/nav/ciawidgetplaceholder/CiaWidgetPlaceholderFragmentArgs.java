/*
 * Holds the url and site navigation arguments in a map and rebuilds them from a Bundle. fromBundle
 * requires both keys, each with a non-null string, and throws IllegalArgumentException otherwise,
 * so any instance it returns has both. The no-argument constructor gives an empty map, and on that
 * map both getters return null.
 */
package app.nav.ciawidgetplaceholder;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CiaWidgetPlaceholderFragmentArgs implements NavArgs {
    public final HashMap values;

    public CiaWidgetPlaceholderFragmentArgs() {
        values = new HashMap();
    }

    public static CiaWidgetPlaceholderFragmentArgs fromBundle(Bundle bundle) {
        CiaWidgetPlaceholderFragmentArgs results = new CiaWidgetPlaceholderFragmentArgs();
        // Setting the class loader lets the bundle unparcel its contents with this app's classes.
        bundle.setClassLoader(CiaWidgetPlaceholderFragmentArgs.class.getClassLoader());
        // url is checked first, so a bundle that lacks both keys reports url as missing.
        if (bundle.containsKey("url")) {
            String url;
            url = bundle.getString("url");
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            results.values.put("url", url);
        } else {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("site")) {
            String site;
            site = bundle.getString("site");
            if (site == null) {
                throw new IllegalArgumentException("Argument \"site\" is marked as non-null but was passed a null value.");
            }
            results.values.put("site", site);
        } else {
            throw new IllegalArgumentException("Required argument \"site\" is missing and does not have an android:defaultValue");
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    public String getSite() {
        return (String) values.get("site");
    }

    @SuppressWarnings("unchecked")
    public String getUrl() {
        return (String) values.get("url");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CiaWidgetPlaceholderFragmentArgs that = (CiaWidgetPlaceholderFragmentArgs) object;
        // Presence is compared before value, so an empty map differs from one that holds null for
        // a key, even though the getters return null for both.
        if (values.containsKey("url") != that.values.containsKey("url")) {
            return false;
        }
        if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
            return false;
        }
        if (values.containsKey("site") != that.values.containsKey("site")) {
            return false;
        }
        if (getSite() != null ? !getSite().equals(that.getSite()) : that.getSite() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For example, with url and site both null the result is 31 × (31 × 1 + 0) + 0 = 961.
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        result = 31 * result + (getSite() != null ? getSite().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CiaWidgetPlaceholderFragmentArgs{" +
                "url=" + getUrl() +
                ", site=" + getSite() +
                "}";
    }
}
