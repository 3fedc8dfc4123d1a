/*
 * Wraps a social-login layout: a login button and an icon under a ConstraintLayout root, which is
 * also exposed as container. There is no inflate; bind receives an already inflated root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class SocialLoginBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final AppCompatButton btnSocialLoginFacebook;

  public final ConstraintLayout container;

  public final AppCompatImageView icFbIcon;

  public SocialLoginBinding(ConstraintLayout rootView,
      AppCompatButton btnSocialLoginFacebook, ConstraintLayout container,
      AppCompatImageView icFbIcon) {
    this.rootView = rootView;
    this.btnSocialLoginFacebook = btnSocialLoginFacebook;
    this.container = container;
    this.icFbIcon = icFbIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The check order is button, then container cast, then icon. With the button missing, the
   * NullPointerException wins even if the root has the wrong type. With the button present, a
   * wrong root type throws ClassCastException before the icon is searched.
   */
  public static SocialLoginBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.btn_social_login_facebook;
      AppCompatButton btnSocialLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialLoginFacebook == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.ic_fb_icon;
      AppCompatImageView icFbIcon = ViewBindings.findChildViewById(rootView, id);
      if (icFbIcon == null) {
        break missingId;
      }

      return new SocialLoginBinding((ConstraintLayout) rootView, btnSocialLoginFacebook, container,
          icFbIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
