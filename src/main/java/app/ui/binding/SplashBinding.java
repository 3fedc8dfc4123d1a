/*
 * Binds a splash screen with two image views under a ConstraintLayout root. bind, the only
 * factory, looks up the logo and then the background, and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAppLogo;

  @NonNull
  public final AppCompatImageView ivBackground;

  public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivAppLogo,
      @NonNull AppCompatImageView ivBackground) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
    this.ivBackground = ivBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    // If iv_app_logo is absent, the break happens before iv_background is looked up, so only the
    // logo is reported.
    missingId: {
      id = ViewIds.iv_app_logo;
      AppCompatImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = ViewIds.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException.
      return new SplashBinding((ConstraintLayout) rootView, ivAppLogo, ivBackground);
    }
    // getResourceName converts the failing numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
