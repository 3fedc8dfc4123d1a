/*
 * Wraps a layout that has a ConstraintLayout root and exactly one required child, a video
 * container FrameLayout. inflate builds the layout with the parent's layout params, attaches it
 * only when asked and then binds it. bind returns a binding holding the root in a and the
 * container in b. If the container is absent, it throws NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemVideoDetailsEmbedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final FrameLayout b;

  public ItemVideoDetailsEmbedBinding(@NonNull ConstraintLayout a, @NonNull FrameLayout b) {
    this.a = a;
    this.b = b;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return a;
  }

  @NonNull
  public static ItemVideoDetailsEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then optionally calling addView, means bind sees the same view
    // tree whatever attachToParent is.
    View root = inflater.inflate(LayoutIds.item_video_details_embed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailsEmbedBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only hold video_container when the break below is taken.
    missingId: {
      id = ViewIds.video_container;
      FrameLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemVideoDetailsEmbedBinding((ConstraintLayout) rootView, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
