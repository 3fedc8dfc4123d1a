/*
 * Wraps the item_four_story_four_pics layout so callers get its RecyclerView as a typed field
 * instead of looking it up. Either inflate creates the view tree and hands it to bind, or a caller
 * passes an already inflated root straight to bind. Both paths produce the same kind of instance,
 * whose root and container are one ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FourStoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvStory;

  public FourStoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView rvStory) {
    this.rootView = rootView;
    this.container = container;
    this.rvStory = rvStory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FourStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root, not the parent. The
    // parent is still passed so the root gets layout params built for it, and any attaching is
    // done by hand on the next lines.
    View root = inflater.inflate(LayoutIds.item_four_story_four_pics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FourStoryItemBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    ConstraintLayout rootView3 = (ConstraintLayout) rootView;
    // The ConstraintLayout cast above runs before any lookup, so a root of another type throws
    // ClassCastException before rv_story is checked.
    int id;
    missingId: {
      id = ViewIds.rv_story;
      RecyclerView rvStory = ViewBindings.findChildViewById(rootView, id);
      if (rvStory == null) {
        break missingId;
      }

      return new FourStoryItemBinding(rootView3, rootView3, rvStory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
