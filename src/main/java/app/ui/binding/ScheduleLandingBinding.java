/*
 * Binds a schedule landing screen whose root is a LinearLayout. The screen holds a refresh
 * container, a nested scroll container, a list, a day pager, a channel label, a title and seven
 * day labels. Two children are wrapped in nested bindings built by BackToTopBinding.bind and
 * TopBarBinding.bind, so this binding exposes those objects rather than their root views. bind
 * checks the required ids in a fixed order and throws a NullPointerException naming the first
 * missing one. The horizontal scroll view is looked up without a check and may be stored as null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ViewIds;

/**
 * Binds the schedule landing layout. mitaVik and topBar are nested bindings over included
 * layouts. horizontalScroll is the only view here that may be absent.
 */
public final class ScheduleLandingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BackToTopBinding mitaVik;

  /**
   * Null when the layout has no hsv element, so callers must null-check it before scrolling or
   * styling it.
   */
  @Nullable
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final RecyclerView listenList;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ViewPager2 schedulePager;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final TextView tvWednesday;

  /**
   * Seven day TextViews are passed by position in the order friday, monday, saturday, sunday,
   * thursday, tuesday, wednesday. A misplaced argument would compile and would silently attach the
   * wrong day label. schedulePager comes last, to match bind.
   */
  public ScheduleLandingBinding(@NonNull LinearLayout rootView,
      @NonNull BackToTopBinding mitaVik, @Nullable HorizontalScrollView horizontalScroll,
      @NonNull RecyclerView listenList, @NonNull NestedScrollView scrollContainer,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TopBarBinding topBar, @NonNull TextView tvChannel, @NonNull TextView tvFriday,
      @NonNull TextView tvMonday, @NonNull TextView tvSaturday, @NonNull TextView tvSunday,
      @NonNull TextView tvThursday, @NonNull TextView tvTitle, @NonNull TextView tvTuesday,
      @NonNull TextView tvWednesday, @NonNull ViewPager2 schedulePager) {
    this.rootView = rootView;
    this.mitaVik = mitaVik;
    this.horizontalScroll = horizontalScroll;
    this.listenList = listenList;
    this.scrollContainer = scrollContainer;
    this.schedulePager = schedulePager;
    this.swipeRefresh = swipeRefresh;
    this.topBar = topBar;
    this.tvChannel = tvChannel;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvSaturday = tvSaturday;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTitle = tvTitle;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind is offered, so the caller passes a view that is already inflated, with a
   * LinearLayout at its root.
   */
  @NonNull
  public static ScheduleLandingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.font_resizer;
      // The view under font_resizer is kept as a plain View because it is only handed to
      // BackToTopBinding.bind. The mitaVik field stores that nested binding, not this view.
      View mitaVik = ViewBindings.findChildViewById(rootView, id);
      if (mitaVik == null) {
        break missingId;
      }
      // Only the include's own id is checked here. The views inside it are resolved by
      // BackToTopBinding.bind, not by the checks in this method.
      BackToTopBinding binding_mitaVik = BackToTopBinding.bind(mitaVik);

      // Optional view, may be null.
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, ViewIds.hsv);

      // The hsv lookup above never assigns id, so its absence never reaches the error path. At
      // this point id still holds font_resizer until it is reassigned here.
      id = ViewIds.rv_listen_landing;
      RecyclerView listenList = ViewBindings.findChildViewById(rootView, id);
      if (listenList == null) {
        break missingId;
      }

      id = ViewIds.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.top_bar;
      // Typed as a plain View, because only its nested TopBarBinding is kept in the topBar field.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Same as mitaVik: only the include's root is required at this level.
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      id = ViewIds.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = ViewIds.tv_friday;
      TextView tvFriday = ViewBindings.findChildViewById(rootView, id);
      if (tvFriday == null) {
        break missingId;
      }

      id = ViewIds.tv_monday;
      TextView tvMonday = ViewBindings.findChildViewById(rootView, id);
      if (tvMonday == null) {
        break missingId;
      }

      id = ViewIds.tv_saturday;
      TextView tvSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturday == null) {
        break missingId;
      }

      id = ViewIds.tv_sunday;
      TextView tvSunday = ViewBindings.findChildViewById(rootView, id);
      if (tvSunday == null) {
        break missingId;
      }

      id = ViewIds.tv_thursday;
      TextView tvThursday = ViewBindings.findChildViewById(rootView, id);
      if (tvThursday == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_tuesday;
      TextView tvTuesday = ViewBindings.findChildViewById(rootView, id);
      if (tvTuesday == null) {
        break missingId;
      }

      id = ViewIds.tv_wednesday;
      TextView tvWednesday = ViewBindings.findChildViewById(rootView, id);
      if (tvWednesday == null) {
        break missingId;
      }

      // The pager is checked last, after all the day labels. A layout missing both tv_monday and
      // vp_schedule_by_day reports tv_monday.
      id = ViewIds.vp_schedule_by_day;
      ViewPager2 schedulePager = ViewBindings.findChildViewById(rootView, id);
      if (schedulePager == null) {
        break missingId;
      }

      // Receives the two nested bindings in place of their include roots, along with
      // horizontalScroll, which may be null. The cast fails with a ClassCastException if the root
      // is not a LinearLayout.
      return new ScheduleLandingBinding((LinearLayout) rootView, binding_mitaVik,
          horizontalScroll, listenList, scrollContainer, swipeRefresh,
          binding_topBar, tvChannel, tvFriday, tvMonday, tvSaturday, tvSunday, tvThursday, tvTitle,
          tvTuesday, tvWednesday, schedulePager);
    }
    // Reached only when a required lookup at this level returns null. id is that lookup's id,
    // resolved to its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
