/*
 * Binds a ConstraintLayout screen with title and message text, an icon, a back arrow and label,
 * and refresh and go-to-home buttons. bind finds the eight children in field order, casts the root
 * last and passes everything to the constructor. getRoot returns root, which is the view given to
 * bind, while clShortFormRoot is a separate ConstraintLayout found below it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ShortFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnGoToHome;

  @NonNull
  public final Button btnRefresh;

  /**
   * Found by ID among the root's descendants, so it is a different object from root; the lookup
   * never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout clShortFormRoot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBackToHome;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  public ShortFormBinding(@NonNull ConstraintLayout root, @NonNull Button btnGoToHome,
      @NonNull Button btnRefresh, @NonNull ConstraintLayout clShortFormRoot,
      @NonNull ImageView icon, @NonNull ImageView ivBack, @NonNull TextView tvBackToHome,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnGoToHome = btnGoToHome;
    this.btnRefresh = btnRefresh;
    this.clShortFormRoot = clShortFormRoot;
    this.icon = icon;
    this.ivBack = ivBack;
    this.tvBackToHome = tvBackToHome;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShortFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each lookup sets id first, so a break leaves the failing ID for the exception; e.g. with
    // btn_go_to_home and btn_refresh present but cl_short_form_root absent, the message names
    // cl_short_form_root and the icon, back and text lookups are skipped.
    missingId: {
      id = ViewIds.btn_go_to_home;
      Button btnGoToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToHome == null) {
        break missingId;
      }

      id = ViewIds.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = ViewIds.cl_short_form_root;
      ConstraintLayout clShortFormRoot = ViewBindings.findChildViewById(rootView, id);
      if (clShortFormRoot == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.tv_back_to_home;
      TextView tvBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToHome == null) {
        break missingId;
      }

      id = ViewIds.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight children are non-null here, but the cast of rootView to ConstraintLayout still
      // throws ClassCastException if the root is another type.
      return new ShortFormBinding((ConstraintLayout) rootView, btnGoToHome, btnRefresh,
          clShortFormRoot, icon, ivBack, tvBackToHome, tvMessage, tvTitle);
    }
    // Resolves id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
