/*
 * Holds the id and showToolBar navigation arguments in a map and rebuilds them from a Bundle. The
 * id key must be present but its value may be null, while showToolBar defaults to true when
 * absent.
 */
package app.nav.listenlanding;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ListenLandingFragmentArgs implements NavArgs {
    public final HashMap values;

    public ListenLandingFragmentArgs() {
        values = new HashMap();
    }

    public static ListenLandingFragmentArgs fromBundle(Bundle bundle) {
        ListenLandingFragmentArgs results = new ListenLandingFragmentArgs();
        bundle.setClassLoader(ListenLandingFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("id")) {
            String id;
            id = bundle.getString("id");
            // The value is stored even when it is null, so getId can return null for a bundle that
            // holds the key.
            results.values.put("id", id);
        } else {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("showToolBar")) {
            boolean showToolBar;
            showToolBar = bundle.getBoolean("showToolBar");
            results.values.put("showToolBar", showToolBar);
        } else {
            // The default true is boxed into the map, so getShowToolBar can unbox it.
            results.values.put("showToolBar", true);
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    public String getId() {
        return (String) values.get("id");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowToolBar() {
        // Unboxing throws NullPointerException when the map lacks the key, as on an instance from
        // the no-argument constructor. equals, hashCode and toString all call this getter.
        return (boolean) values.get("showToolBar");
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
        ListenLandingFragmentArgs that = (ListenLandingFragmentArgs) object;
        if (values.containsKey("id") != that.values.containsKey("id")) {
            return false;
        }
        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
            return false;
        }
        if (values.containsKey("showToolBar") != that.values.containsKey("showToolBar")) {
            return false;
        }
        if (getShowToolBar() != that.getShowToolBar()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getId() != null ? getId().hashCode() : 0);
        // For example, an id of null with showToolBar true gives 31 × (31 × 1 + 0) + 1 = 962.
        result = 31 * result + (getShowToolBar() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ListenLandingFragmentArgs{" +
                "id=" + getId() +
                ", showToolBar=" + getShowToolBar() +
                "}";
    }
}
