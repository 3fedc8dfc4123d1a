/*
 * Wraps a ConstraintLayout root and its six action-bar child views in one object. Only bind is
 * offered, so the hierarchy must already exist before this is used. bind looks up each child in
 * turn, throws naming the first missing id, and casts the root to ConstraintLayout once all six
 * are found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ArticleActionBarBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed to ConstraintLayout so getRoot can return
   * that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnFast;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivTextResize;

  public ArticleActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnFast, @NonNull View divider,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBookmark,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivTextResize) {
    this.rootView = rootView;
    this.btnFast = btnFast;
    this.divider = divider;
    this.ivBack = ivBack;
    this.ivBookmark = ivBookmark;
    this.ivShare = ivShare;
    this.ivTextResize = ivTextResize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both iv_back and iv_share are absent the message names
    // iv_back, the earlier one.
    missingId: {
      id = ViewIds.btn_fast;
      AppCompatImageView btnFast = ViewBindings.findChildViewById(rootView, id);
      if (btnFast == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_bookmark;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.iv_text_resize;
      AppCompatImageView ivTextResize = ViewBindings.findChildViewById(rootView, id);
      if (ivTextResize == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of another type with every child present fails
      // with ClassCastException rather than the missing-view exception.
      return new ArticleActionBarBinding((ConstraintLayout) rootView, btnFast, divider, ivBack,
          ivBookmark, ivShare, ivTextResize);
    }
    // Runs only when a lookup broke out of the block; id still holds the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
