/*
 * Binds a CoordinatorLayout screen. bind finds the app bar, the recycler view and the swipe
 * refresh layout directly, wraps two included views in BackToTopBinding and ArticleToolsBinding,
 * and then builds the holder. Lookups run in a fixed order and stop at the first absent id, which
 * is reported in a NullPointerException. The nested binds run inside that sequence, so any failure
 * inside them surfaces before the later ids are checked.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import com.google.android.material.appbar.AppBarLayout;

public final class DetailsScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the binding built from the view found under ViewIds.font_resizer, not the raw view, so
   * that view's children are reached through this binding.
   */
  @NonNull
  public final BackToTopBinding mitaVik;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the binding wrapper, not the raw view found under ViewIds.toolbar.
   */
  @NonNull
  public final ArticleToolsBinding toolbar;

  public DetailsScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BackToTopBinding mitaVik, @NonNull RecyclerView rvDetails,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ArticleToolsBinding toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.mitaVik = mitaVik;
    this.rvDetails = rvDetails;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsScreenBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = ViewIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.font_resizer;
      // Only the included view itself is checked here. Its contents are left to
      // BackToTopBinding.bind, whose failures do not pass through this block's break.
      View mitaVik = ViewBindings.findChildViewById(rootView, id);
      if (mitaVik == null) {
        break missingId;
      }
      BackToTopBinding binding_mitaVik = BackToTopBinding.bind(mitaVik);

      id = ViewIds.rv_details;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // This is looked up as a plain View because it is wrapped next in ArticleToolsBinding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ArticleToolsBinding binding_toolbar = ArticleToolsBinding.bind(toolbar);

      // The cast assumes the root is a CoordinatorLayout. Any other type throws
      // ClassCastException, and only after every lookup has succeeded.
      return new DetailsScreenBinding((CoordinatorLayout) rootView, appBar, binding_mitaVik,
          rvDetails, swipeRefreshLayout, binding_toolbar);
    }
    // id still holds the last id assigned before the break. For a missing rv_details, the message
    // ends with that resource's name, which getResourceName returns in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
