/*
 * Parses two optional navigation arguments from a Bundle, each with a default: a nullable
 * ShortFormIntent and an isShownWelcome flag. fromBundle always puts both keys into the arguments
 * map, so the getters find entries afterwards. equals and hashCode combine both values in a fixed
 * order, intent first and then the flag, and toString lists them in that order.
 */
package app.shortform;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.obveren.ui.main.short_forms.ShortFormIntent;

import java.io.Serializable;
import java.util.HashMap;

public class ShortFormFragmentArgs implements NavArgs {
  /**
   * Public and mutable; getIsShownWelcome unboxes from here, so it needs a Boolean stored under
   * "isShownWelcome".
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static ShortFormFragmentArgs fromBundle(Bundle bundle) {
    ShortFormFragmentArgs __result = new ShortFormFragmentArgs();
    // The loader is set first so that a parcelled ShortFormIntent can be rebuilt with this app's
    // classes.
    bundle.setClassLoader(ShortFormFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("shortFormIntent")) {
      // The test runs on the declared ShortFormIntent class, so for that type it either always
      // throws or never does.
      if (!Parcelable.class.isAssignableFrom(ShortFormIntent.class) && !Serializable.class.isAssignableFrom(ShortFormIntent.class)) {
        throw new UnsupportedOperationException(ShortFormIntent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // There is no null check, so a key that is present but holds null is stored as null, the
      // same as the default.
      ShortFormIntent shortFormIntent = (ShortFormIntent) bundle.get("shortFormIntent");
      __result.arguments.put("shortFormIntent", shortFormIntent);
    } else {
      // A missing intent defaults to null, so getShortFormIntent can return null.
      __result.arguments.put("shortFormIntent", null);
    }
    if (bundle.containsKey("isShownWelcome")) {
      boolean isShownWelcome;
      // If the stored value is not a boolean, Bundle.getBoolean returns false instead of throwing.
      isShownWelcome = bundle.getBoolean("isShownWelcome");
      __result.arguments.put("isShownWelcome", isShownWelcome);
    } else {
      // A missing flag defaults to true, so an empty bundle yields intent null and isShownWelcome
      // true.
      __result.arguments.put("isShownWelcome", true);
    }
    return __result;
  }

  /**
   * This relies on fromBundle having stored a Boolean; a map lacking the key would fail during
   * unboxing.
   */
  public boolean getIsShownWelcome() {
    return (boolean) arguments.get("isShownWelcome");
  }

  @SuppressWarnings("unchecked")
  public ShortFormIntent getShortFormIntent() {
    return (ShortFormIntent) arguments.get("shortFormIntent");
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
    ShortFormFragmentArgs that = (ShortFormFragmentArgs) object;
    // For each argument, key presence is compared before the value, first for the intent and then
    // for the flag.
    if (arguments.containsKey("shortFormIntent") != that.arguments.containsKey("shortFormIntent")) {
      return false;
    }
    if (getShortFormIntent() != null ? !getShortFormIntent().equals(that.getShortFormIntent()) : that.getShortFormIntent() != null) {
      return false;
    }
    if (arguments.containsKey("isShownWelcome") != that.arguments.containsKey("isShownWelcome")) {
      return false;
    }
    // The flag is a primitive boolean, so it is compared with != instead of equals.
    if (getIsShownWelcome() != that.getIsShownWelcome()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getShortFormIntent() != null ? getShortFormIntent().hashCode() : 0);
    // Worked example: a null intent with the flag true gives 31*(31*1+0)+1 = 962; with the flag
    // false it gives 961.
    result = 31 * result + (getIsShownWelcome() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ShortFormFragmentArgs{"
        + "shortFormIntent=" + getShortFormIntent()
        + ", isShownWelcome=" + getIsShownWelcome()
        + "}";
  }
}
