/*
 * Wraps a back-to-top control laid out in a RelativeLayout, with typed fields for its arrow icon
 * and its label. There is no inflate method, so the caller inflates the layout and passes its root
 * to bind, which throws if either child is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class BackToTopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icArrow;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView txtBtt;

  /**
   * When bind builds the object, it passes the same view for rootView and rootLayout.
   */
  public BackToTopBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatImageView icArrow, @NonNull final RelativeLayout rootLayout,
      @NonNull final AppCompatTextView txtBtt) {
    this.rootView = rootView;
    this.icArrow = icArrow;
    this.rootLayout = rootLayout;
    this.txtBtt = txtBtt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackToTopBinding bind(@NonNull final View rootView) {
    int id;
    // A failed lookup breaks out with id set to the absent view's id. ic_arrow is checked first,
    // so if both children are missing the message names ic_arrow.
    missingId: {
      id = ViewIds.ic_arrow;
      final AppCompatImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after ic_arrow has been found.
      final RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.txt_btt;
      final AppCompatTextView txtBtt = ViewBindings.findChildViewById(rootView, id);
      if (txtBtt == null) {
        break missingId;
      }

      return new BackToTopBinding((RelativeLayout) rootView, icArrow, rootLayout, txtBtt);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
