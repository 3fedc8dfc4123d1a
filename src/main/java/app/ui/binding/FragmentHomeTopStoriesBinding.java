/*
 * Wraps an already inflated top-stories layout. bind looks up the toolbar include, the loading
 * container, the swipe-refresh layout and the recycler view under the given root, wraps the
 * toolbar in its own ToolbarBinding, and hands all of them to the constructor. The lookups run in
 * a fixed order and stop at the first view not found. That view is reported by its resource name
 * in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * Binding for the home page's top stories (fragment_home_top_stories): the toolbar include, the
 * container the loading skeleton covers, and the pull-to-refresh list.
 */
public final class FragmentHomeTopStoriesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ToolbarBinding toolbar;

  public final FrameLayout homeLoadingContainer;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final RecyclerView recyclerView;

  public FragmentHomeTopStoriesBinding(LinearLayout rootView, ToolbarBinding toolbar,
      FrameLayout homeLoadingContainer, SwipeRefreshLayout swipeRefreshLayout,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.homeLoadingContainer = homeLoadingContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeTopStoriesBinding bind(View rootView) {
    int id;
    // Each break leaves this block with id still set to the lookup that failed and skips the
    // return, so the code after the block can name that view. This is why id is reassigned before
    // every lookup.
    missingId: {
      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an include, so its children are reached through a ToolbarBinding rather
      // than kept as a plain View. This bind runs before the later lookups.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = ViewIds.home_loading_container;
      FrameLayout homeLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingContainer == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new FragmentHomeTopStoriesBinding((LinearLayout) rootView, binding_toolbar,
          homeLoadingContainer, swipeRefreshLayout, recyclerView);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
