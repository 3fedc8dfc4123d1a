/*
 * Binds a thumbnail list item: a ConstraintLayout root with a Barrier, a divider, an options icon,
 * a thumbnail image and a title, all required. bind looks them up in that order and breaks out at
 * the first miss. It then throws with that id's resource name; otherwise it casts the root and
 * builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

public final class ThumbnailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The Barrier is a ConstraintLayout helper, but it is looked up and required like any visible
   * child.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * This field is typed as plain View, so any view type with the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final TextView tvTitle;

  public ThumbnailItemBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull Barrier barrier,
      @NonNull View divider,
      @NonNull AppCompatImageView ivOptions,
      @NonNull ShapeableImageView ivThumbnail,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.barrier = barrier;
    this.divider = divider;
    this.ivOptions = ivOptions;
    this.ivThumbnail = ivThumbnail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ThumbnailItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks here, with id left at the id that was not found.
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbnail;
      // This assignment casts to ShapeableImageView. A plain ImageView with this id would throw
      // ClassCastException rather than being reported as missing.
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This point is reached only when all five children were found. The root cast can still fail
      // with ClassCastException.
      return new ThumbnailItemBinding((ConstraintLayout) rootView, barrier, divider, ivOptions,
          ivThumbnail, tvTitle);
    }
    // Only the first missing id is named. For example, if iv_options and tv_title are both absent,
    // the message names iv_options.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
