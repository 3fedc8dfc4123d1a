/*
 * Binds a small social login layout rooted in a ConstraintLayout to typed fields for its sign-in
 * button and icon. Only bind exists, so the tree comes from elsewhere; it checks the two children
 * in order, reports the first missing id, and exposes the root a second time as container.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class SocialLoginBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSocialLoginGoogle;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivGoogleIcon;

  public SocialLoginBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSocialLoginGoogle, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivGoogleIcon) {
    this.rootView = rootView;
    this.btnSocialLoginGoogle = btnSocialLoginGoogle;
    this.container = container;
    this.ivGoogleIcon = ivGoogleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLoginBinding2 bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.btn_social_login_google;
      AppCompatButton btnSocialLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialLoginGoogle == null) {
        break missingId;
      }

      // Cast after the button check, so a missing btn_social_login_google is reported before a
      // wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.iv_google_icon;
      AppCompatImageView ivGoogleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleIcon == null) {
        break missingId;
      }

      // rootView and container receive the same cast root.
      return new SocialLoginBinding2((ConstraintLayout) rootView, btnSocialLoginGoogle, container,
          ivGoogleIcon);
    }
    // id names iv_google_icon here only when the button was found but the icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
