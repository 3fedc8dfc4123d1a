/*
 * Inflates the item_watch_related_article_list layout and binds it with a mix of required and
 * optional lookups. Optional lookups leave id untouched and keep whatever they return, possibly
 * null, while each required lookup sets id first and breaks to the throw when absent. The view at
 * tv_label is wrapped in a nested ConstraintRootBinding, so callers reach it through labelBinding
 * and must null-check every @Nullable field before use.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class WatchRelatedArticleListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final ConstraintLayout featureLayout;

  @Nullable
  public final ConstraintLayout topLayout;

  @NonNull
  public final View divider;

  @Nullable
  public final Guideline endGuideline;

  @Nullable
  public final Guideline startGuideline;

  @Nullable
  public final AppCompatImageView playIcon;

  @Nullable
  public final ShapeableImageView image;

  @Nullable
  public final AppCompatImageView options;

  @Nullable
  public final RecyclerView carousel;

  @Nullable
  public final RecyclerView relatedStory;

  @Nullable
  public final TimeInfoView timeInfo;

  @Nullable
  public final TextView category;

  /**
   * Non-null nested binding built from the view at tv_label; the label view itself is not kept as
   * a separate field.
   */
  @NonNull
  public final ConstraintRootBinding labelBinding;

  @Nullable
  public final TextView title;

  public WatchRelatedArticleListBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout featureLayout, @Nullable ConstraintLayout topLayout,
      @NonNull View divider, @Nullable Guideline endGuideline, @Nullable Guideline startGuideline,
      @Nullable AppCompatImageView playIcon, @Nullable ShapeableImageView image,
      @Nullable AppCompatImageView options, @Nullable RecyclerView carousel,
      @Nullable RecyclerView relatedStory, @Nullable TimeInfoView timeInfo,
      @Nullable TextView category, @NonNull ConstraintRootBinding labelBinding,
      @Nullable TextView title) {
    this.rootView = rootView;
    this.featureLayout = featureLayout;
    this.topLayout = topLayout;
    this.divider = divider;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.playIcon = playIcon;
    this.image = image;
    this.options = options;
    this.carousel = carousel;
    this.relatedStory = relatedStory;
    this.timeInfo = timeInfo;
    this.category = category;
    this.labelBinding = labelBinding;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchRelatedArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; adding to parent happens
    // below on request.
    View root = inflater.inflate(LayoutIds.item_watch_related_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchRelatedArticleListBinding bind(@NonNull View rootView) {
    // Only divider and tv_label are required; the other views may be missing and stay null.
    int id;
    // id is written only before required lookups, so after a break it names divider or tv_label,
    // never an optional view.
    missingId: {
      // Optional lookups pass the id straight to findChildViewById and keep a null result instead
      // of breaking out.
      ConstraintLayout featureLayout = ViewBindings.findChildViewById(rootView, ViewIds.cl_feature);
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, ViewIds.cl_top);

      id = ViewIds.divider;
      // First required view: with it absent the method throws before any of the optional lookups
      // after it run.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      Guideline endGuideline = ViewBindings.findChildViewById(rootView, ViewIds.guideline_end);
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, ViewIds.guideline_start);
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, ViewIds.ic_play);
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, ViewIds.iv_image);
      AppCompatImageView options = ViewBindings.findChildViewById(rootView, ViewIds.iv_options);
      // A view at rv_carousel_secondary of a non-RecyclerView type would still throw
      // ClassCastException here, even though a missing one is allowed.
      RecyclerView carousel =
          ViewBindings.findChildViewById(rootView, ViewIds.rv_carousel_secondary);
      RecyclerView relatedStory =
          ViewBindings.findChildViewById(rootView, ViewIds.rv_related_story);
      TimeInfoView timeInfo = ViewBindings.findChildViewById(rootView, ViewIds.time_info_view);
      TextView category = ViewBindings.findChildViewById(rootView, ViewIds.tv_category);

      id = ViewIds.tv_label;
      View tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }
      // The nested bind runs before the tv_title lookup; exceptions from
      // ConstraintRootBinding.bind propagate out of this method unchanged.
      ConstraintRootBinding labelBinding = ConstraintRootBinding.bind(tvLabel);

      TextView title = ViewBindings.findChildViewById(rootView, ViewIds.tv_title);

      // The root cast is unconditional, so even with every optional view absent the root must be a
      // ConstraintLayout.
      return new WatchRelatedArticleListBinding((ConstraintLayout) rootView, featureLayout,
          topLayout, divider, endGuideline, startGuideline, playIcon, image, options, carousel,
          relatedStory, timeInfo, category, labelBinding, title);
    }
    // A layout with divider but no tv_label sets id to tv_label, breaks, and gets a message naming
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
