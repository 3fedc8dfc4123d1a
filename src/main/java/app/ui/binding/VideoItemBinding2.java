/*
 * Holds typed references to a video list item: a divider, content and options images, a
 * TimeInfoView, and category, position and title texts under a ConstraintLayout root. Only bind is
 * provided, so the root has to be inflated elsewhere and passed in. Seven children are required.
 * Lookups run in the order of the fields, and the first one missing ends binding with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class VideoItemBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View div;

  public final ShapeableImageView ivContent;

  public final AppCompatImageView ivOptions;

  /**
   * A custom view class from com.obveren.ui.custom_view; the cast in bind needs the child under
   * ViewIds.time_info_view to be that class or a subclass.
   */
  public final TimeInfoView timeInfoView;

  public final TextView tvCategory;

  public final TextView tvPosition;

  public final TextView tvTitle;

  public VideoItemBinding2(@NonNull ConstraintLayout rootView, @NonNull View div,
      @NonNull ShapeableImageView ivContent, @NonNull AppCompatImageView ivOptions,
      @NonNull TimeInfoView timeInfoView, @NonNull TextView tvCategory,
      @NonNull TextView tvPosition, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.div = div;
    this.ivContent = ivContent;
    this.ivOptions = ivOptions;
    this.timeInfoView = timeInfoView;
    this.tvCategory = tvCategory;
    this.tvPosition = tvPosition;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, the message names the exact view missing: if only
    // tv_position is absent, the first five lookups pass and the sixth break reports tv_position.
    missingId: {
      id = ViewIds.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = ViewIds.iv_content;
      ShapeableImageView ivContent = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView ivOptions = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = ViewIds.time_info_view;
      TimeInfoView timeInfoView = (TimeInfoView) ViewBindings.findChildViewById(rootView, id);
      if (timeInfoView == null) {
        break missingId;
      }

      id = ViewIds.tv_category;
      TextView tvCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = ViewIds.tv_position;
      TextView tvPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens last, so a wrong root type is reported
      // only after every child was found.
      return new VideoItemBinding2((ConstraintLayout) rootView, div, ivContent, ivOptions,
          timeInfoView, tvCategory, tvPosition, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
