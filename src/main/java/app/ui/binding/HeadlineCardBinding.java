/*
 * Collects typed references to the views of a card layout rooted at a ConstraintLayout. bind looks
 * up seven required children by id in a fixed order, casts each one, and constructs the binding.
 * The root is stored twice, as rootView and as container. If a child is absent, the labeled block
 * is left and a NullPointerException naming that id is thrown, so a returned binding has every
 * field set. Callers pass an already inflated root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class HeadlineCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Same object as rootView; bind takes it from the root by cast rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView headline;

  /**
   * Takes both rootView and container, which bind passes as the same view; the annotations do not
   * make the constructor reject nulls.
   */
  public HeadlineCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull MaterialCardView card,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout container,
      @NonNull Guideline topGuideline, @NonNull ShapeableImageView image,
      @NonNull TextView description, @NonNull TextView headline) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.card = card;
    this.content = content;
    this.container = container;
    this.topGuideline = topGuideline;
    this.image = image;
    this.description = description;
    this.headline = headline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineCardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, on break, it names the first view not found; for
    // example, a layout with bt_close but no cardView reports cardView.
    missingId: {
      id = ViewIds.bt_close;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.cardView;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.clContent;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root and skips the root itself, so
      // the container that is the root is taken by cast instead of by id; a root of another type
      // throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.guideline_top;
      Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.tv_headline;
      TextView headline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      return new HeadlineCardBinding((ConstraintLayout) rootView, closeButton, card, content,
          container, topGuideline, image, description, headline);
    }
    // Resolves the id to its resource name for a readable message; an id unknown to these
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
