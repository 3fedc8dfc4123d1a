/*
 * Wraps a video-details top-story item: a ConstraintLayout root holding two guidelines, an image
 * inside an image container, an options icon, a RecyclerView of content, a TimeInfoView, and
 * category, description and title texts. inflate creates the item from its layout and hands the
 * root to bind, which looks up all ten children by ID in declaration order and throws on the first
 * absent one. Every field is required, including the guidelines, so a layout lacking any of them
 * cannot be bound here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

public final class VideoDetailsTopStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Required here, unlike the nullable guidelines in SignInBinding3; a missing guideline_end
   * aborts binding.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final AppCompatImageView optionsIcon;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TimeInfoView timeInfoView;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  public VideoDetailsTopStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuideline, @NonNull Guideline startGuideline,
      @NonNull ShapeableImageView image, @NonNull ConstraintLayout imageContainer,
      @NonNull AppCompatImageView optionsIcon, @NonNull RecyclerView contentList,
      @NonNull TimeInfoView timeInfoView, @NonNull TextView categoryText,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.image = image;
    this.imageContainer = imageContainer;
    this.optionsIcon = optionsIcon;
    this.contentList = contentList;
    this.timeInfoView = timeInfoView;
    this.categoryText = categoryText;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailsTopStoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned binding pointing at the new item; when
    // attachToParent is true, the item is added to parent afterwards with addView.
    View root = inflater.inflate(LayoutIds.item_video_details_primary_top_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailsTopStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so the block's break leaves it holding the first
      // missing view's ID; the order here therefore decides which view is reported when several
      // are absent.
      id = ViewIds.guideline_end;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      // The local is typed ShapeableImageView, so a view of another type under iv_image fails with
      // ClassCastException at this assignment rather than as a missing view.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.iv_image_container;
      // The container is found under its own ID and is a separate view from image; both must be
      // present for binding to succeed.
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView optionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionsIcon == null) {
        break missingId;
      }

      id = ViewIds.rv_content;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = ViewIds.time_info_view;
      TimeInfoView timeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoView == null) {
        break missingId;
      }

      id = ViewIds.tv_category;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All ten children are non-null here; the root itself must be a ConstraintLayout or this
      // cast throws.
      return new VideoDetailsTopStoryBinding((ConstraintLayout) rootView, endGuideline,
          startGuideline, image, imageContainer, optionsIcon, contentList, timeInfoView,
          categoryText, descriptionText, titleText);
    }
    // getResourceName resolves the stored ID for the message; it throws
    // Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
