/*
 * Binds an already inflated error-state layout: a ConstraintLayout root plus four required
 * children, which are two image views and two text views. There is no inflate method, so the
 * caller must supply the root. bind looks up the children in a fixed order and stops at the first
 * one it cannot find. It then throws an error that names that view's resource id.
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

public final class ErrorStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgErrorIcon;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ErrorStateBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatImageView imgErrorIcon,
      @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.imgClose = imgClose;
    this.imgErrorIcon = imgErrorIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path. At that point
    // id still holds the id that failed.
    missingId: {
      id = ViewIds.img_close;
      // The generic result is cast at this assignment. A view with this id but the wrong type
      // therefore throws ClassCastException instead of being reported as missing.
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = ViewIds.img_error_icon;
      AppCompatImageView imgErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This point is reached only when all four children were found. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view error.
      return new ErrorStateBinding((ConstraintLayout) rootView, imgClose, imgErrorIcon,
          tvDescription, tvTitle);
    }
    // Only the first missing view is reported. For example, if both tv_description and tv_title
    // are absent, the message names tv_description, because the lookup stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
