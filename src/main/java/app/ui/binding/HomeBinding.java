/*
 * Binds the home screen's CoordinatorLayout root, looking up its app bar, button, tab layout,
 * pager, image, divider and two included layouts by id. For each included layout, bind finds the
 * container view and passes it to that layout's own binding, so the result nests BackToTopBinding
 * and ToolbarBinding objects. A missing id stops the lookups and raises an exception naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.main.tab.home.CustomHomeViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.res.ViewIds;

/**
 * Binding for the home screen. mitaVik and toolbar hold nested bindings of included layouts,
 * and rootLayout is the root itself.
 */
public final class HomeBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final AppCompatImageView btnFast;

  /**
   * The field name and type differ: mitaVik holds a BackToTopBinding found under font_resizer.
   */
  public final BackToTopBinding mitaVik;

  public final TabLayout homeTabLayout;

  public final CustomHomeViewPager homeViewPager;

  public final ImageView ivWelcomeTransition;

  public final CoordinatorLayout rootLayout;

  public final View tabDivider;

  public final ToolbarBinding toolbar;

  public HomeBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      AppCompatImageView btnFast, BackToTopBinding mitaVik,
      TabLayout homeTabLayout, CustomHomeViewPager homeViewPager,
      ImageView ivWelcomeTransition, CoordinatorLayout rootLayout,
      View tabDivider, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnFast = btnFast;
    this.mitaVik = mitaVik;
    this.homeTabLayout = homeTabLayout;
    this.homeViewPager = homeViewPager;
    this.ivWelcomeTransition = ivWelcomeTransition;
    this.rootLayout = rootLayout;
    this.tabDivider = tabDivider;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order: app_bar, btn_fast, font_resizer, home_tab_layout, home_view_pager,
   * iv_welcome_transition, tab_divider, toolbar. If home_tab_layout is absent, the message names
   * home_tab_layout and nothing after it is checked.
   */
  public static HomeBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.btn_fast;
      AppCompatImageView btnFast = ViewBindings.findChildViewById(rootView, id);
      if (btnFast == null) {
        break missingId;
      }

      id = ViewIds.font_resizer;
      // Held as a plain View because only BackToTopBinding.bind gives it a type. The null check
      // must come first so that a missing include reports font_resizer here.
      View mitaVik = ViewBindings.findChildViewById(rootView, id);
      if (mitaVik == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception from the nested bind, such as one for a
      // view missing inside the include, passes up unchanged before home_tab_layout and the later
      // ids are checked.
      BackToTopBinding binding_mitaVik = BackToTopBinding.bind(mitaVik);

      id = ViewIds.home_tab_layout;
      TabLayout homeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = ViewIds.home_view_pager;
      CustomHomeViewPager homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = ViewIds.iv_welcome_transition;
      ImageView ivWelcomeTransition = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeTransition == null) {
        break missingId;
      }

      // Cast rather than looked up, so no id check applies; a root of another class fails with
      // ClassCastException.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = ViewIds.tab_divider;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // As with font_resizer, the toolbar include is bound only after its container is found, and
      // this is the last step before the binding is built.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new HomeBinding((CoordinatorLayout) rootView, appBar, btnFast, binding_mitaVik,
          homeTabLayout, homeViewPager, ivWelcomeTransition, rootLayout, tabDivider,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
