/*
 * Holds the navigation arguments for the sort-filter screen, read out of a Bundle by fromBundle
 * into a name-keyed map. The single argument, inputs, is a required, non-null PendingAction that
 * getInputs casts back out. equals, hashCode and toString all read through that same map.
 */
package app.ui.sortfilter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.obveren.ui.PendingAction;

import java.io.Serializable;
import java.util.HashMap;

public class SortFilterFragmentArgs implements NavArgs {
  /**
   * Untyped map keyed by argument name; a new instance starts empty and only fromBundle fills it,
   * so getInputs on an unfilled instance returns null.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static SortFilterFragmentArgs fromBundle(Bundle bundle) {
    SortFilterFragmentArgs __result = new SortFilterFragmentArgs();
    // Set before any read so a Parcelable or Serializable PendingAction in the bundle unmarshals
    // with this app's classes.
    bundle.setClassLoader(SortFilterFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("inputs")) {
      if (Parcelable.class.isAssignableFrom(PendingAction.class) || Serializable.class.isAssignableFrom(PendingAction.class)) {
        PendingAction inputs = (PendingAction) bundle.get("inputs");
        // A present key holding null is rejected too, so an instance from fromBundle always holds
        // a non-null PendingAction.
        if (inputs == null) {
          throw new IllegalArgumentException("Argument \"inputs\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("inputs", inputs);
      } else {
        throw new UnsupportedOperationException(PendingAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"inputs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public PendingAction getInputs() {
    return (PendingAction) arguments.get("inputs");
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
    SortFilterFragmentArgs that = (SortFilterFragmentArgs) object;
    if (arguments.containsKey("inputs") != that.arguments.containsKey("inputs")) {
      return false;
    }
    if (getInputs() != null ? !getInputs().equals(that.getInputs()) : that.getInputs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null inputs hashes as 0, so an empty instance gets 31*1+0 = 31; equal inputs give equal
    // hashes.
    result = 31 * result + (getInputs() != null ? getInputs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SortFilterFragmentArgs{"
        + "inputs=" + getInputs()
        + "}";
  }
}
