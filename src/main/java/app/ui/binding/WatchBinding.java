/*
 * Binds a watch screen whose ConstraintLayout root holds a list, a swipe refresh layout, an error
 * container, a loading container and two nested bindings. bind wraps the view found under
 * font_resizer in a BackToTopBinding and the toolbar view in an ArticleToolbarBinding. Each
 * required view is checked for null in a fixed order, and the first one missing triggers
 * NullPointerException with its resource name. The root is stored twice, as a and as c.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class WatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final BackToTopBinding b;

  @NonNull
  public final ConstraintLayout c;

  @NonNull
  public final RecyclerView d;

  @NonNull
  public final SwipeRefreshLayout e;

  @NonNull
  public final ArticleToolbarBinding f;

  @NonNull
  public final View g;

  @NonNull
  public final View h;

  public WatchBinding(@NonNull ConstraintLayout a, @NonNull BackToTopBinding b,
      @NonNull ConstraintLayout c, @NonNull RecyclerView d, @NonNull SwipeRefreshLayout e,
      @NonNull ArticleToolbarBinding f, @NonNull View g, @NonNull View h) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return a;
  }

  @NonNull
  public static WatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first required lookup; its result is null-checked and then handed to
      // BackToTopBinding.bind as written, and that result is kept in b.
      id = ViewIds.font_resizer;
      View mitaVik = ViewBindings.findChildViewById(rootView, id);
      if (mitaVik == null) {
        break missingId;
      }
      BackToTopBinding b = BackToTopBinding.bind(mitaVik);

      // The root itself is cast rather than looked up, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout c = (ConstraintLayout) rootView;

      id = ViewIds.rv_watch;
      RecyclerView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh;
      SwipeRefreshLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // As with the view under font_resizer, only this view's presence is checked here; its
      // contents are bound by ArticleToolbarBinding.bind.
      ArticleToolbarBinding f = ArticleToolbarBinding.bind(toolbar);

      id = ViewIds.watch_error_container;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = ViewIds.watch_program_loading_container;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      // c is passed both as the root and as the third argument, so getRoot() and field c return
      // the same view.
      return new WatchBinding(c, b, c, d, e, f, g, h);
    }
    // Reached only through a break, when id names the first required view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
