/*
 * Wraps a layout whose root is itself a RecyclerView, so binding needs no child lookups and
 * reduces to a null check and a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class ItemDiscoverNumberedCarouselBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView discoverNumberedStoryList;

  public ItemDiscoverNumberedCarouselBinding(@NonNull final RecyclerView rootView,
      @NonNull final RecyclerView discoverNumberedStoryList) {
    this.rootView = rootView;
    this.discoverNumberedStoryList = discoverNumberedStoryList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverNumberedCarouselBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // The inflater returns the layout root because attaching is left to the addView call that
    // follows.
    final View root = inflater.inflate(LayoutIds.item_discover_numbered_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverNumberedCarouselBinding bind(@NonNull final View rootView) {
    // This null check is the only validation here, since no ids are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the same RecyclerView, so discoverNumberedStoryList and rootView are one
    // object. The cast throws ClassCastException for any other root type.
    return new ItemDiscoverNumberedCarouselBinding((RecyclerView) rootView,
        (RecyclerView) rootView);
  }
}
