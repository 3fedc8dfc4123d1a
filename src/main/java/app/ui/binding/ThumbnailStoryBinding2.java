/*
 * Binds a thumbnail story item whose ConstraintLayout root holds nine required children: a
 * container, a divider, a play icon, an image, an options icon, a time view and three text views.
 * inflate creates the item without attaching it and passes it to bind. bind fetches each child by
 * id in that order and either builds the binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ThumbnailStoryBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clTopContainer;

  public final View divider;

  public final AppCompatImageView icPlay;

  public final ShapeableImageView ivImage;

  public final AppCompatImageView ivOptions;

  public final TimeInfoView timeInfoView;

  public final TextView tvCategory;

  public final TextView tvIndicator;

  public final TextView tvTitle;

  public ThumbnailStoryBinding2(ConstraintLayout rootView,
      ConstraintLayout clTopContainer, View divider,
      AppCompatImageView icPlay, ShapeableImageView ivImage,
      AppCompatImageView ivOptions, TimeInfoView timeInfoView,
      TextView tvCategory, TextView tvIndicator, TextView tvTitle) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
    this.divider = divider;
    this.icPlay = icPlay;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.timeInfoView = timeInfoView;
    this.tvCategory = tvCategory;
    this.tvIndicator = tvIndicator;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attach set to false lets the inflater size the view for parent while still
   * returning the item root itself. addView then attaches it only on request, and a null parent
   * with attachToParent true fails there.
   */
  public static ThumbnailStoryBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_thumbnail_story_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThumbnailStoryBinding2 bind(View rootView) {
    int id;
    // Every lookup sits inside this block so that a single throw site serves all nine. The block
    // returns on success and is left by break on any miss.
    missingId: {
      id = ViewIds.clTopContainer;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // For example, a layout with no ic_play stops here, and the message names ic_play even if
      // tv_title is missing too.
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

      // The root is cast rather than looked up, so a root of another class throws
      // ClassCastException even when all children were found.
      return new ThumbnailStoryBinding2((ConstraintLayout) rootView, clTopContainer, divider,
          icPlay, ivImage, ivOptions, timeInfoView, tvCategory, tvIndicator, tvTitle);
    }
    // Resolves the last tried id to its resource name for the message; this is reached only after
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
