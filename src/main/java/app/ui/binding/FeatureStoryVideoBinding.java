/*
 * Wraps a story layout that has an image, a play icon, an options icon, time info and text fields
 * in a holder of typed references. inflate builds the view tree from
 * LayoutIds.item_video_details_feature_story and hands its root to bind. bind looks up nine
 * children in a fixed order, stops at the first absent one and reports its resource name in a
 * NullPointerException. The root appears twice in the result, as rootView and as rootContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FeatureStoryVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView icPlay;

  /**
   * Same object as rootView; bind sets both fields from the one root view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final RelativeLayout llImage;

  @NonNull
  public final TimeInfoView timeInfoView;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final TextView tvTitle;

  public FeatureStoryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView icPlay,
      @NonNull ConstraintLayout rootContainer, @NonNull ShapeableImageView ivImage,
      @NonNull AppCompatImageView ivOptions, @NonNull RelativeLayout llImage,
      @NonNull TimeInfoView timeInfoView, @NonNull TextView tvBrief,
      @NonNull AppCompatTextView tvCategory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.icPlay = icPlay;
    this.rootContainer = rootContainer;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.llImage = llImage;
    this.timeInfoView = timeInfoView;
    this.tvBrief = tvBrief;
    this.tvCategory = tvCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureStoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new layout root, which bind needs; passing
    // parent still lets the inflater build layout params from it. Adding the view afterwards gives
    // the effect of attaching, without handing bind the parent instead.
    View root = inflater.inflate(LayoutIds.item_video_details_feature_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureStoryVideoBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The lookup's type is inferred from the local variable, so a view of another class under
      // this id fails with ClassCastException rather than this block's error.
      id = ViewIds.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.ic_play;
      AppCompatImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      // No lookup is needed, because the root itself serves as rootContainer. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, before the remaining children
      // are checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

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

      id = ViewIds.tv_brief;
      TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = ViewIds.tv_category;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root is cast a second time for the rootView field.
      return new FeatureStoryVideoBinding((ConstraintLayout) rootView, clContent, icPlay,
          rootContainer, ivImage, ivOptions, llImage, timeInfoView, tvBrief, tvCategory, tvTitle);
    }
    // This is reached only through a break, so id is the first id whose lookup returned null. For
    // example, the message names iv_options when both it and tv_title are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
