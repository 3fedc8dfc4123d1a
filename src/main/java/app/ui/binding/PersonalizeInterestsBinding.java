/*
 * Binds the interests-picker screen. bind finds the save button, trending-topics list,
 * swipe-refresh layout, toolbar include and skip text in that order, wrapping the toolbar through
 * ToolbarBinding.bind, and passes the results to the constructor. Any view not found stops the
 * sequence and throws a NullPointerException naming it, so later views are not checked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * Binding for the first-time interests picker (fragment_personalize_interests): the trending
 * topics to choose from, save and skip, pull-to-refresh and the toolbar include.
 */
public final class PersonalizeInterestsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button btnSave;

  public final RecyclerView rvTrendingTopics;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds a ToolbarBinding for the include rather than the toolbar View, so callers reach the
   * toolbar's inner views through it.
   */
  public final ToolbarBinding toolbar;

  public final TextView tvSkip;

  public PersonalizeInterestsBinding(LinearLayout rootView, Button btnSave,
      RecyclerView rvTrendingTopics, SwipeRefreshLayout swipeRefreshLayout, ToolbarBinding toolbar,
      TextView tvSkip) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rvTrendingTopics = rvTrendingTopics;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvSkip = tvSkip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PersonalizeInterestsBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ViewIds.rv_trending_topics;
      RecyclerView rvTrendingTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendingTopics == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This is called only after the null check, so ToolbarBinding.bind never receives null from
      // here. The tv_skip lookup still comes after it.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = ViewIds.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type, even
      // after all five lookups succeed.
      return new PersonalizeInterestsBinding((LinearLayout) rootView, btnSave, rvTrendingTopics,
          swipeRefreshLayout, binding_toolbar, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
