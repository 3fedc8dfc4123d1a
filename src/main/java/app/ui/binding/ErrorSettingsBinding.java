/*
 * Binds an existing error-settings view tree; no inflate is offered, so the view must be created
 * elsewhere, for example by an include in another layout. bind finds the divider, the image and
 * three text views by ID in order, throwing NullPointerException that names the first absent ID.
 * layoutErrorContainer is not looked up: it is the root cast to ConstraintLayout, so it and
 * rootView are one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ErrorSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ConstraintLayout layoutErrorContainer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvTitle;

  public ErrorSettingsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View divider, @NonNull final ImageView ivError,
      @NonNull final ConstraintLayout layoutErrorContainer, @NonNull final TextView tvMessage,
      @NonNull final TextView tvSettings, @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivError = ivError;
    this.layoutErrorContainer = layoutErrorContainer;
    this.tvMessage = tvMessage;
    this.tvSettings = tvSettings;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorSettingsBinding bind(@NonNull final View rootView) {
    int id;
    // divider is kept as a plain View, so any widget class carrying this ID is accepted.
    id = ViewIds.divider;
    final View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.iv_error;
    final ImageView ivError = ViewBindings.findChildViewById(rootView, id);
    if (ivError == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root doubles as the container, so this is a cast rather than a lookup; a root of another
    // type throws ClassCastException here, before the three text views are checked.
    final ConstraintLayout layoutErrorContainer = (ConstraintLayout) rootView;

    id = ViewIds.tv_message;
    final TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
    if (tvMessage == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.tv_settings;
    final TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
    if (tvSettings == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.tv_title;
    // Each typed lookup also checks the class at assignment, so a view under this ID that is not a
    // TextView throws ClassCastException rather than NullPointerException.
    final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // rootView is cast again here; it already passed the same cast above, so this cast cannot
    // fail.
    return new ErrorSettingsBinding((ConstraintLayout) rootView, divider, ivError,
        layoutErrorContainer, tvMessage, tvSettings, tvTitle);
  }
}
