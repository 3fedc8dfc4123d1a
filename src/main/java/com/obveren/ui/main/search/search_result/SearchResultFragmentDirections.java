/*
 * Builds the single navigation action this screen offers. It carries a PendingAction to the
 * destination whose action id is ViewIds.openSortFilterAlgolia. The factory wraps the
 * PendingAction in an OpenSortFilterAlgolia, which keeps it in a private map. When navigation
 * reads the arguments, it turns the PendingAction into a Bundle entry as either a Parcelable or a
 * Serializable, depending on the PendingAction type.
 */
package com.obveren.ui.main.search.search_result;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.obveren.ui.PendingAction;

import java.io.Serializable;
import java.util.HashMap;

import app.res.ViewIds;

public abstract class SearchResultFragmentDirections {
  @NonNull
  public static OpenSortFilterAlgolia openSortFilterAlgolia(@NonNull PendingAction pendingAction) {
    return new OpenSortFilterAlgolia(pendingAction);
  }

  public static class OpenSortFilterAlgolia implements NavDirections {
    /**
     * This is a raw map from argument name to value. The constructor is its only writer and stores
     * the PendingAction under the key pendingAction.
     */
    private final HashMap arguments = new HashMap();

    private OpenSortFilterAlgolia(@NonNull PendingAction pendingAction) {
      // Null is refused at run time because the annotation alone does not stop a caller from
      // passing null.
      if(pendingAction == null) {
        throw new IllegalArgumentException("Argument \"pendingAction\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pendingAction", pendingAction);
    }

    @NonNull
    public PendingAction getPendingAction() {
      return (PendingAction) arguments.get("pendingAction");
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pendingAction")) {
        PendingAction pendingAction = (PendingAction) arguments.get("pendingAction");
        // The test is made on the PendingAction class, not on the value, so every instance takes
        // the same branch. A type that is neither Parcelable nor Serializable fails here at run
        // time with UnsupportedOperationException rather than when it is built.
        if (Parcelable.class.isAssignableFrom(PendingAction.class) || pendingAction == null) {
          __result.putParcelable("pendingAction", Parcelable.class.cast(pendingAction));
        } else if (Serializable.class.isAssignableFrom(PendingAction.class)) {
          __result.putSerializable("pendingAction", Serializable.class.cast(pendingAction));
        } else {
          throw new UnsupportedOperationException(PendingAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ViewIds.openSortFilterAlgolia;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      OpenSortFilterAlgolia that = (OpenSortFilterAlgolia) object;
      // Two actions are equal only when both hold a PendingAction, the two are equal by
      // PendingAction.equals, and the action ids match.
      if (arguments.containsKey("pendingAction") != that.arguments.containsKey("pendingAction")) {
        return false;
      }
      if (getPendingAction() != null ? !getPendingAction().equals(that.getPendingAction()) : that.getPendingAction() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int __result = 1;
      // The PendingAction hash is folded first, then the action id. Example: a PendingAction hash
      // of 5 gives 31 + 5 = 36, then 31 * 36 + actionId = 1116 + actionId, with int overflow
      // wrapping.
      __result = 31 * __result + (getPendingAction() != null ? getPendingAction().hashCode() : 0);
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "OpenSortFilterAlgolia(actionId=" + getActionId() + "){"
          + "pendingAction=" + getPendingAction()
          + "}";
    }
  }
}
