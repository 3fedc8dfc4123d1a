/*
 * Wraps an inflated content item layout as an object that exposes its root and four required child
 * views through typed, non-null fields. inflate creates the layout from
 * LayoutIds.item_external_content and hands the root to bind. bind looks up each child by id and
 * builds the binding only when all four are found. If any child is missing, bind throws a
 * NullPointerException that names the missing id's resource. The fields are final, so a binding
 * always points at the views it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ExternalContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  /**
   * Parameters follow bind's lookup order, not the field order. The two TextView parameters are
   * matched by position only, so swapping them would still compile but would put the category view
   * in tvTitle.
   */
  public ExternalContentBinding(@NonNull ConstraintLayout rootView, @NonNull View indicator,
      @NonNull ShapeableImageView thumbnailImage, @NonNull TextView tvCategory,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tvCategory = tvCategory;
    this.tvTitle = tvTitle;
    this.thumbnailImage = thumbnailImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false while parent is still passed. The inflater can then build the root's
    // layout params from parent, and the call returns the inflated root itself. With true, inflate
    // would return parent, and bind would search the wrong view.
    View root = inflater.inflate(LayoutIds.item_external_content, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbnail;
      ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ViewIds.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type raises a
      // ClassCastException here rather than the missing-view error.
      return new ExternalContentBinding((ConstraintLayout) rootView, indicator, thumbnailImage,
          tvCategory, tvTitle);
    }
    // id still holds the failed lookup's id. getResourceName returns it in package:type/entry
    // form, for example ending in id/tv_title when the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
