/*
 * Binds the item_details_image_with_description_no_crop layout: a ConstraintLayout root holding a
 * ShapeableImageView and two HtmlTextView children. inflate builds the view and delegates to bind,
 * which finds each child by ID in order and throws NullPointerException naming the first absent
 * ID. layoutItemDetailsImageWithDescription is the root cast to ConstraintLayout, so it and
 * rootView are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.HtmlTextView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemDetailsImageWithDescriptionNoCropBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final ConstraintLayout layoutItemDetailsImageWithDescription;

  @NonNull
  public final HtmlTextView tvDescription;

  @NonNull
  public final HtmlTextView tvLongestDescription;

  public ItemDetailsImageWithDescriptionNoCropBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ShapeableImageView ivThumbnail,
      @NonNull final ConstraintLayout layoutItemDetailsImageWithDescription,
      @NonNull final HtmlTextView tvDescription, @NonNull final HtmlTextView tvLongestDescription) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.layoutItemDetailsImageWithDescription = layoutItemDetailsImageWithDescription;
    this.tvDescription = tvDescription;
    this.tvLongestDescription = tvLongestDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsImageWithDescriptionNoCropBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.item_details_image_with_description_no_crop, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must pass
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsImageWithDescriptionNoCropBinding bind(@NonNull final View rootView) {
    int id;
    id = ViewIds.iv_thumbnail;
    final ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
    if (ivThumbnail == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Taken from the root by cast rather than by lookup; a root of another type throws
    // ClassCastException here, after ivThumbnail was found but before either text view is checked.
    final ConstraintLayout layoutItemDetailsImageWithDescription = (ConstraintLayout) rootView;

    id = ViewIds.tv_description;
    // findChildViewById is generic, so the HtmlTextView type comes from this declaration; a view
    // of another class under this ID throws ClassCastException here rather than
    // NullPointerException.
    final HtmlTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
    if (tvDescription == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.tv_longest_description;
    final HtmlTextView tvLongestDescription = ViewBindings.findChildViewById(rootView, id);
    if (tvLongestDescription == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root has already passed the cast above, so this second cast cannot fail.
    return new ItemDetailsImageWithDescriptionNoCropBinding((ConstraintLayout) rootView, ivThumbnail,
        layoutItemDetailsImageWithDescription, tvDescription, tvLongestDescription);
  }
}
