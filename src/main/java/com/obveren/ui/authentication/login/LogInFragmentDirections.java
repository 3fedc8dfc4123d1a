/*
 * Builds the navigation action for the openForgotFragment id, carrying an email string and a
 * move_default_page flag. The arguments live in a HashMap keyed by argument name, and
 * getArguments() copies each present key into a Bundle under that same name for the navigation
 * library. equals, hashCode and toString are all derived from this map and the action id, so two
 * actions with equal arguments compare equal.
 */
package com.obveren.ui.authentication.login;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import app.res.ViewIds;

public abstract class LogInFragmentDirections {
    /**
     * A null email is rejected by the constructor with IllegalArgumentException; the boolean has
     * no null case.
     */
    public static OpenForgotFragmentAction openForgotFragment(String email,
            boolean moveDefaultPage) {
        return new OpenForgotFragmentAction(email, moveDefaultPage);
    }

    // Navigation action to the forgot-password screen with its arguments.
    public static class OpenForgotFragmentAction implements NavDirections {

        /**
         * Public and mutable. getArguments() and the getters read whatever this map holds at call time.
         */
        public final HashMap arguments = new HashMap();

        public OpenForgotFragmentAction(String email, boolean moveDefaultPage) {
            if (email == null) {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("email", email);
            // Stored autoboxed as Boolean; the getter and getArguments() unbox it again.
            this.arguments.put("move_default_page", moveDefaultPage);
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Each key is written only if present, so a key removed from the public map is simply
            // left out of the Bundle.
            if (arguments.containsKey("email")) {
                String email = (String) arguments.get("email");
                __result.putString("email", email);
            }
            if (arguments.containsKey("move_default_page")) {
                boolean moveDefaultPage = (boolean) arguments.get("move_default_page");
                __result.putBoolean("move_default_page", moveDefaultPage);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return ViewIds.openForgotFragment;
        }

        public String getEmail() {
            return (String) arguments.get("email");
        }

        public boolean getMoveDefaultPage() {
            // If the key has been removed, get returns null and the unboxing cast throws
            // NullPointerException.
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
            OpenForgotFragmentAction that = (OpenForgotFragmentAction) object;
            // getEmail() returns null both for a missing key and for a null value, so key presence
            // is compared first to tell those two apart.
            if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
                return false;
            }
            if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
                return false;
            }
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
            // Example: email null, moveDefaultPage true gives 31*1+0 = 31, then 31*31+1 = 962,
            // then 31*962 + actionId = 29822 + actionId.
            result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
            result = 31 * result + (getMoveDefaultPage() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the values through the getters, so a missing email shows as null.
            return "OpenForgotFragment(actionId=" + getActionId() + "){"
                    + "email=" + getEmail()
                    + ", moveDefaultPage=" + getMoveDefaultPage()
                    + "}";
        }
    }
}
