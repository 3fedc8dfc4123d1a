/*
 * Wraps a layout whose root is itself a RadioGroup. bind does no child lookups, only a null check
 * and a cast, and stores the same view as both rootView and radioGroup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RadioGroupBinding implements ViewBinding {
  @NonNull
  public final RadioGroup rootView;

  @NonNull
  public final RadioGroup radioGroup;

  public RadioGroupBinding(@NonNull RadioGroup rootView, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RadioGroup.
    RadioGroup radioGroup = (RadioGroup) rootView;

    return new RadioGroupBinding((RadioGroup) rootView, radioGroup);
  }
}
