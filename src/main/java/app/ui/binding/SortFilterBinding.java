/*
 * Binds a layout whose root is a SortFilterView, so both the root and filterView refer to that one
 * view. Bind only checks the root for null and casts it; it looks up no children by id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.obveren.ui.custom_view.SortFilterView;

import androidx.viewbinding.ViewBinding;

public final class SortFilterBinding implements ViewBinding {
  @NonNull
  public final SortFilterView rootView;

  /**
   * The same object as rootView, exposed under a name that says what it is.
   */
  @NonNull
  public final SortFilterView filterView;

  public SortFilterBinding(@NonNull SortFilterView rootView,
      @NonNull SortFilterView filterView) {
    this.rootView = rootView;
    this.filterView = filterView;
  }

  @Override
  @NonNull
  public SortFilterView getRoot() {
    return rootView;
  }

  @NonNull
  public static SortFilterBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView" rather than reaching the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a SortFilterView, this cast throws ClassCastException.
    SortFilterView filterView = (SortFilterView) rootView;

    return new SortFilterBinding((SortFilterView) rootView, filterView);
  }
}
