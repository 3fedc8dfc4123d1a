/*
 * Builds navigation directions for two destinations reached from the sign-in screen, each carrying
 * one required pending_action argument. The static methods create a direction object, and
 * navigation then reads its action id and calls getArguments for a Bundle. Both nested classes
 * share the same argument, Bundle, equality and hash logic and differ only in action id and
 * toString label, so any change to argument handling must be made in both.
 */
package com.obveren.ui.authentication.defaultsignin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import app.res.ViewIds;

import com.obveren.ui.PendingAction;

import java.io.Serializable;
import java.util.HashMap;

public abstract class DefaultSignInFragmentDirections {

	/**
	 * Throws IllegalArgumentException through the constructor if pendingAction is null.
	 */
	public static CredentialsFragment2 actionCredentialsFragment(
			@NonNull PendingAction pendingAction
	) {
		return new DefaultSignInFragmentDirections.CredentialsFragment2(pendingAction);
	}

	public static OpenAuthentication actionOpenAuthentication(@NonNull PendingAction pendingAction) {
		return new OpenAuthentication(pendingAction);
	}

	public static class CredentialsFragment2 implements NavDirections {
		/**
		 * Argument map keyed by argument name; the constructor always fills pending_action, so the
		 * containsKey checks below hold for objects built here unless the public map is altered.
		 */
		public final HashMap arguments = new HashMap();

		public CredentialsFragment2(@NonNull PendingAction pendingAction) {
			// Rejects null here because the non-null annotation is not enforced at runtime.
			if (pendingAction == null) {
				throw new IllegalArgumentException("Argument \"pending_action\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("pending_action", pendingAction);
		}

		@Override
		@SuppressWarnings("unchecked")
		@NonNull
		public Bundle getArguments() {
			Bundle __outBundle = new Bundle();
			if (this.arguments.containsKey("pending_action")) {
				PendingAction pendingAction = (PendingAction) this.arguments.get("pending_action");
				// The storage choice depends on PendingAction's declared class, not the instance.
				// Parcelable types use putParcelable, otherwise Serializable types use
				// putSerializable, and a type that is neither throws when the Bundle is built. A
				// null value would take the Parcelable branch.
				if (Parcelable.class.isAssignableFrom(PendingAction.class) || pendingAction == null) {
					__outBundle.putParcelable("pending_action", (Parcelable) Parcelable.class.cast(pendingAction));
				} else if (Serializable.class.isAssignableFrom(PendingAction.class)) {
					__outBundle.putSerializable("pending_action", (Serializable) Serializable.class.cast(pendingAction));
				} else {
					throw new UnsupportedOperationException(PendingAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
				}
			}
			return __outBundle;
		}

		@NonNull
		public PendingAction getPendingAction() {
			return (PendingAction) this.arguments.get("pending_action");
		}

		@Override
		@SuppressWarnings("unchecked")
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			CredentialsFragment2 that = (CredentialsFragment2) object;
			// Two directions are equal only if they agree on argument presence, have equal pending
			// actions (null matches null) and share the same action id.
			if (this.arguments.containsKey("pending_action") != that.arguments.containsKey("pending_action")) {
				return false;
			}
			if (getPendingAction() != null ? !getPendingAction().equals(that.getPendingAction()) : that.getPendingAction() != null) {
				return false;
			}
			return getActionId() == that.getActionId();
		}

		@Override
		public int hashCode() {
			int result = 1;
			// Worked example: a pending action hash of 2 and an action id of 5 give 31*1+2 = 33,
			// then 33*31+5 = 1028.
			result = 31 * result + ((getPendingAction() != null ? getPendingAction().hashCode() : 0));
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public int getActionId() {
			// Navigation uses this id to pick the action that leads to the destination.
			return ViewIds.credentialsFragment;
		}

		@Override
		@NonNull
		public String toString() {
			// The label reads CredentialsFragment, and it appears in logs with the action id and
			// the pending action.
			return "CredentialsFragment(actionId=" + getActionId() + "){"
					+ "pendingAction=" + getPendingAction()
					+ "}";
		}
	}

	/**
	 * Same argument storage, Bundle building, equality and hashing as CredentialsFragment2,
	 * differing only in action id and label.
	 */
	public static class OpenAuthentication implements NavDirections {
		public final HashMap arguments = new HashMap();

		public OpenAuthentication(@NonNull PendingAction pendingAction) {
			// Fails fast on null so that getPendingAction, which is annotated non-null, can rely
			// on a stored value.
			if (pendingAction == null) {
				throw new IllegalArgumentException("Argument \"pending_action\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("pending_action", pendingAction);
		}

		@Override
		@SuppressWarnings("unchecked")
		@NonNull
		public Bundle getArguments() {
			Bundle __outBundle = new Bundle();
			if (this.arguments.containsKey("pending_action")) {
				PendingAction pendingAction = (PendingAction) this.arguments.get("pending_action");
				if (Parcelable.class.isAssignableFrom(PendingAction.class) || pendingAction == null) {
					__outBundle.putParcelable("pending_action", (Parcelable) Parcelable.class.cast(pendingAction));
				} else if (Serializable.class.isAssignableFrom(PendingAction.class)) {
					__outBundle.putSerializable("pending_action", (Serializable) Serializable.class.cast(pendingAction));
				} else {
					throw new UnsupportedOperationException(PendingAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
				}
			}
			return __outBundle;
		}

		@NonNull
		public PendingAction getPendingAction() {
			return (PendingAction) this.arguments.get("pending_action");
		}

		@Override
		@SuppressWarnings("unchecked")
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			OpenAuthentication that = (OpenAuthentication) object;
			if (this.arguments.containsKey("pending_action") != that.arguments.containsKey("pending_action")) {
				return false;
			}
			if (getPendingAction() != null ? !getPendingAction().equals(that.getPendingAction()) : that.getPendingAction() != null) {
				return false;
			}
			return getActionId() == that.getActionId();
		}

		@Override
		public int hashCode() {
			int result = 1;
			result = 31 * result + ((getPendingAction() != null ? getPendingAction().hashCode() : 0));
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public int getActionId() {
			// This id is the only input besides the pending action that affects equality and the
			// hash.
			return ViewIds.openAuthentication;
		}

		@Override
		@NonNull
		public String toString() {
			return "OpenAuthentication(actionId=" + getActionId() + "){"
					+ "pendingAction=" + getPendingAction()
					+ "}";
		}
	}
}
