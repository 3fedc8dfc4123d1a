/*
 * Binds a ConstraintLayout holding three choice buttons and an inner ConstraintLayout, resolving
 * all four by id and failing fast with an exception that names the first absent one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class GenderPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton femaleButton;

  @NonNull
  public final AppCompatButton maleButton;

  @NonNull
  public final AppCompatButton notToSayButton;

  @NonNull
  public final ConstraintLayout genderPicker;

  public GenderPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton femaleButton, @NonNull AppCompatButton maleButton,
      @NonNull AppCompatButton notToSayButton, @NonNull ConstraintLayout genderPicker) {
    this.rootView = rootView;
    this.femaleButton = femaleButton;
    this.maleButton = maleButton;
    this.notToSayButton = notToSayButton;
    this.genderPicker = genderPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderPickerBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the throw after the block reports the first id that failed.
    int id;
    // Buttons are resolved first; with btn_male and cl_gender_picker both missing, the message
    // names btn_male because the chain stops at the first miss.
    missingId: {
      id = ViewIds.btn_female;
      AppCompatButton femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = ViewIds.btn_male;
      AppCompatButton maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = ViewIds.btn_not_to_say;
      AppCompatButton notToSayButton = ViewBindings.findChildViewById(rootView, id);
      if (notToSayButton == null) {
        break missingId;
      }

      id = ViewIds.cl_gender_picker;
      ConstraintLayout genderPicker = ViewBindings.findChildViewById(rootView, id);
      if (genderPicker == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new GenderPickerBinding((ConstraintLayout) rootView, femaleButton, maleButton,
          notToSayButton, genderPicker);
    }
    // Maps the int id to its resource entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
