/*
 * Binds a program card: a ConstraintLayout root with a divider, a ShapeableImageView thumbnail, a
 * program-name text and a title text. bind looks up the four children by id and builds the binding
 * only when all are present. It has no inflate method, so the caller must supply an already
 * inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProgramCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvTitle;

  public ProgramCardBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ShapeableImageView ivThumbnail, @NonNull TextView tvProgramName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivThumbnail = ivThumbnail;
    this.tvProgramName = tvProgramName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Tries divider, iv_thumbnail, tv_program_name and tv_title in that order. If, say, the
   * thumbnail is missing, id holds iv_thumbnail when the block is left, and the two text lookups
   * never run.
   */
  @NonNull
  public static ProgramCardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = ViewIds.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after all four children are found.
      return new ProgramCardBinding((ConstraintLayout) rootView, divider, ivThumbnail,
          tvProgramName, tvTitle);
    }
    // Only a break reaches here. The exception message carries the full resource name of the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
