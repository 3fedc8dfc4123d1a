/*
 * Binds the simple back top bar. bind requires a back icon and then a logo, nesting the second
 * lookup inside the first. The constructor exposes the ConstraintLayout root both as rootView and
 * as toolbar.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * The screen's top bar (simple_back_top_bar) bound from the top_bar include: the bar itself
 * (toolbar, the root), its back button and its logo. Has no inflate method.
 */
public final class TopBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView logo;

  public TopBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView logo) {
    this.rootView = rootView;
    // toolbar is the root itself, not a looked-up child.
    this.toolbar = rootView;
    this.ivBack = ivBack;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    // id ends up holding whichever lookup failed: iv_back if the first returns null, iv_logo if
    // only the second does. So the message after the nested ifs names the right view.
    int id = ViewIds.iv_back;
    AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
    if (ivBack != null) {
      id = ViewIds.iv_logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo != null) {
        return new TopBarBinding((ConstraintLayout) rootView, ivBack, logo);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
