/*
 * Holds the views of a featured-story item: play and options icons, a shaped image, a nested
 * RecyclerView, a TimeInfoView and a title, all under one ConstraintLayout root. inflate produces
 * the tree and hands it to bind. bind checks six child ids in a set order, and the first absent
 * one aborts with a NullPointerException naming it. The root appears twice in the holder, as
 * rootView and as containerLayout, so both fields refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeaturedStoryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Non-null once bind returns, like every other view field here.
   */
  public final AppCompatImageView icPlay;

  // The root view itself
  public final ConstraintLayout containerLayout;

  public final ShapeableImageView ivImage;

  public final AppCompatImageView ivOptions;

  public final RecyclerView rvListing;

  public final TimeInfoView timeInfoView;

  public final TextView tvTitle;

  public FeaturedStoryBinding(ConstraintLayout rootView, AppCompatImageView icPlay,
      ConstraintLayout containerLayout, ShapeableImageView ivImage, AppCompatImageView ivOptions,
      RecyclerView rvListing, TimeInfoView timeInfoView, TextView tvTitle) {
    this.rootView = rootView;
    this.icPlay = icPlay;
    this.containerLayout = containerLayout;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.rvListing = rvListing;
    this.timeInfoView = timeInfoView;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FeaturedStoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and attached by hand afterwards, so bind sees the same root whether or not
    // attachToParent is set; parent must be non-null when it is.
    View root = inflater.inflate(LayoutIds.item_listen_featured_story_infinity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeaturedStoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.ic_play;
      AppCompatImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, so it needs no null check; since this runs
      // after the ic_play check, a missing ic_play is reported before a root of the wrong type
      // throws ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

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

      id = ViewIds.rvListing;
      RecyclerView rvListing = ViewBindings.findChildViewById(rootView, id);
      if (rvListing == null) {
        break missingId;
      }

      id = ViewIds.time_info_view;
      // TimeInfoView is a custom class; a view under time_info_view of another class fails the
      // generic cast with ClassCastException instead of yielding null.
      TimeInfoView timeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoView == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first and third arguments are the same root object, cast twice.
      return new FeaturedStoryBinding((ConstraintLayout) rootView, icPlay, containerLayout, ivImage,
          ivOptions, rvListing, timeInfoView, tvTitle);
    }
    // Example: if ic_play, iv_image and iv_options resolve but rvListing does not, id holds
    // ViewIds.rvListing and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
