/*
 * Binds the grid-list item layout, whose LinearLayout root holds an included layout and a
 * RecyclerView. inflate creates the view from
 * item_discover_recommendation_grid_list_with_big_image_load_more and passes it to bind. bind
 * first finds the included view and wraps it in a RecommendBigPictureBinding, then finds the
 * RecyclerView. Only the three-argument inflate is offered, so callers always supply the parent
 * and the attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DiscoverRecommendationGridListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecommendBigPictureBinding discoverBigPicture;

  @NonNull
  public final RecyclerView rv;

  public DiscoverRecommendationGridListBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecommendBigPictureBinding discoverBigPicture,
      @NonNull final RecyclerView rv) {
    this.rootView = rootView;
    this.discoverBigPicture = discoverBigPicture;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverRecommendationGridListBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.item_discover_recommendation_grid_list_with_big_image_load_more, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverRecommendationGridListBinding bind(@NonNull final View rootView) {
    int id;
    id = ViewIds.discover_big_picture;
    // Fetched as a plain View, because only the nested binding needs its concrete type.
    final View discoverBigPicture = ViewBindings.findChildViewById(rootView, id);
    if (discoverBigPicture == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Any failure inside RecommendBigPictureBinding.bind happens before rv is looked up, so a
    // layout lacking both reports the included part first.
    final RecommendBigPictureBinding binding_discoverBigPicture = RecommendBigPictureBinding.bind(discoverBigPicture);

    id = ViewIds.rv;
    final RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
    if (rv == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast to LinearLayout; a root of another type throws ClassCastException after
    // both children were found.
    return new DiscoverRecommendationGridListBinding((LinearLayout) rootView, binding_discoverBigPicture,
        rv);
  }
}
