/*
 * Binds the view_infinite_carousel layout, whose views are added straight into a caller-supplied
 * parent instead of under a root of their own. inflate therefore requires a parent, inflates into
 * it and then binds the parent itself, so rootView is the parent and the two child lookups search
 * within it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class InfiniteCarouselBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout flMaxHeightItem;

  @NonNull
  public final RecyclerView rvContent;

  public InfiniteCarouselBinding(@NonNull final View rootView,
      @NonNull final FrameLayout flMaxHeightItem, @NonNull final RecyclerView rvContent) {
    this.rootView = rootView;
    this.flMaxHeightItem = flMaxHeightItem;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfiniteCarouselBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // A null parent is rejected before inflating, since the content has no other place to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why parent, not
    // the returned view, is bound next.
    inflater.inflate(LayoutIds.view_infinite_carousel, parent);
    return bind(parent);
  }

  @NonNull
  public static InfiniteCarouselBinding bind(@NonNull final View rootView) {
    int id;
    id = ViewIds.fl_max_height_item;
    final FrameLayout flMaxHeightItem = ViewBindings.findChildViewById(rootView, id);
    if (flMaxHeightItem == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.rv_content;
    final RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
    if (rvContent == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // No cast is done: rootView stays a plain View because it is whatever container the caller
    // passed.
    return new InfiniteCarouselBinding(rootView, flMaxHeightItem, rvContent);
  }
}
