/*
 * Binds a watch card's required views: a card view and inner content layout, content, options and
 * play images, a time info custom view, and category, position and title labels. bind locates each
 * child by id in a fixed order, and container is taken as the root itself. When all are found it
 * builds the binding; otherwise the first id that found nothing is named in a
 * NullPointerException. The root must be a ConstraintLayout, since bind casts it twice.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class WatchCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * This is not a separate view: bind sets it to the root, so it and rootView refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView ivContent;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final TimeInfoView timeInfoView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final AppCompatTextView tvPosition;

  @NonNull
  public final TextView tvTitle;

  public WatchCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout container,
      @NonNull ShapeableImageView ivContent, @NonNull AppCompatImageView ivOptions,
      @NonNull AppCompatImageView ivPlay, @NonNull TimeInfoView timeInfoView,
      @NonNull TextView tvCategory, @NonNull AppCompatTextView tvPosition,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clContent = clContent;
    this.container = container;
    this.ivContent = ivContent;
    this.ivOptions = ivOptions;
    this.ivPlay = ivPlay;
    this.timeInfoView = timeInfoView;
    this.tvCategory = tvCategory;
    this.tvPosition = tvPosition;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.cardView;
      // Material and custom types are enforced at assignment. A view with the right id but the
      // wrong class throws ClassCastException, not the missing-view error.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // This cast is placed between lookups, so a root of another type fails here, before
      // ivContent and the later ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.ivContent;
      ShapeableImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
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

      id = ViewIds.tv_position;
      // tvPosition is typed AppCompatTextView while the other labels are TextView, so this
      // assignment needs that exact widget class or a subclass.
      AppCompatTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and container both receive the same root.
      return new WatchCardBinding((ConstraintLayout) rootView, cardView, clContent, container,
          ivContent, ivOptions, ivPlay, timeInfoView, tvCategory, tvPosition, tvTitle);
    }
    // id names the first failed lookup, for example ViewIds.iv_play when the options icon exists
    // but the play icon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
