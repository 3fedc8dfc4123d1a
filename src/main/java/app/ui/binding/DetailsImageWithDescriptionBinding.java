/*
 * Inflates and binds a list item that shows a thumbnail image above two HTML text views. The
 * inflate method creates the view tree, and bind then resolves the three required children in a
 * fixed order and fails on the first one that is missing. The container field is not looked up by
 * id: it is the root layout itself. The fields are final and are set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.obveren.ui.custom_view.HtmlTextView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailsImageWithDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView thumbnail;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final HtmlTextView description;

  @NonNull
  public final HtmlTextView longestDescription;

  public DetailsImageWithDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView thumbnail, @NonNull ConstraintLayout container,
      @NonNull HtmlTextView description, @NonNull HtmlTextView longestDescription) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.container = container;
    this.description = description;
    this.longestDescription = longestDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsImageWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below means the parent is still used to build
    // the root's layout params, but attaching stays under the caller's control.
    View root = inflater.inflate(LayoutIds.item_details_image_with_description, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsImageWithDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw, carrying the id of the view that was not found.
    missingId: {
      id = ViewIds.iv_thumbnail;
      ShapeableImageView thumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // No lookup is needed here, so this step never breaks the block; it throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.tv_description;
      HtmlTextView description = (HtmlTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.tv_longest_description;
      HtmlTextView longestDescription = (HtmlTextView) ViewBindings.findChildViewById(rootView, id);
      if (longestDescription == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every @NonNull field is set.
      return new DetailsImageWithDescriptionBinding((ConstraintLayout) rootView, thumbnail,
          container, description, longestDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
