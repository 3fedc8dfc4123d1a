/*
 * Gives field access to the item_details_live_blog layout, rooted at a ConstraintLayout. inflate
 * builds the layout and calls bind. bind looks up twelve children by id in a fixed order and
 * throws a NullPointerException naming the first one absent. No field other than rootView refers
 * to the root, so every other field is a distinct child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SelriTiaItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper that still carries an id in the layout, so it is looked
   * up like any other view.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btLoadMore;

  @NonNull
  public final ToggleButton btSort;

  @NonNull
  public final ToggleButton btToggleExpand;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Group is a ConstraintLayout helper whose visibility is applied to the views it references; it
   * is found by id just like a visible view.
   */
  @NonNull
  public final Group groupKeyPoint;

  @NonNull
  public final Group groupLiveEvent;

  @NonNull
  public final LinearLayout llKeyPoints;

  @NonNull
  public final RecyclerView rvLiveEvent;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final TextView tvTitle;

  public SelriTiaItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Button btLoadMore, @NonNull ToggleButton btSort, @NonNull ToggleButton btToggleExpand,
      @NonNull View divider1, @NonNull View divider2, @NonNull Group groupKeyPoint,
      @NonNull Group groupLiveEvent, @NonNull LinearLayout llKeyPoints,
      @NonNull RecyclerView rvLiveEvent, @NonNull TextView tvLastUpdated,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btLoadMore = btLoadMore;
    this.btSort = btSort;
    this.btToggleExpand = btToggleExpand;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.groupKeyPoint = groupKeyPoint;
    this.groupLiveEvent = groupLiveEvent;
    this.llKeyPoints = llKeyPoints;
    this.rvLiveEvent = rvLiveEvent;
    this.tvLastUpdated = tvLastUpdated;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and adds the result to parent only when asked, so bind receives the new
   * layout root. With attach true, LayoutInflater.inflate would return parent instead.
   */
  @NonNull
  public static SelriTiaItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_details_live_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelriTiaItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    // Ids are checked in this order: barrier, bt_load_more, bt_sort, bt_toggle_expand, divider1,
    // divider2, group_key_point, group_live_event, ll_key_points, rv_live_event, tv_last_updated,
    // tv_title.
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.bt_load_more;
      Button btLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (btLoadMore == null) {
        break missingId;
      }

      id = ViewIds.bt_sort;
      // The lookup is generic, so a view with id bt_sort that is not a ToggleButton throws
      // ClassCastException at this assignment.
      ToggleButton btSort = ViewBindings.findChildViewById(rootView, id);
      if (btSort == null) {
        break missingId;
      }

      id = ViewIds.bt_toggle_expand;
      ToggleButton btToggleExpand = ViewBindings.findChildViewById(rootView, id);
      if (btToggleExpand == null) {
        break missingId;
      }

      id = ViewIds.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ViewIds.group_key_point;
      Group groupKeyPoint = ViewBindings.findChildViewById(rootView, id);
      if (groupKeyPoint == null) {
        break missingId;
      }

      id = ViewIds.group_live_event;
      Group groupLiveEvent = ViewBindings.findChildViewById(rootView, id);
      if (groupLiveEvent == null) {
        break missingId;
      }

      id = ViewIds.ll_key_points;
      LinearLayout llKeyPoints = ViewBindings.findChildViewById(rootView, id);
      if (llKeyPoints == null) {
        break missingId;
      }

      id = ViewIds.rv_live_event;
      RecyclerView rvLiveEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveEvent == null) {
        break missingId;
      }

      id = ViewIds.tv_last_updated;
      TextView tvLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The only cast of the root happens here, after all twelve lookups, so a wrong root type is
      // reported only once every id has been found.
      return new SelriTiaItemBinding((ConstraintLayout) rootView, barrier, btLoadMore, btSort,
          btToggleExpand, divider1, divider2, groupKeyPoint, groupLiveEvent, llKeyPoints,
          rvLiveEvent, tvLastUpdated, tvTitle);
    }
    // Only the first absent id is named; with both divider1 and tv_title absent, the message names
    // divider1, since its check runs earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
