/*
 * Reads a required, non-null gender string from a navigation Bundle into the arguments map and
 * returns it through getGender. There is no default value. equals and hashCode compare and hash
 * that one string, so two instances with the same gender text are equal.
 */
package app.registration;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GenderSelectionFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static GenderSelectionFragmentArgs fromBundle(Bundle bundle) {
    GenderSelectionFragmentArgs __result = new GenderSelectionFragmentArgs();
    // The loader is set before any read from the bundle, matching the other argument classes.
    bundle.setClassLoader(GenderSelectionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("gender")) {
      String gender;
      // If the key holds a non-String value, Bundle.getString yields null, and the null check
      // below then throws.
      gender = bundle.getString("gender");
      // Both a null value and a wrong-typed value end here as IllegalArgumentException.
      if (gender == null) {
        throw new IllegalArgumentException("Argument \"gender\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("gender", gender);
    } else {
      // With no default declared, a missing key is an error rather than a fallback value.
      throw new IllegalArgumentException("Required argument \"gender\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getGender() {
    return (String) arguments.get("gender");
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
    GenderSelectionFragmentArgs that = (GenderSelectionFragmentArgs) object;
    // Key presence is checked before the values, so a map lacking the entry never equals one
    // holding null.
    if (arguments.containsKey("gender") != that.arguments.containsKey("gender")) {
      return false;
    }
    if (getGender() != null ? !getGender().equals(that.getGender()) : that.getGender() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // String hashing makes equal gender text give equal results; a null gender yields 31.
    result = 31 * result + (getGender() != null ? getGender().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GenderSelectionFragmentArgs{"
        + "gender=" + getGender()
        + "}";
  }
}
