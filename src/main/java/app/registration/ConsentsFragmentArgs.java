/*
 * Turns a navigation Bundle into a typed holder for one required PendingAction and exposes it
 * through getPendingAction. fromBundle is the only path that fills the arguments map. equals,
 * hashCode and toString all read from that map, so two instances built from bundles with equal
 * actions compare equal.
 */
package app.registration;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.obveren.ui.PendingAction;

import java.io.Serializable;
import java.util.HashMap;

public class ConsentsFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name and public, so any later change here is seen by the getter, equals and
   * hashCode.
   */
  public final HashMap arguments = new HashMap();

  /**
   * A missing key or a null value throws IllegalArgumentException, so a returned instance holds a
   * non-null action under "pending_action".
   */
  @SuppressWarnings("unchecked")
  public static ConsentsFragmentArgs fromBundle(Bundle bundle) {
    ConsentsFragmentArgs __result = new ConsentsFragmentArgs();
    // The class loader has to be set before the first read, so that a parcelled PendingAction can
    // be rebuilt with this app's classes.
    bundle.setClassLoader(ConsentsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("pending_action")) {
      // This checks how PendingAction is declared, not the stored value, so it gives the same
      // answer on every call.
      if (!Parcelable.class.isAssignableFrom(PendingAction.class) && !Serializable.class.isAssignableFrom(PendingAction.class)) {
        throw new UnsupportedOperationException(PendingAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // This is an untyped get plus a cast, so a value of another type under this key fails here
      // with ClassCastException.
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

  /**
   * This returns null only if the public map was changed after fromBundle.
   */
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
    ConsentsFragmentArgs that = (ConsentsFragmentArgs) object;
    // Key presence is compared first, so a map lacking the entry differs from one holding null
    // under it.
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
    // The usual 31-multiplier hash over one field; with a null action the result is 31*1+0 = 31.
    result = 31 * result + (getPendingAction() != null ? getPendingAction().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConsentsFragmentArgs{"
        + "pendingAction=" + getPendingAction()
        + "}";
  }
}
