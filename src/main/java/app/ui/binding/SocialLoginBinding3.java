/*
 * Binds a social-login layout made of a single button and an icon, whose root itself is the
 * constraint container. bind finds the two children as required views and throws, naming the
 * missing ID, if either is absent. The layout field and the root field end up referring to the
 * same view.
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

public final class SocialLoginBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton meConnectButton;

  /**
   * The same object as rootView, since bind fills both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView meConnectIcon;

  public SocialLoginBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton meConnectButton, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView meConnectIcon) {
    this.rootView = rootView;
    this.meConnectButton = meConnectButton;
    this.layout = layout;
    this.meConnectIcon = meConnectIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLoginBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_social_login_meconnect;
      AppCompatButton meConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (meConnectButton == null) {
        break missingId;
      }

      // The root is cast here, between the two child lookups, so a root that is not a
      // ConstraintLayout fails with a ClassCastException before the icon is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.ic_me_connect_icon;
      // The icon lookup sets id first, so if the icon is missing the message names
      // ic_me_connect_icon rather than the button.
      AppCompatImageView meConnectIcon = ViewBindings.findChildViewById(rootView, id);
      if (meConnectIcon == null) {
        break missingId;
      }

      // rootView and layout both receive the same cast root.
      return new SocialLoginBinding3((ConstraintLayout) rootView, meConnectButton, layout,
          meConnectIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
