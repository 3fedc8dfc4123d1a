/*
 * Binds the video details title block: a ConstraintLayout root holding category, title and time
 * texts, plus published and updated time texts, grouped into three LinearLayouts. inflate creates
 * the layout from item_video_details_title and passes the root to bind. bind looks up all eight
 * children in field order and builds the binding only when every one is present. Otherwise it
 * throws an exception naming the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class VideoDetailsTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout publishedTimeView;

  @NonNull
  public final LinearLayout timeView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvPublishedTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdatedTime;

  @NonNull
  public final LinearLayout updateTimeView;

  public VideoDetailsTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout publishedTimeView, @NonNull LinearLayout timeView,
      @NonNull TextView tvCategory, @NonNull TextView tvPublishedTime, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdatedTime,
      @NonNull LinearLayout updateTimeView) {
    this.rootView = rootView;
    this.publishedTimeView = publishedTimeView;
    this.timeView = timeView;
    this.tvCategory = tvCategory;
    this.tvPublishedTime = tvPublishedTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUpdatedTime = tvUpdatedTime;
    this.updateTimeView = updateTimeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null. The root is inflated unattached and then
   * added with addView.
   */
  @NonNull
  public static VideoDetailsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_video_details_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required lookup sets id before searching, so on a break id names exactly the view that
   * returned null.
   */
  @NonNull
  public static VideoDetailsTitleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = ViewIds.published_time_view;
      LinearLayout publishedTimeView = ViewBindings.findChildViewById(rootView, id);
      if (publishedTimeView == null) {
        break missingId;
      }

      id = ViewIds.time_view;
      LinearLayout timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = ViewIds.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = ViewIds.tv_published_time;
      TextView tvPublishedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishedTime == null) {
        break missingId;
      }

      // Lookups are limited to this root, so tv_time and tv_title resolve to this layout's views
      // even though other layouts use the same ids.
      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_updated_time;
      TextView tvUpdatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedTime == null) {
        break missingId;
      }

      id = ViewIds.update_time_view;
      LinearLayout updateTimeView = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeView == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed. A non-ConstraintLayout root therefore
      // fails only on an otherwise complete layout.
      return new VideoDetailsTitleBinding((ConstraintLayout) rootView, publishedTimeView, timeView,
          tvCategory, tvPublishedTime, tvTime, tvTitle, tvUpdatedTime, updateTimeView);
    }
    // Only a break reaches this line. The message carries the resource name of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
