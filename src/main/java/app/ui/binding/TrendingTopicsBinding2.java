/*
 * Binds an existing trending-topics view: a ConstraintLayout root with a ConstraintLayout title
 * block and a RecyclerView. No inflate is offered, so the view must be created elsewhere. bind
 * looks up clTitle and then rvTrendingTopics, throwing NullPointerException that names whichever
 * ID is absent first.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class TrendingTopicsBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final RecyclerView rvTrendingTopics;

  public TrendingTopicsBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout clTitle, @NonNull final RecyclerView rvTrendingTopics) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.rvTrendingTopics = rvTrendingTopics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendingTopicsBinding2 bind(@NonNull final View rootView) {
    int id;
    id = ViewIds.cl_title;
    // clTitle is a ConstraintLayout found by ID, unlike the root, which is obtained by cast.
    final ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
    if (clTitle == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.rv_trending_topics;
    final RecyclerView rvTrendingTopics = ViewBindings.findChildViewById(rootView, id);
    if (rvTrendingTopics == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a ConstraintLayout, or the cast throws ClassCastException after both
    // children were found.
    return new TrendingTopicsBinding2((ConstraintLayout) rootView, clTitle, rvTrendingTopics);
  }
}
