/*
 * Wraps an already inflated item layout. bind looks up six required child views by id under the
 * given root, in a fixed order, and keeps them in final fields so callers reach them without
 * repeated lookups. bind either returns a binding with every child field non-null or throws naming
 * the first missing view. There is no inflate here, so the caller must supply the inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;
import app.res.ViewIds;

public final class ArticleItemBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final View divider;

  public final ShapeableImageView ivImage;

  public final AppCompatImageView ivOptions;

  public final TimeInfoView timeInfoView;

  public final TextView tvCategory;

  public final TextView tvTitle;

  public ArticleItemBinding(ConstraintLayout rootView, View divider,
      ShapeableImageView ivImage, AppCompatImageView ivOptions, TimeInfoView timeInfoView,
      TextView tvCategory, TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.timeInfoView = timeInfoView;
    this.tvCategory = tvCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step sets id before its lookup, so when a lookup returns null and breaks out of the
   * labeled block, id names exactly that view. Lookups stop at the first miss. For example, if
   * divider and iv_image exist but iv_options does not, id is ViewIds.iv_options and the rest are
   * never searched.
   */
  public static ArticleItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = ViewIds.time_info_view;
      TimeInfoView timeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoView == null) {
        break missingId;
      }

      id = ViewIds.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, rather than the missing-view error.
      return new ArticleItemBinding((ConstraintLayout) rootView, divider, ivImage, ivOptions,
          timeInfoView, tvCategory, tvTitle);
    }
    // Reached only by a break. The resource name, in package:id/entry form, makes the message
    // readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
