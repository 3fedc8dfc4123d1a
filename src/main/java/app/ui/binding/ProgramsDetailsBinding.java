/*
 * Binds a programs-details screen with a CoordinatorLayout root: an app bar, a RecyclerView, a
 * swipe-refresh layout and two included layouts wrapped in their own binding classes. bind looks
 * up each child in turn. For the two includes it finds the include's root view and passes it to
 * BackToTopBinding.bind or ArticleToolsBinding.bind. The first missing view ends binding with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class ProgramsDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Nested binding built from the view under ViewIds.font_resizer, an id that does not match the
   * field name.
   */
  @NonNull
  public final BackToTopBinding mitaVik;

  @NonNull
  public final RecyclerView rvProgramsDetails;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ArticleToolsBinding toolbar;

  public ProgramsDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BackToTopBinding mitaVik,
      @NonNull RecyclerView rvProgramsDetails, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ArticleToolsBinding toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.mitaVik = mitaVik;
    this.rvProgramsDetails = rvProgramsDetails;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramsDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.font_resizer;
      View mitaVik = ViewBindings.findChildViewById(rootView, id);
      if (mitaVik == null) {
        break missingId;
      }
      // Called before rv_programs_details is checked, so if the nested bind throws, its exception
      // surfaces even when later views are also missing.
      BackToTopBinding binding_mitaVik = BackToTopBinding.bind(mitaVik);

      id = ViewIds.rv_programs_details;
      RecyclerView rvProgramsDetails = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProgramsDetails == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // Kept as a plain View and only checked for null; the nested binding class, not a cast here,
      // gives its children types.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ArticleToolsBinding binding_toolbar = ArticleToolsBinding.bind(toolbar);

      return new ProgramsDetailsBinding((CoordinatorLayout) rootView, appBar, binding_mitaVik,
          rvProgramsDetails, swipeRefreshLayout, binding_toolbar);
    }
    // id still holds the lookup that failed, so a missing toolbar yields a message with the
    // toolbar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
