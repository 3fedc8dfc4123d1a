/*
 * Binds a short-form item layout with a ConstraintLayout root and twenty-five required children,
 * including nested ConstraintLayouts, image and text views, an ExpandableTextView, a Group, a
 * Guideline and a bottom bar. bind looks up each child by ID in a fixed order, stops at the first
 * one absent and throws a NullPointerException naming it. When all are found, it casts the root
 * and passes everything to the constructor in one call. The bottom-bar child is the one wrapped by
 * ShortFormBottomBarBinding.bind rather than stored as a plain view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.obveren.ui.custom_view.ExpandableTextView;

public final class ShortFormBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout coordinatorChild;

  @NonNull
  public final ConstraintLayout gradient;

  @NonNull
  public final ConstraintLayout gradient2;

  @NonNull
  public final ConstraintLayout media;

  /**
   * Unlike the other fields, this holds a binding rather than a view. It is created from the view
   * found under ID cl_short_form_bottom_bar, and that child's inner views are reached through it.
   */
  @NonNull
  public final ShortFormBottomBarBinding llInteraction;

  @NonNull
  public final ConstraintLayout shortFormRoot;

  @NonNull
  public final ConstraintLayout space;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group is a helper object, yet it is found by ID like any view; a layout
   * lacking grp_timestamp makes bind throw.
   */
  @NonNull
  public final Group grpTimestamp;

  /**
   * Also a ConstraintLayout helper rather than a drawn view, but bind treats it as required like
   * every other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView imDot;

  @NonNull
  public final ConstraintLayout ivLive;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivThumbnail169;

  @NonNull
  public final ImageView ivViewSelritia;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final ExpandableTextView tvShortForm;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBack;

  @NonNull
  public final View vGradient;

  /**
   * bind passes its locals in field order. Several adjacent parameters share a type (runs of
   * ConstraintLayout, ImageView and TextView), so reordering arguments would still compile but
   * would silently swap views between fields.
   */
  public ShortFormBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout coordinatorChild,
      @NonNull ConstraintLayout gradient, @NonNull ConstraintLayout gradient2,
      @NonNull ConstraintLayout media, @NonNull ShortFormBottomBarBinding llInteraction,
      @NonNull ConstraintLayout shortFormRoot, @NonNull ConstraintLayout space,
      @NonNull View divider, @NonNull Group grpTimestamp, @NonNull Guideline guideline,
      @NonNull ImageView ivBack, @NonNull ImageView imDot, @NonNull ConstraintLayout ivLive,
      @NonNull AppCompatImageView ivPlay, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivThumbnail169, @NonNull ImageView ivViewSelritia,
      @NonNull TextView tvDate, @NonNull TextView tvLive, @NonNull ExpandableTextView tvShortForm,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View vBack,
      @NonNull View vGradient) {
    this.rootView = rootView;
    this.content = content;
    this.coordinatorChild = coordinatorChild;
    this.gradient = gradient;
    this.gradient2 = gradient2;
    this.media = media;
    this.llInteraction = llInteraction;
    this.shortFormRoot = shortFormRoot;
    this.space = space;
    this.divider = divider;
    this.grpTimestamp = grpTimestamp;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.imDot = imDot;
    this.ivLive = ivLive;
    this.ivPlay = ivPlay;
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnail169 = ivThumbnail169;
    this.ivViewSelritia = ivViewSelritia;
    this.tvDate = tvDate;
    this.tvLive = tvLive;
    this.tvShortForm = tvShortForm;
    this.tvTime = tvTime;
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
  public static ShortFormBinding2 bind(@NonNull View rootView) {
    // id records the ID being looked up at each step, so after a break it names the missing child.
    // With twenty-five lookups, the first absent one in this order decides the message.
    int id;
    missingId: {
      id = ViewIds.cl_content;
      ConstraintLayout cl_content = ViewBindings.findChildViewById(rootView, id);
      if (cl_content == null) {
        break missingId;
      }

      id = ViewIds.cl_coordinator_child;
      ConstraintLayout cl_coordinator_child = ViewBindings.findChildViewById(rootView, id);
      if (cl_coordinator_child == null) {
        break missingId;
      }

      id = ViewIds.cl_gradient;
      ConstraintLayout cl_gradient = ViewBindings.findChildViewById(rootView, id);
      if (cl_gradient == null) {
        break missingId;
      }

      id = ViewIds.cl_gradient2;
      ConstraintLayout cl_gradient2 = ViewBindings.findChildViewById(rootView, id);
      if (cl_gradient2 == null) {
        break missingId;
      }

      id = ViewIds.cl_media;
      ConstraintLayout cl_media = ViewBindings.findChildViewById(rootView, id);
      if (cl_media == null) {
        break missingId;
      }

      id = ViewIds.cl_short_form_bottom_bar;
      // Looked up as a plain View because only its presence is checked here; typed access to its
      // contents comes from the nested binding created next.
      View llInteraction = ViewBindings.findChildViewById(rootView, id);
      if (llInteraction == null) {
        break missingId;
      }
      // This runs in the middle of the sequence. If the nested bind throws, that exception
      // propagates from here and none of the lookups after this point run.
      ShortFormBottomBarBinding binding_llInteraction = ShortFormBottomBarBinding.bind(llInteraction);

      id = ViewIds.cl_short_form_root;
      ConstraintLayout cl_short_form_root = ViewBindings.findChildViewById(rootView, id);
      if (cl_short_form_root == null) {
        break missingId;
      }

      id = ViewIds.cl_space;
      ConstraintLayout cl_space = ViewBindings.findChildViewById(rootView, id);
      if (cl_space == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.grp_timestamp;
      Group grpTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (grpTimestamp == null) {
        break missingId;
      }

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

      id = ViewIds.iv_dot;
      ImageView imDot = ViewBindings.findChildViewById(rootView, id);
      if (imDot == null) {
        break missingId;
      }

      id = ViewIds.iv_live;
      ConstraintLayout iv_live = ViewBindings.findChildViewById(rootView, id);
      if (iv_live == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      AppCompatImageView iv_play = ViewBindings.findChildViewById(rootView, id);
      if (iv_play == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbnail_169;
      ImageView ivThumbnail169 = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail169 == null) {
        break missingId;
      }

      id = ViewIds.iv_view_selritia;
      ImageView ivViewSelritia = ViewBindings.findChildViewById(rootView, id);
      if (ivViewSelritia == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_live;
      TextView tv_live = ViewBindings.findChildViewById(rootView, id);
      if (tv_live == null) {
        break missingId;
      }

      id = ViewIds.tv_short_form;
      ExpandableTextView tvShortForm = ViewBindings.findChildViewById(rootView, id);
      if (tvShortForm == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tv_title = ViewBindings.findChildViewById(rootView, id);
      if (tv_title == null) {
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

      // The root is cast only after every lookup succeeds, so a wrong root type throws
      // ClassCastException rather than the missing-view exception. Locals such as cl_content map
      // by position onto parameters such as content.
      return new ShortFormBinding2((ConstraintLayout) rootView, cl_content,
          cl_coordinator_child, cl_gradient, cl_gradient2, cl_media, binding_llInteraction,
          cl_short_form_root, cl_space, divider, grpTimestamp, guideline, ivBack, imDot, iv_live,
          iv_play, ivThumbnail, ivThumbnail169, ivViewSelritia, tvDate, tv_live, tvShortForm, tvTime,
          tv_title, vBack, vGradient);
    }
    // Example: if every view up to iv_thumbnail exists but iv_thumbnail_169 does not, id still
    // equals ViewIds.iv_thumbnail_169, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
