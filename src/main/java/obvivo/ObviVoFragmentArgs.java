/*
 * Parses and holds the navigation arguments for an ObviVo fragment. fromBundle reads a required
 * non-null Station and an optional showToolBar flag into the shared values map; the flag defaults
 * to true. The getters unbox values from that map. Equality and hashing compare the same two
 * entries, so instances built from bundles with equal stations and flags are interchangeable as
 * map keys.
 */
package obvivo;

import android.os.Bundle;
import android.os.Parcelable;

import nav.NavigationArgs;

import com.obveren.ui.main.tab.menu.listen.listing.program.Station;

import java.io.Serializable;
import java.util.HashMap;

public class ObviVoFragmentArgs implements NavigationArgs {
    /**
     * Keys match the bundle names, and only fromBundle fills the map, so a directly constructed
     * instance is empty: getShowToolBar, hashCode and toString then throw NullPointerException
     * when they unbox the missing flag.
     */
    public final HashMap values = new HashMap();

    public static ObviVoFragmentArgs fromBundle(Bundle bundle) {
        Station station;
        ObviVoFragmentArgs obviVoFragmentArgs = new ObviVoFragmentArgs();
        // The class loader is set first so that bundle.get can instantiate the Station parcel with
        // this app's classes.
        bundle.setClassLoader(ObviVoFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("station")) {
            // This checks the Station class itself, so it either always passes or always throws,
            // whatever the bundle holds.
            if (!Parcelable.class.isAssignableFrom(Station.class) && !Serializable.class.isAssignableFrom(Station.class)) {
                throw new UnsupportedOperationException(Station.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else if ((station = (Station) bundle.get("station")) != null) {
                obviVoFragmentArgs.values.put("station", station);
                if (bundle.containsKey("showToolBar")) {
                    obviVoFragmentArgs.values.put("showToolBar", Boolean.valueOf(bundle.getBoolean("showToolBar")));
                } else {
                    // A missing flag defaults to true; a flag that is present is read as stored.
                    obviVoFragmentArgs.values.put("showToolBar", Boolean.TRUE);
                }
                return obviVoFragmentArgs;
            } else {
                throw new IllegalArgumentException("Argument \"station\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"station\" is missing and does not have an android:defaultValue");
        }
    }

    public boolean getShowToolBar() {
        return ((Boolean) this.values.get("showToolBar")).booleanValue();
    }

    public Station getStation() {
        return (Station) this.values.get("station");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ObviVoFragmentArgs obviVoFragmentArgs = (ObviVoFragmentArgs) object;
        if (this.values.containsKey("station") != obviVoFragmentArgs.values.containsKey("station")) {
            return false;
        }
        if (getStation() == null ? obviVoFragmentArgs.getStation() != null : !getStation().equals(obviVoFragmentArgs.getStation())) {
            return false;
        }
        if (this.values.containsKey("showToolBar") != obviVoFragmentArgs.values.containsKey("showToolBar") || getShowToolBar() != obviVoFragmentArgs.getShowToolBar()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: a station hashing to 5 with showToolBar true gives (5 + 31) * 31 + 1 = 1117.
        return (((getStation() != null ? getStation().hashCode() : 0) + 31) * 31) + (getShowToolBar() ? 1 : 0);
    }

    public String toString() {
        return "ObviVoFragmentArgs{station=" + getStation() + ", showToolBar=" + getShowToolBar() + "}";
    }
}
