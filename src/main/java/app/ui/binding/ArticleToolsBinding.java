/*
 * Binds the article toolbar's buttons. bind looks each one up by id under the given root in a
 * fixed order and stops at the first that is missing. Otherwise it casts the root to
 * ConstraintLayout and passes everything to the constructor, and getRoot later returns that same
 * root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * The article toolbar (include_article_toolbar) as the details screens include it under the
 * toolbar id: back, fast, bookmark, share and text-size buttons. Has no inflate method.
 * textResizeButton and ivTextResize are the same view.
 */
public final class ArticleToolsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView bookmarkButton;

  @NonNull
  public final AppCompatImageView fastButton;

  /**
   * Set from the textResizeButton parameter, because the constructor takes no separate view for
   * this field.
   */
  @NonNull
  public final AppCompatImageView ivTextResize;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView textResizeButton;

  /**
   * All five buttons share one type, so swapping two arguments still compiles but wires the wrong
   * buttons. Note that share comes before text resize here, unlike the field order.
   */
  public ArticleToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView bookmarkButton,
      @NonNull AppCompatImageView fastButton, @NonNull AppCompatImageView shareButton,
      @NonNull AppCompatImageView textResizeButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bookmarkButton = bookmarkButton;
    this.fastButton = fastButton;
    this.ivTextResize = textResizeButton;
    this.shareButton = shareButton;
    this.textResizeButton = textResizeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleToolsBinding bind(@NonNull View rootView) {
    // id always holds the id last tried, so after a break the message names the view that was
    // missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the single throw below it.
    missingId: {
      id = ViewIds.iv_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.iv_bookmark;
      AppCompatImageView bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = ViewIds.btn_fast;
      AppCompatImageView fastButton = ViewBindings.findChildViewById(rootView, id);
      if (fastButton == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.iv_text_resize;
      AppCompatImageView textResizeButton = ViewBindings.findChildViewById(rootView, id);
      if (textResizeButton == null) {
        break missingId;
      }

      // This cast assumes the bound root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ArticleToolsBinding((ConstraintLayout) rootView, backButton, bookmarkButton,
          fastButton, shareButton, textResizeButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
