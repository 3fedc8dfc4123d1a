/*
 * Collects the views of a story list item for a recycler-style row: a top container, an optional
 * divider, a guideline, a play icon, an image, an options icon, a time info view and three text
 * views. inflate produces an unattached root, adds it to the parent on request and passes it to
 * bind. bind requires every view except the divider. It reuses the root ConstraintLayout for both
 * rootView and f, and throws NullPointerException naming the first required view that is missing.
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

import app.res.LayoutIds;
import app.res.ViewIds;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopContainer;

  /**
   * Can be null, so callers must check it before use; every other field is guaranteed non-null by
   * bind.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView icPlay;

  /**
   * Always refers to the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout f;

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
   * Stores its arguments as given, with no checks. The divider argument may be null when the
   * layout variant has no divider.
   */
  public ItemStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTopContainer,
      @Nullable View divider, @NonNull Guideline guidelineTop, @NonNull AppCompatImageView icPlay,
      @NonNull ConstraintLayout f, @NonNull ShapeableImageView ivImage, @NonNull AppCompatImageView ivOptions,
      @NonNull TimeInfoView timeInfoView, @NonNull TextView tvCategory, @NonNull TextView tvIndicator, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
    this.divider = divider;
    this.guidelineTop = guidelineTop;
    this.icPlay = icPlay;
    this.f = f;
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
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView yields a root with the parent's
    // layout params either way, attached only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label's break paths all share one error exit, so each required lookup writes its
      // identifier into id first.
      id = ViewIds.clTopContainer;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      // The divider is optional and may be absent from the layout.
      View divider = ViewBindings.findChildViewById(rootView, ViewIds.divider);

      // The divider lookup above neither sets id nor breaks, so a missing divider never reaches
      // the error exit. From here on, id again tracks each required lookup.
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

      // The root is cast instead of looked up; a root that is not a ConstraintLayout throws
      // ClassCastException at this point.
      ConstraintLayout f = (ConstraintLayout) rootView;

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

      // f appears twice in the argument list, once as rootView and once as the f parameter.
      return new ItemStoryBinding(f, clTopContainer, divider, guidelineTop, icPlay, f, ivImage, ivOptions, timeInfoView, tvCategory, tvIndicator, tvTitle);
    }
    // Only reached after a required lookup failed; getResourceName maps id to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
