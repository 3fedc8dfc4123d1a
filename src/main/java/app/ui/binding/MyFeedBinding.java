/*
 * Binds an existing my-feed view: a ConstraintLayout root holding a Barrier, a button, an included
 * toolbar, three text views, a divider and a ViewPager2. No inflate is offered, so the view must
 * be created elsewhere. bind finds each child by ID in order, throwing NullPointerException that
 * names the first absent ID, and turns the toolbar include into a ToolbarBinding through
 * ToolbarBinding.bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ViewIds;

public final class MyFeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnManageInterests;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvBookmarked;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ViewPager2 vpMyFeed;

  public MyFeedBinding(@NonNull final ConstraintLayout rootView, @NonNull final Barrier barrier,
      @NonNull final Button btnManageInterests, @NonNull final ToolbarBinding toolbar,
      @NonNull final TextView tvBookmarked, @NonNull final TextView tvFollowing,
      @NonNull final TextView tvTitle, @NonNull final View vDivider,
      @NonNull final ViewPager2 vpMyFeed) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnManageInterests = btnManageInterests;
    this.toolbar = toolbar;
    this.tvBookmarked = tvBookmarked;
    this.tvFollowing = tvFollowing;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.vpMyFeed = vpMyFeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFeedBinding bind(@NonNull final View rootView) {
    int id;
    // Even the Barrier, a layout helper, is required; without it the whole bind aborts before any
    // other view is looked up.
    id = ViewIds.barrier;
    final Barrier barrier = ViewBindings.findChildViewById(rootView, id);
    if (barrier == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.btn_manage_interests;
    final Button btnManageInterests = ViewBindings.findChildViewById(rootView, id);
    if (btnManageInterests == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.toolbar;
    // The include is found as a plain View, since its concrete type matters only to
    // ToolbarBinding.bind.
    final View toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The nested binding is built before the remaining views are checked, so any failure inside
    // ToolbarBinding.bind stops this bind before tvBookmarked is looked up.
    final ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

    id = ViewIds.tv_bookmarked;
    final TextView tvBookmarked = ViewBindings.findChildViewById(rootView, id);
    if (tvBookmarked == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.tv_following;
    final TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
    if (tvFollowing == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.tv_title;
    final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.v_divider;
    final View vDivider = ViewBindings.findChildViewById(rootView, id);
    if (vDivider == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.vp_my_feed;
    // The ViewPager2 is checked last, so a layout lacking several IDs reports only the first one
    // in this order, starting from barrier.
    final ViewPager2 vpMyFeed = ViewBindings.findChildViewById(rootView, id);
    if (vpMyFeed == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The toolbar field receives the nested ToolbarBinding, not the raw included view, and the
    // root cast requires a ConstraintLayout, throwing ClassCastException after every lookup
    // succeeded.
    return new MyFeedBinding((ConstraintLayout) rootView, barrier, btnManageInterests, binding_toolbar,
        tvBookmarked, tvFollowing, tvTitle, vDivider, vpMyFeed);
  }
}
