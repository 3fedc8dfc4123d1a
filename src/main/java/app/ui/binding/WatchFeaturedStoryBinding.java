/*
 * Binds the item_watch_featured_story layout: a ConstraintLayout root with two Guidelines, two
 * AppCompatImageView icons, a ShapeableImageView, a TimeInfoView and a title TextView. inflate
 * builds the view with the parent's layout params, adds it to parent only when attachToParent is
 * true, and passes it to bind. bind resolves the seven children in a fixed order with one reused
 * id variable, so the NullPointerException it throws names the first absent ID and no later view
 * is checked.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class WatchFeaturedStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView icPlay;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final TimeInfoView timeInfoView;

  @NonNull
  public final TextView tvTitle;

  public WatchFeaturedStoryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Guideline guidelineEnd, @NonNull final Guideline guidelineStart,
      @NonNull final AppCompatImageView icPlay, @NonNull final ShapeableImageView ivImage,
      @NonNull final AppCompatImageView ivOptions, @NonNull final TimeInfoView timeInfoView,
      @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.icPlay = icPlay;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.timeInfoView = timeInfoView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchFeaturedStoryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.item_watch_featured_story, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchFeaturedStoryBinding bind(@NonNull final View rootView) {
    int id;
    // Guidelines are layout helpers, yet both are required; a layout without either ID cannot be
    // bound.
    id = ViewIds.guideline_end;
    // The generic lookup casts at assignment, so a view under this ID that is not a Guideline
    // throws ClassCastException rather than NullPointerException.
    final Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
    if (guidelineEnd == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.guideline_start;
    final Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
    if (guidelineStart == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // icPlay and ivOptions are both AppCompatImageView, so only the ID decides which field
    // receives which view; swapped IDs would still bind.
    id = ViewIds.ic_play;
    final AppCompatImageView icPlay = ViewBindings.findChildViewById(rootView, id);
    if (icPlay == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // This uses the same ShapeableImageView type as ListenNumberedBinding's ivContent, but is
    // looked up under a different ID, iv_image.
    id = ViewIds.iv_image;
    final ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
    if (ivImage == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.iv_options;
    final AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
    if (ivOptions == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.time_info_view;
    // Only the class and the ID of the TimeInfoView are checked here; its content is not touched.
    final TimeInfoView timeInfoView = ViewBindings.findChildViewById(rootView, id);
    if (timeInfoView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.tv_title;
    final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The argument order follows the constructor: guidelineEnd comes before guidelineStart, and
    // since both are Guidelines, swapping them would compile yet mix up the two fields.
    return new WatchFeaturedStoryBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
        icPlay, ivImage, ivOptions, timeInfoView, tvTitle);
  }
}
