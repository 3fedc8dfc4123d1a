/*
 * Binds a schedule screen rooted at a LinearLayout: a divider, an indicator image, two
 * RecyclerViews, a SwipeRefreshLayout, a nested toolbar and two text views. bind checks the eight
 * ids in order. It wraps the view found at top_bar in a ToolbarBinding2, so the nested layout is
 * reached through its own binding object. The first absent view stops bind with a
 * NullPointerException naming that id. Callers pass an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class ProgramScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView labelIndicator;

  @NonNull
  public final RecyclerView dates;

  @NonNull
  public final RecyclerView scheduleProgram;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding built from the view found at top_bar, not that view itself.
   */
  @NonNull
  public final ToolbarBinding2 topBar;

  @NonNull
  public final TextView scheduleWatch;

  @NonNull
  public final TextView title;

  public ProgramScheduleBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView labelIndicator, @NonNull RecyclerView dates,
      @NonNull RecyclerView scheduleProgram, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ToolbarBinding2 topBar, @NonNull TextView scheduleWatch, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.labelIndicator = labelIndicator;
    this.dates = dates;
    this.scheduleProgram = scheduleProgram;
    this.swipeRefresh = swipeRefresh;
    this.topBar = topBar;
    this.scheduleWatch = scheduleWatch;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first so that any break reports the first view, in this order, that is
    // missing.
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_label_indicator;
      AppCompatImageView labelIndicator = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (labelIndicator == null) {
        break missingId;
      }

      id = ViewIds.rv_dates;
      RecyclerView dates = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = ViewIds.rv_schedule_program;
      RecyclerView scheduleProgram = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleProgram == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.top_bar;
      // Looked up as a plain View, since typed access to its contents comes from the nested
      // binding created next.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Called only once top_bar is known to exist, and before tv_schedule_watch and tv_title are
      // checked, so any failure it raises comes ahead of theirs.
      ToolbarBinding2 binding_topBar = ToolbarBinding2.bind(topBar);

      id = ViewIds.tv_schedule_watch;
      TextView scheduleWatch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleWatch == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // was found.
      return new ProgramScheduleBinding((LinearLayout) rootView, divider, labelIndicator, dates,
          scheduleProgram, swipeRefresh, binding_topBar, scheduleWatch, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
