/*
 * Binds a banner item's views: two ConstraintLayout containers, a card, image and options icons, a
 * RelativeLayout, a TimeInfoView, four TextViews and a FrameLayout, plus two guidelines that may
 * be absent. inflate creates the tree from the item layout and passes its root to bind. bind
 * checks the required ids in a fixed order and throws naming the first one missing. The guideline
 * lookups never stop it and simply leave their fields null. The root ConstraintLayout is exposed
 * twice, as rootView and as rootContainer.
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
import androidx.constraintlayout.widget.Guideline;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class HeroBannerGeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final MaterialCardView clContentContainer;

  @NonNull
  public final ConstraintLayout clTopContainer;

  /**
   * This field is null whenever no view with the guideline_end id is in the tree, so callers must
   * check it before use; the same holds for guidelineStart.
   */
  @Nullable
  public final Guideline guidelineEnd;

  @Nullable
  public final Guideline guidelineStart;

  /**
   * This is always the same object as rootView, since bind passes the cast root for both
   * constructor arguments.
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
  public final TextView tvCategory;

  @NonNull
  public final TextView tvIndicator;

  /**
   * This field is filled from the view with id tv_live_blog, not from an id matching the field
   * name.
   */
  @NonNull
  public final TextView tvSelriTia;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout videoContainer;

  public HeroBannerGeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull MaterialCardView clContentContainer,
      @NonNull ConstraintLayout clTopContainer, @Nullable Guideline guidelineEnd,
      @Nullable Guideline guidelineStart, @NonNull ConstraintLayout rootContainer,
      @NonNull ShapeableImageView ivImage, @NonNull AppCompatImageView ivOptions,
      @NonNull RelativeLayout llImage, @NonNull TimeInfoView timeInfoView,
      @NonNull TextView tvCategory, @NonNull TextView tvIndicator, @NonNull TextView tvSelriTia,
      @NonNull TextView tvTitle, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clContentContainer = clContentContainer;
    this.clTopContainer = clTopContainer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.rootContainer = rootContainer;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.llImage = llImage;
    this.timeInfoView = timeInfoView;
    this.tvCategory = tvCategory;
    this.tvIndicator = tvIndicator;
    this.tvSelriTia = tvSelriTia;
    this.tvTitle = tvTitle;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroBannerGeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item itself is returned and parent only supplies layout
    // parameters. With attachToParent true, parent must not be null.
    View root = inflater.inflate(LayoutIds.item_hero_banner_ge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroBannerGeBinding bind(@NonNull View rootView) {
    int id;
    // The guideline lookups below neither assign id nor break, so a missing guideline never
    // reaches the error path. Every required lookup after them sets id again before it is checked.
    missingId: {
      id = ViewIds.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.cl_content_container;
      MaterialCardView clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = ViewIds.clTopContainer;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      // The guidelines are optional in this layout
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, ViewIds.guideline_end);

      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, ViewIds.guideline_start);

      // The root is cast here, before the remaining lookups. A root of another type therefore
      // fails with ClassCastException before any later missing id can be reported.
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

      id = ViewIds.tv_live_blog;
      TextView tvSelriTia = ViewBindings.findChildViewById(rootView, id);
      if (tvSelriTia == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // rootContainer fills both the root and the rootContainer parameters. The two guidelines may
      // be null here.
      return new HeroBannerGeBinding(rootContainer, clContent, clContentContainer,
          clTopContainer, guidelineEnd, guidelineStart, rootContainer, ivImage, ivOptions, llImage,
          timeInfoView, tvCategory, tvIndicator, tvSelriTia, tvTitle, videoContainer);
    }
    // The message names the id of the lookup that broke out. For example, a missing
    // video_container ends the message with id/video_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
