/*
 * Binds the three required children of an expandable row (a divider, an icon view and a name
 * label) to final fields. Only bind is offered, so the caller supplies an already inflated view.
 * bind looks the children up in order and throws at the first one that is absent, naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ExpandableItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icExpandCollapse;

  @NonNull
  public final TextView tvName;

  public ExpandableItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView icExpandCollapse, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.icExpandCollapse = icExpandCollapse;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.ic_expand_collapse;
      // The generic lookup's result is checked against the declared type on assignment. A view
      // with this id that is not an AppCompatImageView throws ClassCastException rather than
      // leaving null.
      AppCompatImageView icExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (icExpandCollapse == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must be a ConstraintLayout for the
      // cast.
      return new ExpandableItemBinding((ConstraintLayout) rootView, divider, icExpandCollapse,
          tvName);
    }
    // id still holds the failed lookup, for example ViewIds.tv_name when only the label is
    // missing, and later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
