/*
 * Binds a sign-in screen: a ConstraintLayout root with username and password fields, sign-in and
 * sign-up buttons, three AppCompatImageViews whose fields start with btSignIn, two Guidelines and
 * a text view. bind resolves the ten children in field order and stops at the first absent one.
 * Only then does it cast the root and build the binding, so every instance has each field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class SignInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btSignIn;

  /**
   * Declared as AppCompatImageView, not Button, so the view with this ID must be that class; a
   * Button here would fail the inferred cast in bind.
   */
  @NonNull
  public final AppCompatImageView btSignInApple;

  @NonNull
  public final AppCompatImageView btSignInFacebook;

  @NonNull
  public final AppCompatImageView btSignInGoogle;

  @NonNull
  public final Button btSignUp;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  /**
   * Guidelines only position other views, but they are looked up like any other child, so a layout
   * without these IDs fails bind.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView tv;

  public SignInBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSignIn,
      @NonNull AppCompatImageView btSignInApple, @NonNull AppCompatImageView btSignInFacebook,
      @NonNull AppCompatImageView btSignInGoogle, @NonNull Button btSignUp,
      @NonNull EditText etPassword, @NonNull EditText etUsername, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView tv) {
    this.rootView = rootView;
    this.btSignIn = btSignIn;
    this.btSignInApple = btSignInApple;
    this.btSignInFacebook = btSignInFacebook;
    this.btSignInGoogle = btSignInGoogle;
    this.btSignUp = btSignUp;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Checks follow the field order, and id holds the current ID at every break; e.g. a layout
    // lacking both et_password and tv reports et_password, the first in this order.
    missingId: {
      id = ViewIds.bt_sign_in;
      Button btSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btSignIn == null) {
        break missingId;
      }

      id = ViewIds.bt_sign_in_apple;
      AppCompatImageView btSignInApple = ViewBindings.findChildViewById(rootView, id);
      if (btSignInApple == null) {
        break missingId;
      }

      id = ViewIds.bt_sign_in_facebook;
      AppCompatImageView btSignInFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btSignInFacebook == null) {
        break missingId;
      }

      id = ViewIds.bt_sign_in_google;
      AppCompatImageView btSignInGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btSignInGoogle == null) {
        break missingId;
      }

      id = ViewIds.bt_sign_up;
      Button btSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btSignUp == null) {
        break missingId;
      }

      id = ViewIds.et_password;
      // The EditText type is inferred from the assignment, so a view with this ID of another class
      // throws ClassCastException instead of breaking out.
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = ViewIds.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = ViewIds.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when all ten children are non-null; the root cast is the final check and
      // throws ClassCastException for a root that is not a ConstraintLayout.
      return new SignInBinding((ConstraintLayout) rootView, btSignIn, btSignInApple,
          btSignInFacebook, btSignInGoogle, btSignUp, etPassword, etUsername, guidelineEnd,
          guidelineStart, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
