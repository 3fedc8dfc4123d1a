/*
 * Converts a navigation Bundle into a typed holder for a required PendingAction, read back through
 * getPendingAction. fromBundle throws before returning whenever the action is missing or null.
 * Equality, hash and the string form all derive from the one map entry, so they follow any later
 * change to the public map.
 */
package app.registration;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.obveren.ui.PendingAction;

import java.io.Serializable;
import java.util.HashMap;

public class InformationFragmentArgs implements NavArgs {
  /**
   * A raw map keyed by argument name; public, so writes here bypass the checks in fromBundle.
   */
  public final HashMap arguments = new HashMap();

  /**
   * On success the map holds exactly one entry, a non-null PendingAction under "pending_action";
   * every other outcome is an exception.
   */
  @SuppressWarnings("unchecked")
  public static InformationFragmentArgs fromBundle(Bundle bundle) {
    InformationFragmentArgs __result = new InformationFragmentArgs();
    // The loader must be set before bundle.get so that a parcelled PendingAction can be
    // instantiated from this app's classes.
    bundle.setClassLoader(InformationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("pending_action")) {
      // This checks the declared class, not the value, so for a given PendingAction type it either
      // always throws or never does.
      if (!Parcelable.class.isAssignableFrom(PendingAction.class) && !Serializable.class.isAssignableFrom(PendingAction.class)) {
        throw new UnsupportedOperationException(PendingAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The cast throws ClassCastException if the bundle holds another type under this key.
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
    InformationFragmentArgs that = (InformationFragmentArgs) object;
    // An instance without the key is never equal to one that holds null under it, since presence
    // is compared first.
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
    // For example, a null action gives 31*1+0 = 31; otherwise the result is 31 plus the action's
    // hash.
    result = 31 * result + (getPendingAction() != null ? getPendingAction().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InformationFragmentArgs{"
        + "pendingAction=" + getPendingAction()
        + "}";
  }
}
