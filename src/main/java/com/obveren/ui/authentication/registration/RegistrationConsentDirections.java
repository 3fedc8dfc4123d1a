/*
 * Builds the navigation directions for two destinations: one carries a PendingAction, the other a
 * gender string. Each static factory hands its argument to a NavDirections class, whose
 * constructor stores it in an arguments map under a fixed key. The navigation controller then
 * reads getActionId() for the target and getArguments() for a Bundle built from that map, so the
 * key written in the constructor must match the one read back. equals and hashCode combine the
 * stored argument with the action id, so two directions built from equal inputs compare equal.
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

/**
 * Abstract, so callers use the static factories and never an instance of this outer class.
 */
public abstract class RegistrationConsentDirections {
  /**
   * A null pendingAction fails at once with IllegalArgumentException from the constructor, not
   * later at navigation time.
   */
  @NonNull
  public static RegistrationConsentDirections.ConsentFragmentAction openConsent(
      @NonNull PendingAction pendingAction) {
    return new RegistrationConsentDirections.ConsentFragmentAction(pendingAction);
  }

  /**
   * The returned action's Bundle holds one String under the key "gender".
   */
  @NonNull
  public static RegistrationConsentDirections.OpenGenderFragmentAction openGender(
      @NonNull String gender) {
    return new RegistrationConsentDirections.OpenGenderFragmentAction(gender);
  }

  /**
   * Targets ViewIds.consentFragment and carries a single PendingAction under the key
   * "pending_action".
   */
  public static class ConsentFragmentAction implements NavDirections {
    /**
     * Public and mutable, so getArguments() and equals check containsKey instead of relying on the
     * constructor having filled it.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ConsentFragmentAction(@NonNull PendingAction pendingAction) {
      // The @NonNull annotation does not stop a null at runtime, so this check enforces it.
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
      // If the key was removed from the map, the Bundle comes back empty rather than holding a
      // null entry.
      if (arguments.containsKey("pending_action")) {
        PendingAction pendingAction = (PendingAction) arguments.get("pending_action");
        // Parcelable is tried first. A null value also takes this branch, and cast(null) yields
        // null, so the Bundle then stores a null under the key. Serializable is the fallback.
        if (Parcelable.class.isAssignableFrom(PendingAction.class) || pendingAction == null) {
          __result.putParcelable("pending_action", (Parcelable) Parcelable.class.cast(pendingAction));
        } else if (Serializable.class.isAssignableFrom(PendingAction.class)) {
          __result.putSerializable("pending_action", (Serializable) Serializable.class.cast(pendingAction));
        } else {
          // Thrown from getArguments(), not the constructor, so a non-parcelable PendingAction still
          // constructs fine and fails only when arguments are requested.
          throw new UnsupportedOperationException(PendingAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    // Navigation action id
    @Override
    @IdRes
    public int getActionId() {
      return ViewIds.consentFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PendingAction getPendingAction() {
      // Reads straight from the shared map, so it reflects any later change made through the
      // public arguments field.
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
      RegistrationConsentDirections.ConsentFragmentAction that = (RegistrationConsentDirections.ConsentFragmentAction) object;
      // Key presence is compared before the values. A key mapped to null and a missing key both
      // read back as null, yet they still compare unequal.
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
      // With a null pendingAction this gives 31 * (31 + 0) + actionId = 961 + actionId. A non-null
      // value with hash h gives 31 * (31 + h) + actionId.
      result = 31 * result + (getPendingAction() != null ? getPendingAction().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ConsentFragment(actionId=" + getActionId() + "){"
          + "pendingAction=" + getPendingAction()
          + "}";
    }
  }

  /**
   * Follows the same pattern for the action ViewIds.openGenderFragment. The stored value is a
   * String, so getArguments uses putString with no Parcelable or Serializable branching.
   */
  public static class OpenGenderFragmentAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public OpenGenderFragmentAction(@NonNull String gender) {
      // The null check enforces the non-null contract at runtime, since the annotation alone
      // cannot.
      if (gender == null) {
        throw new IllegalArgumentException("Argument \"gender\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("gender", gender);
    }

    // Navigation arguments bundle
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("gender")) {
        String gender = (String) arguments.get("gender");
        __result.putString("gender", gender);
      }
      return __result;
    }

    // Navigation action id
    @Override
    @IdRes
    public int getActionId() {
      return ViewIds.openGenderFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGender() {
      return (String) arguments.get("gender");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      RegistrationConsentDirections.OpenGenderFragmentAction that = (RegistrationConsentDirections.OpenGenderFragmentAction) object;
      if (arguments.containsKey("gender") != that.arguments.containsKey("gender")) {
        return false;
      }
      if (getGender() != null ? !getGender().equals(that.getGender()) : that.getGender() != null) {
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
      // For gender "m", whose String hash is 109: 31 * (31 + 109) + actionId = 4340 + actionId.
      result = 31 * result + (getGender() != null ? getGender().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenGenderFragment(actionId=" + getActionId() + "){"
          + "gender=" + getGender()
          + "}";
    }
  }
}
