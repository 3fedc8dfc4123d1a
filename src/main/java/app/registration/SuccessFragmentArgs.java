/*
 * Reads a required non-null PendingAction out of a navigation Bundle into a typed holder with
 * getPendingAction. Only fromBundle populates the public arguments map, and it throws on a missing
 * or null action. equals, hashCode and toString each derive from that single entry.
 */
package app.registration;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.obveren.ui.PendingAction;

import java.io.Serializable;
import java.util.HashMap;

public class SuccessFragmentArgs implements NavArgs {
  /**
   * Public and mutable; getPendingAction, equals and hashCode all read this map directly.
   */
  public final HashMap arguments = new HashMap();

  /**
   * This throws IllegalArgumentException for an absent key or a null value, so a returned instance
   * carries a non-null action.
   */
  @SuppressWarnings("unchecked")
  public static SuccessFragmentArgs fromBundle(Bundle bundle) {
    SuccessFragmentArgs __result = new SuccessFragmentArgs();
    // The class loader is set before reading so that the parcelled PendingAction can be rebuilt
    // with this app's classes.
    bundle.setClassLoader(SuccessFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("pending_action")) {
      // This depends only on how PendingAction is declared, not on the value stored in the bundle.
      if (!Parcelable.class.isAssignableFrom(PendingAction.class) && !Serializable.class.isAssignableFrom(PendingAction.class)) {
        throw new UnsupportedOperationException(PendingAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A value of a different type under this key fails at this cast with ClassCastException.
      PendingAction pendingAction = (PendingAction) bundle.get("pending_action");
      if (pendingAction == null) {
        throw new IllegalArgumentException("Argument \"pending_action\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("pending_action", pendingAction);
    } else {
      throw new IllegalArgumentException("Required argument \"pending_action\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public PendingAction getPendingAction() {
    return (PendingAction) arguments.get("pending_action");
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
    SuccessFragmentArgs that = (SuccessFragmentArgs) object;
    // Presence is compared before the values, so a missing key and a stored null are not treated
    // as equal.
    if (arguments.containsKey("pending_action") != that.arguments.containsKey("pending_action")) {
      return false;
    }
    if (getPendingAction() != null ? !getPendingAction().equals(that.getPendingAction()) : that.getPendingAction() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null action hashes to 31*1+0 = 31; a non-null one hashes to 31 plus its own hash.
    result = 31 * result + (getPendingAction() != null ? getPendingAction().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SuccessFragmentArgs{"
        + "pendingAction=" + getPendingAction()
        + "}";
  }
}
