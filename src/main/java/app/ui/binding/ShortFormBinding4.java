/*
 * Binds a short-form story screen: a ConstraintLayout root with twenty-two directly found views
 * and one nested binding for the bottom bar. bind runs the lookups in field order. When it reaches
 * the bottom bar it finds that container view and passes it to ShortFormBottomBarBinding.bind,
 * which resolves the bar's own children. The first absent id ends the process with an exception,
 * and only when every view resolves is a binding built around the cast root. No inflate is
 * offered, so the views must already exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import com.obveren.ui.custom_view.ExpandableTextView;

/**
 * Every field is final and set only by the constructor, so a built binding always points at the
 * same views.
 */
public final class ShortFormBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clCoordinatorChild;

  @NonNull
  public final ConstraintLayout clGradient;

  @NonNull
  public final ConstraintLayout clGradient2;

  @NonNull
  public final ConstraintLayout clMedia;

  /**
   * Unlike the other fields this holds a binding, not a view; reach the bar's container through
   * its getRoot and the bar's children through its own fields.
   */
  @NonNull
  public final ShortFormBottomBarBinding clShortFormBottomBar;

  @NonNull
  public final ConstraintLayout clShortFormRoot;

  @NonNull
  public final ConstraintLayout clSpace;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExpandCollapse;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivThumbnail169;

  @NonNull
  public final LinearLayout llExpandCollapse;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvExpandCollapse;

  @NonNull
  public final TextView tvPublishedTime;

  @NonNull
  public final ExpandableTextView tvShortForm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBack;

  @NonNull
  public final View vGradient;

  /**
   * Parameters follow the field order and bind passes them in that order; the bottom-bar slot
   * takes the nested binding, not the found view. Adding a view means changing the field, this
   * signature, the assignment list and the call in bind together.
   */
  public ShortFormBinding4(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clCoordinatorChild,
      @NonNull ConstraintLayout clGradient, @NonNull ConstraintLayout clGradient2,
      @NonNull ConstraintLayout clMedia,
      @NonNull ShortFormBottomBarBinding clShortFormBottomBar,
      @NonNull ConstraintLayout clShortFormRoot, @NonNull ConstraintLayout clSpace,
      @NonNull View divider, @NonNull Guideline guideline, @NonNull ImageView ivBack,
      @NonNull ImageView ivExpandCollapse, @NonNull AppCompatImageView ivPlay,
      @NonNull ImageView ivThumbnail, @NonNull ImageView ivThumbnail169,
      @NonNull LinearLayout llExpandCollapse, @NonNull TextView tvCategory,
      @NonNull TextView tvExpandCollapse, @NonNull TextView tvPublishedTime,
      @NonNull ExpandableTextView tvShortForm, @NonNull TextView tvTitle, @NonNull View vBack,
      @NonNull View vGradient) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clCoordinatorChild = clCoordinatorChild;
    this.clGradient = clGradient;
    this.clGradient2 = clGradient2;
    this.clMedia = clMedia;
    this.clShortFormBottomBar = clShortFormBottomBar;
    this.clShortFormRoot = clShortFormRoot;
    this.clSpace = clSpace;
    this.divider = divider;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivExpandCollapse = ivExpandCollapse;
    this.ivPlay = ivPlay;
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnail169 = ivThumbnail169;
    this.llExpandCollapse = llExpandCollapse;
    this.tvCategory = tvCategory;
    this.tvExpandCollapse = tvExpandCollapse;
    this.tvPublishedTime = tvPublishedTime;
    this.tvShortForm = tvShortForm;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
    this.vGradient = vGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortFormBinding4 bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so after a break id names the view that was not
    // found; views checked later are never searched.
    missingId: {
      id = ViewIds.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.cl_coordinator_child;
      ConstraintLayout clCoordinatorChild = ViewBindings.findChildViewById(rootView, id);
      if (clCoordinatorChild == null) {
        break missingId;
      }

      id = ViewIds.cl_gradient;
      ConstraintLayout clGradient = ViewBindings.findChildViewById(rootView, id);
      if (clGradient == null) {
        break missingId;
      }

      id = ViewIds.cl_gradient2;
      ConstraintLayout clGradient2 = ViewBindings.findChildViewById(rootView, id);
      if (clGradient2 == null) {
        break missingId;
      }

      id = ViewIds.cl_media;
      ConstraintLayout clMedia = ViewBindings.findChildViewById(rootView, id);
      if (clMedia == null) {
        break missingId;
      }

      // Looked up as plain View because only ShortFormBottomBarBinding.bind needs to work with its
      // concrete type.
      id = ViewIds.cl_short_form_bottom_bar;
      View clShortFormBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clShortFormBottomBar == null) {
        break missingId;
      }
      // Runs straight after the container is found and before cl_short_form_root is searched; any
      // exception it throws propagates from this method unchanged, ahead of the checks on every
      // view after it.
      ShortFormBottomBarBinding binding_clShortFormBottomBar = ShortFormBottomBarBinding.bind(clShortFormBottomBar);

      id = ViewIds.cl_short_form_root;
      ConstraintLayout clShortFormRoot = ViewBindings.findChildViewById(rootView, id);
      if (clShortFormRoot == null) {
        break missingId;
      }

      id = ViewIds.cl_space;
      ConstraintLayout clSpace = ViewBindings.findChildViewById(rootView, id);
      if (clSpace == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Guideline is a ConstraintLayout helper; it is found by id like the visible views.
      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_expand_collapse;
      ImageView ivExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandCollapse == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // Separate from iv_thumbnail and also required, so a hierarchy that provides only one of the
      // two fails.
      id = ViewIds.iv_thumbnail_169;
      ImageView ivThumbnail169 = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail169 == null) {
        break missingId;
      }

      id = ViewIds.ll_expand_collapse;
      LinearLayout llExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (llExpandCollapse == null) {
        break missingId;
      }

      id = ViewIds.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = ViewIds.tv_expand_collapse;
      TextView tvExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandCollapse == null) {
        break missingId;
      }

      id = ViewIds.tv_published_time;
      TextView tvPublishedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishedTime == null) {
        break missingId;
      }

      // The result is cast to ExpandableTextView, so a plain TextView under tv_short_form throws
      // ClassCastException here.
      id = ViewIds.tv_short_form;
      ExpandableTextView tvShortForm = ViewBindings.findChildViewById(rootView, id);
      if (tvShortForm == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_back;
      View vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = ViewIds.v_gradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups and the nested bind succeed; the root cast is
      // last, so a root that is not a ConstraintLayout is reported only when every child is
      // present.
      return new ShortFormBinding4((ConstraintLayout) rootView, clContent, clCoordinatorChild,
          clGradient, clGradient2, clMedia, binding_clShortFormBottomBar, clShortFormRoot, clSpace,
          divider, guideline, ivBack, ivExpandCollapse, ivPlay, ivThumbnail, ivThumbnail169,
          llExpandCollapse, tvCategory, tvExpandCollapse, tvPublishedTime, tvShortForm, tvTitle,
          vBack, vGradient);
    }
    // Reports only ids from this method's own lookups; failures inside the nested bind are raised
    // there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
