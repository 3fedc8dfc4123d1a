/*
 * Wraps a layout whose root is itself a RecyclerView. inflate builds it from
 * item_discover_recommendation_grid_list, and bind casts that root, so rootView and recyclerView
 * are the same object.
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

public final class DiscoverRecommendationGridBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public DiscoverRecommendationGridBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverRecommendationGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the RecyclerView itself; parent is needed only
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_discover_recommendation_grid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverRecommendationGridBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup touches rootView before the casts, and a cast of
    // null succeeds, so a null would otherwise reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new DiscoverRecommendationGridBinding((RecyclerView) rootView, recyclerView);
  }
}
