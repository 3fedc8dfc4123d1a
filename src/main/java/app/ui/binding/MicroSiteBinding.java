/*
 * Binds the micro site screen layout, rooted in a LinearLayout, to typed fields for a web view, a
 * component list, loading and landing containers, two swipe refresh layouts and two included
 * sections. Only bind is provided, for a tree inflated elsewhere. It resolves each child by id in
 * order, wraps the font_resizer and top_bar children in their own nested bindings, and fails with
 * the id of the first child that is missing. The root itself is also exposed as container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.NestedWebView;

import app.res.ViewIds;

public final class MicroSiteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding built from the child with id font_resizer, not from a view whose id matches the
   * field name.
   */
  @NonNull
  public final BackToTopBinding mitaVik;

  /**
   * Same object as rootView; bind casts the root once for each.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvComponent;

  @NonNull
  public final RelativeLayout sectionLandingSrContainer;

  @NonNull
  public final View sectionLoadingContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutMicroSite;

  @NonNull
  public final ToolbarBinding2 topBar;

  @NonNull
  public final NestedWebView wvMicroSite;

  public MicroSiteBinding(@NonNull LinearLayout rootView, @NonNull BackToTopBinding mitaVik,
      @NonNull LinearLayout container, @NonNull RecyclerView rvComponent,
      @NonNull RelativeLayout sectionLandingSrContainer, @NonNull View sectionLoadingContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutMicroSite, @NonNull ToolbarBinding2 topBar,
      @NonNull NestedWebView wvMicroSite) {
    this.rootView = rootView;
    this.mitaVik = mitaVik;
    this.container = container;
    this.rvComponent = rvComponent;
    this.sectionLandingSrContainer = sectionLandingSrContainer;
    this.sectionLoadingContainer = sectionLoadingContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swipeRefreshLayoutMicroSite = swipeRefreshLayoutMicroSite;
    this.topBar = topBar;
    this.wvMicroSite = wvMicroSite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicroSiteBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.font_resizer;
      View mitaVik = ViewBindings.findChildViewById(rootView, id);
      if (mitaVik == null) {
        break missingId;
      }
      // The raw child is replaced by its nested binding immediately, so the field holds a
      // BackToTopBinding rather than the view.
      BackToTopBinding binding_mitaVik = BackToTopBinding.bind(mitaVik);

      // Casting here means a root that is not a LinearLayout fails with ClassCastException only
      // after font_resizer was found.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.rv_component;
      RecyclerView rvComponent = ViewBindings.findChildViewById(rootView, id);
      if (rvComponent == null) {
        break missingId;
      }

      id = ViewIds.section_landing_sr_container;
      RelativeLayout sectionLandingSrContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionLandingSrContainer == null) {
        break missingId;
      }

      id = ViewIds.section_loading_container;
      View sectionLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionLoadingContainer == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout_micro_site;
      SwipeRefreshLayout swipeRefreshLayoutMicroSite = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutMicroSite == null) {
        break missingId;
      }

      id = ViewIds.top_bar;
      // top_bar is fetched as a plain View and then handed to ToolbarBinding2.bind, whose result,
      // not the view, is stored in topBar.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ToolbarBinding2 binding_topBar = ToolbarBinding2.bind(topBar);

      id = ViewIds.wv_micro_site;
      NestedWebView wvMicroSite = ViewBindings.findChildViewById(rootView, id);
      if (wvMicroSite == null) {
        break missingId;
      }

      // rootView is cast a second time here; it and container are the same LinearLayout.
      return new MicroSiteBinding((LinearLayout) rootView, binding_mitaVik, container,
          rvComponent, sectionLandingSrContainer, sectionLoadingContainer, swipeRefreshLayout,
          swipeRefreshLayoutMicroSite, binding_topBar, wvMicroSite);
    }
    // For example, a missing wv_micro_site means all earlier children resolved, so this names
    // wv_micro_site.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
