/*
 * Binds the following interests screen layout, whose root is a FrameLayout, to typed fields for
 * its manage button, two RecyclerViews, empty-state views and swipe refresh layout. Only bind is
 * offered, so the caller must already hold an inflated view tree; bind resolves each of the six
 * children by id and fails on the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class FollowingInterestsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnManageInterests;

  @NonNull
  public final LinearLayout clEmpty;

  @NonNull
  public final RecyclerView rvFollowing;

  @NonNull
  public final RecyclerView rvTrendingTopics;

  @NonNull
  public final ScrollView scrollViewEmpty;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FollowingInterestsBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnManageInterests, @NonNull LinearLayout clEmpty,
      @NonNull RecyclerView rvFollowing, @NonNull RecyclerView rvTrendingTopics,
      @NonNull ScrollView scrollViewEmpty, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnManageInterests = btnManageInterests;
    this.clEmpty = clEmpty;
    this.rvFollowing = rvFollowing;
    this.rvTrendingTopics = rvTrendingTopics;
    this.scrollViewEmpty = scrollViewEmpty;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a tree inflated elsewhere; nothing here adds it to a parent, it only requires that the
   * ids resolve below the given root.
   */
  @NonNull
  public static FollowingInterestsBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Checks run in field order, so with cl_empty absent the block exits right after
    // btn_manage_interests is found, with id holding cl_empty for the message.
    missingId: {
      id = ViewIds.btn_manage_interests;
      Button btnManageInterests = ViewBindings.findChildViewById(rootView, id);
      if (btnManageInterests == null) {
        break missingId;
      }

      id = ViewIds.cl_empty;
      LinearLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = ViewIds.rv_following;
      RecyclerView rvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (rvFollowing == null) {
        break missingId;
      }

      id = ViewIds.rv_trending_topics;
      RecyclerView rvTrendingTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendingTopics == null) {
        break missingId;
      }

      id = ViewIds.scroll_view_empty;
      ScrollView scrollViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewEmpty == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; it is reached only after all six children
      // were found, so a missing child is reported before a wrong root type.
      return new FollowingInterestsBinding((FrameLayout) rootView, btnManageInterests, clEmpty,
          rvFollowing, rvTrendingTopics, scrollViewEmpty, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
