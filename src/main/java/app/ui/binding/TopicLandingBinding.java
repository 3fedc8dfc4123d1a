/*
 * Binds a topic landing screen with a topic RecyclerView, a pull-to-refresh wrapper, and two
 * nested bindings for the toolbar and the mitaVik view. The bind method first tries the optional
 * content frame, then resolves the required views in a fixed order. It stops with an exception
 * that names the first missing required id. There is no inflate method, so binding starts from a
 * root that already exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * contentFrame may be null. mitaVik and toolbar are nested bindings, and container is the root
 * itself.
 */
public final class TopicLandingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final FrameLayout contentFrame;

  @NonNull
  public final BackToTopBinding mitaVik;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView topicList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ToolbarBinding2 toolbar;

  /**
   * Only contentFrame is allowed to be null. bind passes it through unchecked, while every other
   * argument has passed a null check or is the root.
   */
  public TopicLandingBinding(@NonNull ConstraintLayout rootView,
      @Nullable FrameLayout contentFrame, @NonNull BackToTopBinding mitaVik,
      @NonNull ConstraintLayout container, @NonNull RecyclerView topicList,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ToolbarBinding2 toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.mitaVik = mitaVik;
    this.container = container;
    this.topicList = topicList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicLandingBinding bind(@NonNull View rootView) {
    // Only required lookups write to id, so a missing content frame can never show up in the error
    // message.
    int id;
    missingId: {
      // Optional view: not checked for null
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, ViewIds.fl_content);

      id = ViewIds.font_resizer;
      // The view with the font_resizer id is stored as mitaVik and wrapped by BackToTopBinding.
      View mitaVik = ViewBindings.findChildViewById(rootView, id);
      if (mitaVik == null) {
        break missingId;
      }
      BackToTopBinding binding_mitaVik = BackToTopBinding.bind(mitaVik);

      // This assignment cannot break the block; it throws ClassCastException only if the root is
      // not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.rv_topic_landing;
      RecyclerView topicList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      // The checks run in the order topicList, refreshLayout, toolbar, so the first missing one in
      // that order is the one reported.
      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view has passed its null check by here, so ToolbarBinding2.bind receives a
      // found view.
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      return new TopicLandingBinding((ConstraintLayout) rootView, contentFrame, binding_mitaVik,
          container, topicList, refreshLayout, binding_toolbar);
    }
    // Reached only by a break, with id still set to the required view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
