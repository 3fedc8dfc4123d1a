/*
 * Binds a screen layout whose LinearLayout root holds a FrameLayout, a RecyclerView, a
 * SwipeRefreshLayout and two included layouts. bind checks each required child in declaration
 * order and turns each included root into its own binding as soon as it is found. It builds the
 * instance only when all five lookups succeed; a failed lookup ends in one NullPointerException
 * naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * mitaVik and topBar are bindings of included layouts, not views. Each wraps the included root
 * found in bind.
 */
public final class ListenLandingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BackToTopBinding mitaVik;

  @NonNull
  public final FrameLayout listenLandingParent;

  @NonNull
  public final RecyclerView rvListenLanding;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ToolbarBinding topBar;

  public ListenLandingBinding(@NonNull LinearLayout rootView, @NonNull BackToTopBinding mitaVik,
      @NonNull FrameLayout listenLandingParent, @NonNull RecyclerView rvListenLanding,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarBinding topBar) {
    this.rootView = rootView;
    this.mitaVik = mitaVik;
    this.listenLandingParent = listenLandingParent;
    this.rvListenLanding = rvListenLanding;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenLandingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = ViewIds.font_resizer;
      // Looked up as a plain View because the included layout's own binding resolves its children;
      // the field mitaVik comes from the font_resizer ID.
      View mitaVik = ViewBindings.findChildViewById(rootView, id);
      if (mitaVik == null) {
        break missingId;
      }
      // Any exception from BackToTopBinding.bind propagates from here before the remaining IDs of
      // this layout are checked.
      BackToTopBinding bind_mitaVik = BackToTopBinding.bind(mitaVik);

      id = ViewIds.listen_landing_parent;
      FrameLayout listenLandingParent = ViewBindings.findChildViewById(rootView, id);
      if (listenLandingParent == null) {
        break missingId;
      }

      id = ViewIds.rv_listen_landing;
      RecyclerView rvListenLanding = ViewBindings.findChildViewById(rootView, id);
      if (rvListenLanding == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ToolbarBinding bind_topBar = ToolbarBinding.bind(topBar);

      // The LinearLayout cast runs only after all lookups succeed, so a root of another type
      // throws ClassCastException here rather than the missing-ID exception.
      return new ListenLandingBinding((LinearLayout) rootView, bind_mitaVik, listenLandingParent,
          rvListenLanding, swipeRefreshLayout, bind_topBar);
    }
    // getResourceName gives the package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
