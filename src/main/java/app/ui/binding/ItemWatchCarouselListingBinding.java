/*
 * Wraps a layout whose root is a RecyclerView and exposes it again as listView. Binding does no
 * child lookups.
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

public final class ItemWatchCarouselListingBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView listView;

  public ItemWatchCarouselListingBinding(@NonNull final RecyclerView rootView,
      @NonNull final RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchCarouselListingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is told not to attach, so the RecyclerView root comes back, and addView
    // attaches it when asked.
    final View root = inflater.inflate(LayoutIds.item_watch_carousel_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchCarouselListingBinding bind(@NonNull final View rootView) {
    // This null check is the only validation because no ids are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // listView and rootView are the same object. A root of any other class throws
    // ClassCastException.
    return new ItemWatchCarouselListingBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
