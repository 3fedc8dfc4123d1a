/*
 * Wraps a ConstraintLayout that holds one list, exposed as componentsList, and builds the wrapper
 * from a root that is already inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class CategoriesListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView componentsList;

  public CategoriesListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView componentsList) {
    this.rootView = rootView;
    this.componentsList = componentsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesListBinding bind(@NonNull final View rootView) {
    final int id;
    // componentsList is filled from the view whose id is rv_categories.
    id = ViewIds.rv_categories;
    final RecyclerView componentsList = ViewBindings.findChildViewById(rootView, id);
    if (componentsList == null) {
      // Only one view is required, so a plain if does the work of the labeled block used in the
      // other bindings. The message carries the resource name of rv_categories.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new CategoriesListBinding((ConstraintLayout) rootView, componentsList);
  }
}
