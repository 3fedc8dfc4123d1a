package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The screen's top bar (simple_back_top_bar) bound from the top_bar include. Its callers read only
 * the root. Has no inflate method.
 */
public final class TopBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public TopBarBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TopBarBinding((ConstraintLayout) rootView);
  }
}
