/*
 * Binds the LayoutIds.item_watch_hero_video layout, a ConstraintLayout holding a divider, a
 * RelativeLayout and a FrameLayout video container. inflate creates the tree and hands its root to
 * bind. bind finds the three children in order and throws a NullPointerException naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class WatchHeroVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout parentRl;

  /**
   * This binding adds nothing to the container; it only exposes it.
   */
  @NonNull
  public final FrameLayout videoContainer;

  public WatchHeroVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout parentRl, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.parentRl = parentRl;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchHeroVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root for bind. The view is added to parent
    // separately when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_watch_hero_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchHeroVideoBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.parent_rl;
      RelativeLayout parentRl = ViewBindings.findChildViewById(rootView, id);
      if (parentRl == null) {
        break missingId;
      }

      id = ViewIds.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a ConstraintLayout.
      return new WatchHeroVideoBinding((ConstraintLayout) rootView, divider, parentRl,
          videoContainer);
    }
    // id is the first id that failed. For example, it holds parent_rl when the divider exists but
    // parent_rl does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
