/*
 * Binds the watch screen under a ConstraintLayout root. It holds a RecyclerView, a
 * SwipeRefreshLayout, a loading view, and two nested bindings built from the children with the
 * font_resizer and toolbar ids. bind checks required children in order and binds each nested
 * layout as soon as its view is found. The first missing child aborts with its resource name.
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

public final class WatchFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A nested BackToTopBinding built from the child found under the font_resizer id.
   */
  @NonNull
  public final BackToTopBinding mitaVik;

  /**
   * This is not a separate child: bind fills it with the root layout itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvWatch;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final HeaderIconsBinding toolbar;

  /**
   * Typed as plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View watchLoadingContainer;

  public WatchFragmentBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull BackToTopBinding mitaVik,
      @NonNull ConstraintLayout container,
      @NonNull RecyclerView rvWatch,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull HeaderIconsBinding toolbar,
      @NonNull View watchLoadingContainer) {
    this.rootLayout = rootLayout;
    this.mitaVik = mitaVik;
    this.container = container;
    this.rvWatch = rvWatch;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.watchLoadingContainer = watchLoadingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WatchFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = ViewIds.font_resizer;
      View mitaVik = ViewBindings.findChildViewById(rootView, id);
      if (mitaVik == null) {
        break missingId;
      }
      // Any error inside BackToTopBinding.bind propagates directly, before the other children are
      // checked.
      BackToTopBinding binding_mitaVik = BackToTopBinding.bind(mitaVik);

      // This cast runs after the first lookup, so a missing font_resizer view is reported before a
      // wrong root type would be.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.rv_watch;
      RecyclerView rvWatch = ViewBindings.findChildViewById(rootView, id);
      if (rvWatch == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested HeaderIconsBinding is built before the loading container is checked. Its own
      // errors skip the missing-view path.
      HeaderIconsBinding binding_toolbar = HeaderIconsBinding.bind(toolbar);

      id = ViewIds.watch_loading_container;
      View watchLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (watchLoadingContainer == null) {
        break missingId;
      }

      // The root is cast again here, giving the same object that container holds.
      return new WatchFragmentBinding((ConstraintLayout) rootView, binding_mitaVik, container,
          rvWatch, swipeRefresh, binding_toolbar, watchLoadingContainer);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
