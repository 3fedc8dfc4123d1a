/*
 * Binds an image dialog's ConstraintLayout root to its close button, shaped image and description
 * text, checking the three ids in order and failing on the first absent one. bind is the only
 * factory, so the caller supplies an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Filled from the view under ViewIds.img_close, so the field name differs from the id.
   */
  public final Button closeButton;

  public final ShapeableImageView ivImage;

  /**
   * Filled from the view under ViewIds.tv_description.
   */
  public final AppCompatTextView descriptionText;

  public ImageDialogBinding(ConstraintLayout rootView, Button closeButton,
      ShapeableImageView ivImage, AppCompatTextView descriptionText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ivImage = ivImage;
    this.descriptionText = descriptionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.img_close;
      // A view under img_close that is not a Button fails the generic cast with
      // ClassCastException.
      Button imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Arguments follow constructor order: the img_close view becomes closeButton and the
      // tv_description view becomes descriptionText.
      return new ImageDialogBinding((ConstraintLayout) rootView, imgClose, ivImage, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
