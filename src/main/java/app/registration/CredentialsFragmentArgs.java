/*
 * Builds a typed holder for one required PendingAction from a navigation Bundle and exposes it
 * through getPendingAction. Only fromBundle fills the arguments map. Equality, hashing and the
 * string form are computed from that single entry, so they change if the public map is altered
 * later.
 */
package app.registration;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.obveren.ui.PendingAction;

import java.io.Serializable;
import java.util.HashMap;

public class CredentialsFragmentArgs implements NavArgs {
  /**
   * Public and mutable; the getter and equality read whatever is stored here under
   * "pending_action".
   */
  public final HashMap arguments = new HashMap();

  /**
   * This throws IllegalArgumentException when the key is absent or maps to null; otherwise it
   * stores the non-null action and returns.
   */
  @SuppressWarnings("unchecked")
  public static CredentialsFragmentArgs fromBundle(Bundle bundle) {
    CredentialsFragmentArgs __result = new CredentialsFragmentArgs();
    // The loader is set before reading so that an unparcelled PendingAction resolves against this
    // app's classes.
    bundle.setClassLoader(CredentialsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("pending_action")) {
      // The test runs on the declared PendingAction class rather than the stored object, so it
      // depends only on that type's declaration.
      if (!Parcelable.class.isAssignableFrom(PendingAction.class) && !Serializable.class.isAssignableFrom(PendingAction.class)) {
        throw new UnsupportedOperationException(PendingAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A value of some other type under this key raises ClassCastException at this cast.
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
    CredentialsFragmentArgs that = (CredentialsFragmentArgs) object;
    // A map lacking the key differs from one holding null under it, because presence is compared
    // before the values.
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
    // With result starting at 1, a null action hashes to 31, and a non-null action hashes to 31
    // plus its own hash.
    result = 31 * result + (getPendingAction() != null ? getPendingAction().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CredentialsFragmentArgs{"
        + "pendingAction=" + getPendingAction()
        + "}";
  }
}
