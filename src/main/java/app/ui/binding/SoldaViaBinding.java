/*
 * Binds a screen whose ConstraintLayout root holds an optional FrameLayout, a RecyclerView, a
 * swipe-refresh layout and two included layouts wrapped by BackToTopBinding and ToolbarBinding2.
 * bind treats fl_content as optional and every other child as required, so flContent is the only
 * field that can be null. The root is exposed both as rootView and as llFollowList.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class SoldaViaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final FrameLayout flContent;

  @NonNull
  public final BackToTopBinding mitaVik;

  @NonNull
  public final ConstraintLayout llFollowList;

  @NonNull
  public final RecyclerView rvSoldaVia;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ToolbarBinding2 toolbar;

  public SoldaViaBinding(@NonNull ConstraintLayout rootView,
      @Nullable FrameLayout flContent, @NonNull BackToTopBinding mitaVik,
      @NonNull ConstraintLayout llFollowList, @NonNull RecyclerView rvSoldaVia,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarBinding2 toolbar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.mitaVik = mitaVik;
    this.llFollowList = llFollowList;
    this.rvSoldaVia = rvSoldaVia;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoldaViaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional view: may be absent from the layout
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, ViewIds.fl_content);

      id = ViewIds.font_resizer;
      View mitaVik = ViewBindings.findChildViewById(rootView, id);
      if (mitaVik == null) {
        break missingId;
      }
      BackToTopBinding binding_mitaVik = BackToTopBinding.bind(mitaVik);

      // Same object as rootView; the root is not a descendant of itself, so it is taken by a cast.
      ConstraintLayout llFollowList = (ConstraintLayout) rootView;

      id = ViewIds.rv_author_landing;
      // The view comes from ViewIds.rv_author_landing even though the field is named rvSoldaVia.
      RecyclerView rvSoldaVia = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSoldaVia == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // If ToolbarBinding2.bind throws, that exception leaves this method instead of the
      // missing-id message.
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      return new SoldaViaBinding((ConstraintLayout) rootView, flContent, binding_mitaVik,
          llFollowList, rvSoldaVia, swipeRefreshLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
