/*
 * Binds a sign-up form, a ConstraintLayout root with a button, password and username fields and a
 * title label. bind checks the four ids in order and throws a NullPointerException naming the
 * first one it cannot find; otherwise every field is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignUpBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button btSignUp;

  public final EditText etPassword;

  public final EditText etUsername;

  public final TextView labelTitle;

  public SignUpBinding(ConstraintLayout rootView, Button btSignUp, EditText etPassword,
      EditText etUsername, TextView labelTitle) {
    this.rootView = rootView;
    this.btSignUp = btSignUp;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.labelTitle = labelTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SignUpBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.bt_sign_up;
      // findChildViewById is generic, so a view under bt_sign_up that is not a Button fails with
      // ClassCastException on assignment.
      Button btSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btSignUp == null) {
        break missingId;
      }

      id = ViewIds.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // Checked after et_password, so when both fields are absent the error names et_password.
      id = ViewIds.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = ViewIds.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // four lookups succeed.
      return new SignUpBinding((ConstraintLayout) rootView, btSignUp, etPassword, etUsername,
          labelTitle);
    }
    // getResourceName turns the saved id into package:id/entry form for the message; an id the
    // resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
