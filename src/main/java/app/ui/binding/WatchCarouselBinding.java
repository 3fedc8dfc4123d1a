/*
 * Binds a carousel container layout: a ConstraintLayout root holding an optional divider, a
 * FrameLayout, a RecyclerView and an embedded featured-video item wrapped in its own
 * FeaturedTopVideoBinding. inflate creates item_watch_direction_carousel_cia_widget_container,
 * adds it to the parent if asked, and calls bind. bind looks up the required children in order and
 * throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class WatchCarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nullable because bind stores the divider lookup result without checking it, so callers must
   * handle its absence.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final FrameLayout flContent;

  /**
   * A nested binding rather than a view, built from the child found under item_watch_container.
   */
  @NonNull
  public final FeaturedTopVideoBinding itemWatchContainer;

  @NonNull
  public final RecyclerView rvContent;

  public WatchCarouselBinding(@NonNull ConstraintLayout rootView, @Nullable View divider,
      @NonNull FrameLayout flContent, @NonNull FeaturedTopVideoBinding itemWatchContainer,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.flContent = flContent;
    this.itemWatchContainer = itemWatchContainer;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Not required; may be null
      View divider = ViewBindings.findChildViewById(rootView, ViewIds.divider);

      id = ViewIds.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = ViewIds.item_watch_container;
      // Found as a plain View and wrapped below; this null check only confirms that the included
      // container exists.
      View itemWatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemWatchContainer == null) {
        break missingId;
      }
      // If this nested bind throws, its exception propagates from here and rv_content is never
      // looked up.
      FeaturedTopVideoBinding binding_itemWatchContainer = FeaturedTopVideoBinding.bind(itemWatchContainer);

      id = ViewIds.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      return new WatchCarouselBinding((ConstraintLayout) rootView, divider, flContent,
          binding_itemWatchContainer, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WatchCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root itself, which is what bind needs;
    // attaching, when asked, is done with addView afterwards.
    View root = inflater.inflate(LayoutIds.item_watch_direction_carousel_cia_widget_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
