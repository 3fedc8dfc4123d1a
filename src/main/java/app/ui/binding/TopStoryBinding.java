/*
 * Binds a top-story item whose root ConstraintLayout is exposed twice, as rootView and as itemH3.
 * The root holds a container, an image, play and options icons, a TimeInfoView and three
 * TextViews. bind resolves the required children by ID in order and throws a NullPointerException
 * naming the first one missing. The top guideline is looked up without a check, so guidelineTop
 * can be null and callers must test it before use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

public final class TopStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopContainer;

  /**
   * Nullable because bind stores whatever the guideline_top lookup returns, without the break
   * check used for the other children.
   */
  @Nullable
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView ic_play;

  /**
   * Same object as rootView: bind passes the cast root for both constructor parameters.
   */
  @NonNull
  public final ConstraintLayout itemH3;

  @NonNull
  public final ShapeableImageView iv_image;

  @NonNull
  public final AppCompatImageView iv_options;

  @NonNull
  public final TimeInfoView time_info_view;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tv_title;

  public TopStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopContainer, @Nullable Guideline guidelineTop,
      @NonNull AppCompatImageView ic_play, @NonNull ConstraintLayout itemH3,
      @NonNull ShapeableImageView iv_image, @NonNull AppCompatImageView iv_options,
      @NonNull TimeInfoView time_info_view, @NonNull TextView tvCategory,
      @NonNull TextView tvIndicator, @NonNull TextView tv_title) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
    this.guidelineTop = guidelineTop;
    this.ic_play = ic_play;
    this.itemH3 = itemH3;
    this.iv_image = iv_image;
    this.iv_options = iv_options;
    this.time_info_view = time_info_view;
    this.tvCategory = tvCategory;
    this.tvIndicator = tvIndicator;
    this.tv_title = tv_title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopStoryBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so that the message after a break can name the child
    // that failed.
    int id;
    missingId: {
      id = ViewIds.clTopContainer;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      // Not required; may be null
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, ViewIds.guideline_top);

      // guideline_top was never assigned to id, so it can never appear in the missing-view
      // message; this assignment moves tracking on to ic_play.
      id = ViewIds.ic_play;
      AppCompatImageView ic_play = ViewBindings.findChildViewById(rootView, id);
      if (ic_play == null) {
        break missingId;
      }

      // The cast happens mid-sequence, so a root that is not a ConstraintLayout throws
      // ClassCastException here, even if later children such as iv_image are also missing.
      ConstraintLayout itemH3 = (ConstraintLayout) rootView;

      id = ViewIds.iv_image;
      ShapeableImageView iv_image = ViewBindings.findChildViewById(rootView, id);
      if (iv_image == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView iv_options = ViewBindings.findChildViewById(rootView, id);
      if (iv_options == null) {
        break missingId;
      }

      id = ViewIds.time_info_view;
      TimeInfoView time_info_view = ViewBindings.findChildViewById(rootView, id);
      if (time_info_view == null) {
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
      TextView tv_title = ViewBindings.findChildViewById(rootView, id);
      if (tv_title == null) {
        break missingId;
      }

      // itemH3 is passed as the root argument instead of casting rootView again; both refer to the
      // same view, so getRoot and itemH3 return one object.
      return new TopStoryBinding(itemH3, clTopContainer, guidelineTop,
          ic_play, itemH3, iv_image, iv_options, time_info_view, tvCategory, tvIndicator, tv_title);
    }
    // Example: with clTopContainer and ic_play present but iv_image absent, id holds
    // ViewIds.iv_image, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
