/*
 * Wraps a view that must itself be a ConstraintLayout, exposing it both as rootView and as
 * contentLayout. bind rejects a null view with a NullPointerException and does no child lookups,
 * so its only other failure is a ClassCastException at the cast.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  public ConstraintRootBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintRootBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentLayout is the root itself cast once more, so both fields refer to the same object; a
    // root of another type throws ClassCastException here.
    final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    return new ConstraintRootBinding((ConstraintLayout) rootView, contentLayout);
  }
}
