/*
 * Binds a welcome screen whose root ConstraintLayout contains a nested ConstraintLayout, three
 * guidelines, three ImageViews, three TextViews and two plain Views. Only bind is provided, so the
 * caller inflates the layout and passes its root. Every guideline here is required. bind throws
 * naming the first of the twelve ids it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ShortFormWelcomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This view is looked up among the root's descendants rather than matched against the root
   * itself, so it is a nested layout distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout clShortFormRoot;

  @NonNull
  public final Guideline horizontalStartGuideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFast;

  @NonNull
  public final ImageView ivSwipeUp;

  @NonNull
  public final TextView tvSwipeUp;

  @NonNull
  public final TextView tvWelcomeMessage;

  @NonNull
  public final TextView tvWelcomeTitle;

  /**
   * These two fields are held as plain Views, so any view class under v_center_vertical_end or
   * v_center_vertical_start is accepted.
   */
  @NonNull
  public final View vCenterVerticalEnd;

  @NonNull
  public final View vCenterVerticalStart;

  @NonNull
  public final Guideline verticalEndGuideline;

  @NonNull
  public final Guideline verticalStartGuideline;

  public ShortFormWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShortFormRoot, @NonNull Guideline horizontalStartGuideline,
      @NonNull ImageView ivBack, @NonNull ImageView ivFast, @NonNull ImageView ivSwipeUp,
      @NonNull TextView tvSwipeUp, @NonNull TextView tvWelcomeMessage,
      @NonNull TextView tvWelcomeTitle, @NonNull View vCenterVerticalEnd,
      @NonNull View vCenterVerticalStart, @NonNull Guideline verticalEndGuideline,
      @NonNull Guideline verticalStartGuideline) {
    this.rootView = rootView;
    this.clShortFormRoot = clShortFormRoot;
    this.horizontalStartGuideline = horizontalStartGuideline;
    this.ivBack = ivBack;
    this.ivFast = ivFast;
    this.ivSwipeUp = ivSwipeUp;
    this.tvSwipeUp = tvSwipeUp;
    this.tvWelcomeMessage = tvWelcomeMessage;
    this.tvWelcomeTitle = tvWelcomeTitle;
    this.vCenterVerticalEnd = vCenterVerticalEnd;
    this.vCenterVerticalStart = vCenterVerticalStart;
    this.verticalEndGuideline = verticalEndGuideline;
    this.verticalStartGuideline = verticalStartGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortFormWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run in field order, and the first null breaks out with id naming it. For
    // example, a layout missing both iv_fast and tv_welcome_title reports only iv_fast.
    missingId: {
      id = ViewIds.cl_short_form_root;
      ConstraintLayout clShortFormRoot = ViewBindings.findChildViewById(rootView, id);
      if (clShortFormRoot == null) {
        break missingId;
      }

      // Guidelines go through the same null check as the other views, so a layout without this
      // guideline fails to bind.
      id = ViewIds.horizontal_start_guideline;
      Guideline horizontalStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalStartGuideline == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_fast;
      ImageView ivFast = ViewBindings.findChildViewById(rootView, id);
      if (ivFast == null) {
        break missingId;
      }

      id = ViewIds.iv_swipe_up;
      ImageView ivSwipeUp = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeUp == null) {
        break missingId;
      }

      id = ViewIds.tv_swipe_up;
      TextView tvSwipeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeUp == null) {
        break missingId;
      }

      id = ViewIds.tv_welcome_message;
      TextView tvWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeMessage == null) {
        break missingId;
      }

      id = ViewIds.tv_welcome_title;
      TextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      id = ViewIds.v_center_vertical_end;
      View vCenterVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (vCenterVerticalEnd == null) {
        break missingId;
      }

      id = ViewIds.v_center_vertical_start;
      View vCenterVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (vCenterVerticalStart == null) {
        break missingId;
      }

      id = ViewIds.vertical_end_guideline;
      Guideline verticalEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalEndGuideline == null) {
        break missingId;
      }

      id = ViewIds.vertical_start_guideline;
      Guideline verticalStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalStartGuideline == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout fails with ClassCastException
      // after every child is found.
      return new ShortFormWelcomeBinding((ConstraintLayout) rootView, clShortFormRoot,
          horizontalStartGuideline, ivBack, ivFast, ivSwipeUp, tvSwipeUp, tvWelcomeMessage,
          tvWelcomeTitle, vCenterVerticalEnd, vCenterVerticalStart, verticalEndGuideline,
          verticalStartGuideline);
    }
    // getResourceName gives the failing id's full name. For example, a missing
    // vertical_start_guideline yields a message ending in id/vertical_start_guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
