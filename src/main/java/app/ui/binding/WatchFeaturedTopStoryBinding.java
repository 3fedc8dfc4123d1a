/*
 * Binds a featured video story item: a ConstraintLayout root and ten required children, including
 * a content layout, a play icon, an image, an options icon, an image container, a time-info view,
 * three TextViews and a video container. inflate builds the layout detached, optionally attaches
 * it, then calls bind. bind finds each child in a fixed order and stops at the first one missing,
 * throwing with its resource name. When every child is found, it casts the root and constructs the
 * binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

public final class WatchFeaturedTopStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView icPlay;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatImageView ivOptions;

  /**
   * The lookup for this field must find a RelativeLayout. A view of any other type with this id
   * throws ClassCastException at its assignment in bind.
   */
  @NonNull
  public final RelativeLayout llImage;

  /**
   * The lookup for this field must find a TimeInfoView instance, or the typed assignment in bind
   * fails.
   */
  @NonNull
  public final TimeInfoView timeInfoView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout videoContainer;

  public WatchFeaturedTopStoryBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView icPlay,
      @NonNull ShapeableImageView ivImage,
      @NonNull AppCompatImageView ivOptions,
      @NonNull RelativeLayout llImage,
      @NonNull TimeInfoView timeInfoView,
      @NonNull TextView tvCategory,
      @NonNull TextView tvDescription,
      @NonNull TextView tvTitle,
      @NonNull FrameLayout videoContainer) {
    this.rootLayout = rootLayout;
    this.clContent = clContent;
    this.icPlay = icPlay;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.llImage = llImage;
    this.timeInfoView = timeInfoView;
    this.tvCategory = tvCategory;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WatchFeaturedTopStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so that bind receives the item's own root. The
    // parent, if any, is still used for layout params.
    View root = inflater.inflate(LayoutIds.item_watch_featured_top_story, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true. A null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    // Binding happens after attachment. A missing child therefore throws while the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static WatchFeaturedTopStoryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // Every failed lookup jumps out of this block. id always holds the id of the lookup that
    // failed.
    missingId: {
      id = ViewIds.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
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

      id = ViewIds.ll_image;
      RelativeLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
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

      id = ViewIds.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.video_container;
      // The last required lookup. If it fails, the error names video_container even though all
      // earlier views were found.
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // This point is reached only when all ten children exist. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new WatchFeaturedTopStoryBinding((ConstraintLayout) rootView, clContent, icPlay,
          ivImage, ivOptions, llImage, timeInfoView, tvCategory, tvDescription, tvTitle,
          videoContainer);
    }
    // Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
