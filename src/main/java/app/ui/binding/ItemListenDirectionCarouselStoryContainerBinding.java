/*
 * Wraps a container row in a ConstraintLayout that has a divider and a FrameLayout slot for
 * content. inflate builds the layout, adds it to parent only when attachToParent is true, and
 * binds it. bind requires both children, checking divider first and then fl_content, and otherwise
 * throws with the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemListenDirectionCarouselStoryContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flContent;

  public ItemListenDirectionCarouselStoryContainerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View divider, @NonNull final FrameLayout flContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListenDirectionCarouselStoryContainerBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root, and the explicit addView
    // below is the only attaching step.
    final View root = inflater.inflate(LayoutIds.item_listen_direction_carousel_story_container, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenDirectionCarouselStoryContainerBinding bind(
      @NonNull final View rootView) {
    int id;
    // A break leaves this block with id holding the view just looked up. For example, with divider
    // present and fl_content absent, the message names fl_content.
    missingId: {
      id = ViewIds.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.fl_content;
      // The result is assigned to a FrameLayout, so a view of another class under fl_content fails
      // with ClassCastException here rather than with the missing-view message.
      final FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      return new ItemListenDirectionCarouselStoryContainerBinding((ConstraintLayout) rootView,
          divider, flContent);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
