/*
 * Binds a carousel item layout with eight required child views, which include a nested
 * ConstraintLayout container, image views and a TimeInfoView. inflate builds the layout from
 * LayoutIds.item_landing_direction_carousel without attaching it through the inflater, optionally
 * adds it to parent, and passes the root to bind. bind resolves the children in a fixed order and
 * stops at the first one that is absent. It then throws a NullPointerException that names that id.
 * Every field is final and non-null, so callers can use any of them without checks once a binding
 * exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LandingDirectionCarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopContainer;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final TimeInfoView timeInfoView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvTitle;

  /**
   * Positional parameters include two AppCompatImageViews (options, play) and three TextViews
   * (category, indicator, title). A reordering at the call in bind would compile but would swap
   * which view each field holds.
   */
  public LandingDirectionCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopContainer, @NonNull ShapeableImageView image,
      @NonNull AppCompatImageView ivOptions, @NonNull AppCompatImageView ivPlay,
      @NonNull TimeInfoView timeInfoView, @NonNull TextView tvCategory,
      @NonNull TextView tvIndicator, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
    this.image = image;
    this.ivOptions = ivOptions;
    this.ivPlay = ivPlay;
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
  public static LandingDirectionCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout params apply to the root while still
    // returning the item root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_landing_direction_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingDirectionCarouselBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Each lookup first stores its id, so the code after the block knows which one failed. For
    // example, if iv_play and tv_title are both missing, the loop never reaches tv_title, and the
    // message names iv_play.
    missingId: {
      id = ViewIds.clTopContainer;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The generic result is assigned to TimeInfoView. A view of another class under
      // time_info_view would therefore fail with a ClassCastException, not with the missing-view
      // error.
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

      return new LandingDirectionCarouselBinding((ConstraintLayout) rootView, clTopContainer, image,
          ivOptions, ivPlay, timeInfoView, tvCategory, tvIndicator, tvTitle);
    }
    // Reached only through a break, so id is always the last lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
