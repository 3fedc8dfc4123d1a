/*
 * Binds a story container item holding a divider and a FrameLayout content slot under a
 * ConstraintLayout root. inflate builds the layout from its LayoutIds entry and passes the root to
 * bind. bind checks the two children in order and throws, naming the first missing id.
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

public final class StoryContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flContent;

  public StoryContainerBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FrameLayout flContent) {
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
  public static StoryContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root for bind. The optional addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_watch_taxonomy_direction_carousel_story_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryContainerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.fl_content;
      // flContent is typed FrameLayout, so a view of a different class with this id throws
      // ClassCastException at assignment.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      return new StoryContainerBinding((ConstraintLayout) rootView, divider, flContent);
    }
    // For instance, a layout lacking only fl_content reports the resource name of
    // ViewIds.fl_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
