/*
 * Gives field access to a layout rooted at a ConstraintLayout whose children include an image, a
 * play icon, an options icon, category, indicator and title texts and a TimeInfoView. Only bind is
 * offered, so callers inflate the layout themselves and pass its root in. bind checks ten ids in a
 * fixed order and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewIds;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found as a child by id, so unlike rootView it is a separate ConstraintLayout nested inside the
   * root.
   */
  @NonNull
  public final ConstraintLayout clTopContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView icPlay;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final TimeInfoView timeInfoView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references as given; bind is the path that guarantees they all come from one
   * matching layout.
   */
  public VideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopContainer, @NonNull View divider,
      @NonNull Guideline guidelineTop, @NonNull AppCompatImageView icPlay,
      @NonNull ShapeableImageView ivImage, @NonNull AppCompatImageView ivOptions,
      @NonNull TimeInfoView timeInfoView, @NonNull TextView tvCategory,
      @NonNull TextView tvIndicator, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
    this.divider = divider;
    this.guidelineTop = guidelineTop;
    this.icPlay = icPlay;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.timeInfoView = timeInfoView;
    this.tvCategory = tvCategory;
    this.tvIndicator = tvIndicator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    // The check order is clTopContainer, then divider, guideline_top, ic_play, iv_image,
    // iv_options, time_info_view, tv_category, tv_indicator and tv_title.
    missingId: {
      id = ViewIds.clTopContainer;
      // The search covers only views below the root, so a root that itself carried this id would
      // not satisfy the lookup.
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = ViewIds.ic_play;
      AppCompatImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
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
      // The generic lookup casts the found view to TimeInfoView; a view of another type with this
      // id throws ClassCastException instead of reaching the null check.
      TimeInfoView timeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoView == null) {
        break missingId;
      }

      id = ViewIds.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = ViewIds.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new VideoItemBinding((ConstraintLayout) rootView, clTopContainer, divider,
          guidelineTop, icPlay, ivImage, ivOptions, timeInfoView, tvCategory, tvIndicator, tvTitle);
    }
    // id still holds the first id that was not found; for example, it is ViewIds.ic_play when the
    // first three views exist and the play icon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
