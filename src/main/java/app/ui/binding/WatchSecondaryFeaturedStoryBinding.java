/*
 * Binds a secondary featured story item: a ConstraintLayout holding a content container, an image
 * area, a video container, an options icon, a time-info view, and brief, category and title
 * labels. inflate creates the item and hands it to bind. bind resolves the nine required children
 * in order and builds the holder, or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.R;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

public final class WatchSecondaryFeaturedStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Alias of rootView, set by a cast in bind rather than found as a separate child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatImageView ivOptions;

  /**
   * The lookup result is assigned to a RelativeLayout, so a view of any other class at ll_image
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llImage;

  @NonNull
  public final TimeInfoView timeInfoView;

  @NonNull
  public final TextView tvBrief;

  /**
   * Typed as AppCompatTextView, unlike the plain TextView labels, so the view at tv_category must
   * be an AppCompatTextView or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final TextView tvTitle;

  /**
   * A child FrameLayout found under the root by id, unlike FullscreenVideoBinding, where
   * videoContainer is the root itself.
   */
  @NonNull
  public final FrameLayout videoContainer;

  public WatchSecondaryFeaturedStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout root,
      @NonNull ShapeableImageView ivImage, @NonNull AppCompatImageView ivOptions,
      @NonNull RelativeLayout llImage, @NonNull TimeInfoView timeInfoView,
      @NonNull TextView tvBrief, @NonNull AppCompatTextView tvCategory, @NonNull TextView tvTitle,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.root = root;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.llImage = llImage;
    this.timeInfoView = timeInfoView;
    this.tvBrief = tvBrief;
    this.tvCategory = tvCategory;
    this.tvTitle = tvTitle;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchSecondaryFeaturedStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_watch_secondary_featured_story, parent, false);
    // Inflating with attach false gives the root the parent's layout params and returns the item
    // itself; attaching here requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchSecondaryFeaturedStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.clContent; the next step overwrites it before any
      // break can use it.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_options;
      AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.ll_image;
      RelativeLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.time_info_view;
      TimeInfoView timeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoView == null) {
        break missingId;
      }

      id = R.id.tv_brief;
      TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last required lookup; reaching the return means all nine children were found.
      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new WatchSecondaryFeaturedStoryBinding((ConstraintLayout) rootView, clContent, root,
          ivImage, ivOptions, llImage, timeInfoView, tvBrief, tvCategory, tvTitle, videoContainer);
    }
    // Example: a layout without video_container arrives here with id equal to
    // R.id.video_container, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
