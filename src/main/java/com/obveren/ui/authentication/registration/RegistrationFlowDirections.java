/*
 * Builds the navigation directions for two registration-flow destinations. One carries an email
 * string and a boolean flag; the other carries a PendingAction. Each factory passes its inputs to
 * a NavDirections class, which stores them in a public arguments map. getArguments() copies the
 * entries still present into a Bundle under the same keys, and getActionId() names the target.
 * equals and hashCode fold every stored argument together with the action id.
 */
package com.obveren.ui.authentication.registration;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.obveren.ui.PendingAction;

import java.io.Serializable;
import java.util.HashMap;

import app.res.ViewIds;

public abstract class RegistrationFlowDirections {
  /**
   * A null email throws IllegalArgumentException. moveDefaultPage is a primitive boolean, so it
   * cannot be null and needs no check.
   */
  @NonNull
  public static RegistrationFlowDirections.OpenForgotFragmentAction openForgotFragment(
      @NonNull String email, boolean moveDefaultPage) {
    return new RegistrationFlowDirections.OpenForgotFragmentAction(email, moveDefaultPage);
  }

  /**
   * A null pendingAction throws IllegalArgumentException before any navigation happens.
   */
  @NonNull
  public static RegistrationFlowDirections.OpenInformationFragmentAction openInformationFragment(
      @NonNull PendingAction pendingAction) {
    return new RegistrationFlowDirections.OpenInformationFragmentAction(pendingAction);
  }

  /**
   * Targets ViewIds.openForgotFragment and carries the keys "email" and "move_default_page".
   */
  public static class OpenForgotFragmentAction implements NavDirections {
    /**
     * Public and mutable, so entries can be removed or replaced after construction. That is why
     * getArguments() and equals test containsKey before reading.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public OpenForgotFragmentAction(@NonNull String email, boolean moveDefaultPage) {
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("email", email);
      // The boolean is autoboxed to a Boolean when it is stored in the raw map.
      this.arguments.put("move_default_page", moveDefaultPage);
    }

    // Navigation arguments bundle
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("email")) {
        String email = (String) arguments.get("email");
        __result.putString("email", email);
      }
      // Each key is copied on its own. Removing one key from the map drops only that entry from
      // the Bundle.
      if (arguments.containsKey("move_default_page")) {
        // The cast unboxes the stored Boolean back into a primitive before putBoolean.
        boolean moveDefaultPage = (boolean) arguments.get("move_default_page");
        __result.putBoolean("move_default_page", moveDefaultPage);
      }
      return __result;
    }

    // Navigation action id
    @Override
    @IdRes
    public int getActionId() {
      return ViewIds.openForgotFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEmail() {
      return (String) arguments.get("email");
    }

    @SuppressWarnings("unchecked")
    public boolean getMoveDefaultPage() {
      // Unboxes the map entry on each call rather than caching it in a field.
      return (boolean) arguments.get("move_default_page");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      RegistrationFlowDirections.OpenForgotFragmentAction that = (RegistrationFlowDirections.OpenForgotFragmentAction) object;
      if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
        return false;
      }
      if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
        return false;
      }
      // The flag gets its own presence check, separate from email, so the two keys can differ
      // independently between instances.
      if (arguments.containsKey("move_default_page") != that.arguments.containsKey("move_default_page")) {
        return false;
      }
      if (getMoveDefaultPage() != that.getMoveDefaultPage()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
      // true adds 1 and false adds 0. For example, a null email with true gives 31 * (31 * 1 + 0)
      // + 1 = 962, and then 31 * 962 + actionId = 29822 + actionId.
      result = 31 * result + (getMoveDefaultPage() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenForgotFragment(actionId=" + getActionId() + "){"
          + "email=" + getEmail()
          + ", moveDefaultPage=" + getMoveDefaultPage()
          + "}";
    }
  }

  /**
   * Targets ViewIds.openInformationFragment and carries one PendingAction under "pending_action",
   * like the consent action.
   */
  public static class OpenInformationFragmentAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public OpenInformationFragmentAction(@NonNull PendingAction pendingAction) {
      if (pendingAction == null) {
        throw new IllegalArgumentException("Argument \"pending_action\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pending_action", pendingAction);
    }

    // Navigation arguments bundle
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pending_action")) {
        PendingAction pendingAction = (PendingAction) arguments.get("pending_action");
        // PendingAction is checked against Parcelable first, then Serializable. If it is neither,
        // the exception is raised here, when the arguments are read, and not when the action is
        // built.
        if (Parcelable.class.isAssignableFrom(PendingAction.class) || pendingAction == null) {
          __result.putParcelable("pending_action", (Parcelable) Parcelable.class.cast(pendingAction));
        } else if (Serializable.class.isAssignableFrom(PendingAction.class)) {
          __result.putSerializable("pending_action", (Serializable) Serializable.class.cast(pendingAction));
        } else {
          throw new UnsupportedOperationException(PendingAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    // Navigation action id
    @Override
    @IdRes
    public int getActionId() {
      return ViewIds.openInformationFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PendingAction getPendingAction() {
      return (PendingAction) arguments.get("pending_action");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      RegistrationFlowDirections.OpenInformationFragmentAction that = (RegistrationFlowDirections.OpenInformationFragmentAction) object;
      if (arguments.containsKey("pending_action") != that.arguments.containsKey("pending_action")) {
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
      int result = 1;
      // A null pendingAction gives 961 + actionId. A value with hash h gives 31 * (31 + h) +
      // actionId.
      result = 31 * result + (getPendingAction() != null ? getPendingAction().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenInformationFragment(actionId=" + getActionId() + "){"
          + "pendingAction=" + getPendingAction()
          + "}";
    }
  }
}
