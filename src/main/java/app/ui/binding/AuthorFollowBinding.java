/*
 * Binds a ConstraintLayout row and five of its children, and exposes the root a second time as a
 * separate field. bind checks the children one by one, stops at the first absent id with an
 * exception naming it, and builds the binding only when all are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class AuthorFollowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final View divider;

  /**
   * Holds the same object as rootView: bind assigns the cast root here instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivLabelIndicator;

  @NonNull
  public final TextView tvName;

  public AuthorFollowBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView btnFollow, @NonNull View divider, @NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivLabelIndicator, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnFollow = btnFollow;
    this.divider = divider;
    this.root = root;
    this.ivLabelIndicator = ivLabelIndicator;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Barrier is a ConstraintLayout helper view, so it is found by id like any other child.
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Not looked up; the root is reused. This cast runs before the remaining lookups, so a root
      // of the wrong type throws ClassCastException even if iv_label_indicator or tv_name is also
      // absent.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ViewIds.iv_label_indicator;
      AppCompatImageView ivLabelIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelIndicator == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AuthorFollowBinding((ConstraintLayout) rootView, barrier, btnFollow, divider, root,
          ivLabelIndicator, tvName);
    }
    // id holds the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
