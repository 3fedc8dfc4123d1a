/*
 * Binds an already inflated view holding a close icon, an image and a description text, and
 * requires all three. bind resolves each child by id in order and builds the binding only when
 * every lookup succeeds. The first missing child ends the lookups, and its resource name goes into
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatTextView description;

  public ImageDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImage, @NonNull ShapeableImageView image,
      @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.image = image;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method here, so the caller must supply a view that has already been
   * inflated. Its root has to be a ConstraintLayout for the cast below.
   */
  @NonNull
  public static ImageDescriptionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.img_close;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // A non-ConstraintLayout root fails here with a ClassCastException after all three children
      // have been found.
      return new ImageDescriptionBinding((ConstraintLayout) rootView, closeImage, image,
          description);
    }
    // Only the first missing id is reported. If img_close and tv_description are both absent, the
    // message names only img_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
