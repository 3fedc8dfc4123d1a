/*
 * Builds the navigation action for the successFragment id, carrying one PendingAction. The
 * argument sits in a HashMap under pending_action, and getArguments() copies it into a Bundle as a
 * Parcelable or a Serializable, depending on which interface PendingAction's class implements.
 * equals, hashCode and toString come from that map entry and the action id.
 */
package com.obveren.ui.authentication.registration;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.obveren.ui.PendingAction;

import java.io.Serializable;
import java.util.HashMap;

import app.res.ViewIds;

public abstract class RegistrationFragmentDirections {
    /**
     * A null pendingAction makes the constructor throw IllegalArgumentException.
     */
    public static OpenSuccessFragmentAction openSuccessFragment(
            PendingAction pendingAction) {
        return new OpenSuccessFragmentAction(pendingAction);
    }

    // Navigation action to the registration success screen with its pending action.
    public static class OpenSuccessFragmentAction implements NavDirections {

        /**
         * Public and mutable. getArguments() and the getter read whatever this map holds at call time.
         */
        public final HashMap arguments = new HashMap();

        public OpenSuccessFragmentAction(PendingAction pendingAction) {
            if (pendingAction == null) {
                throw new IllegalArgumentException("Argument \"pending_action\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pending_action", pendingAction);
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("pending_action")) {
                PendingAction pendingAction = (PendingAction) arguments.get("pending_action");
                // isAssignableFrom tests the declared class, not the value, so the same branch is
                // taken on every call; a null value also goes through putParcelable, though the
                // constructor only lets that happen if the map is changed later.
                if (Parcelable.class.isAssignableFrom(PendingAction.class) || pendingAction == null) {
                    __result.putParcelable("pending_action", (Parcelable) Parcelable.class.cast(pendingAction));
                } else if (Serializable.class.isAssignableFrom(PendingAction.class)) {
                    // Reached only when PendingAction is Serializable but not Parcelable.
                    __result.putSerializable("pending_action", (Serializable) Serializable.class.cast(pendingAction));
                } else {
                    // Thrown only once getArguments() is called, not when the action is built. This happens
                    // when PendingAction implements neither interface.
                    throw new UnsupportedOperationException(PendingAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The same constant for every instance, so including it in equals and hashCode never
            // splits equal actions.
            return ViewIds.successFragment;
        }

        public PendingAction getPendingAction() {
            // Returns null if the key has been removed from the public map.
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
            OpenSuccessFragmentAction that = (OpenSuccessFragmentAction) object;
            // Presence is compared first because getPendingAction() returns null both for a
            // missing key and for a null value.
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
            // Example: with pendingAction null, result is 31*1+0 = 31, then 31*31 + actionId = 961
            // + actionId.
            result = 31 * result + (getPendingAction() != null ? getPendingAction().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The PendingAction is printed through its own toString, or as null when absent.
            return "SuccessFragment(actionId=" + getActionId() + "){"
                    + "pendingAction=" + getPendingAction()
                    + "}";
        }
    }
}
