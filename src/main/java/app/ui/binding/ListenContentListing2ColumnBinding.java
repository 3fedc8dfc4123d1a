/*
 * Creates or wraps a two-column listing item. inflate builds the layout, optionally attaches it
 * and then defers to bind, which finds the divider, image, subtitle and title among the root's
 * children. bind throws a NullPointerException naming the first missing id. So both entry points
 * either return a binding with every view set or throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for item_listen_content_listing_2_column: image, title, subtitle and the divider shown
 * under full-width items. All four views are required.
 */
public final class ListenContentListing2ColumnBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  public final ShapeableImageView ivImage;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  public ListenContentListing2ColumnBinding(ConstraintLayout rootView, View divider,
      ShapeableImageView ivImage, TextView tvSubtitle, TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivImage = ivImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListenContentListing2ColumnBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the item root; passing true
    // to inflate would return the parent instead. parent is still passed so that the root gets
    // layout params built from it.
    View root = inflater.inflate(LayoutIds.item_listen_content_listing_2_column, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first one missing is named in the thrown message.
   */
  public static ListenContentListing2ColumnBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The subtitle field is filled from the tv_description id, not from an id named after the
      // field.
      id = ViewIds.tv_description;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListenContentListing2ColumnBinding((ConstraintLayout) rootView, divider, ivImage,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
