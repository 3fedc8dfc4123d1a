/*
 * Binds one included big-picture half. The root itself serves as clTopContainer, and bind then
 * requires a divider and a play icon among its children, in that order. The first one not found
 * aborts with a NullPointerException naming its resource id; otherwise all views go to the
 * constructor unchanged.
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
 * One side of the two-item big picture row (item_discover_big_picture_full_width), bound from the
 * full_width_one and full_width_two includes. Has no inflate method. clTopContainer and rootView
 * are the same object.
 */
public final class FullWidthItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icPlay;

  public FullWidthItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopContainer, @NonNull View divider,
      @NonNull AppCompatImageView icPlay) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
    this.divider = divider;
    this.icPlay = icPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullWidthItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container gets no lookup; the root is cast directly. If the root is not a
      // ConstraintLayout, this line throws ClassCastException rather than the missing-id error.
      ConstraintLayout clTopContainer = (ConstraintLayout) rootView;

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.ic_play;
      AppCompatImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      // The root is cast again for rootView. It is the same object already held in clTopContainer.
      return new FullWidthItemBinding((ConstraintLayout) rootView, clTopContainer, divider,
          icPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
