/*
 * Holds typed references to the date-of-birth widgets under a ConstraintLayout root: day, month
 * and year edit fields, two separator texts, a title, and an error text with its icon. The static
 * bind method looks up each child by id in a fixed order. Only when all nine are found does it
 * pass them to the constructor, which stores them in final fields. A missing child stops binding
 * with an exception that names that view's resource, so a caller gets either a complete binding or
 * none.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * Fields are final and set once in the constructor, so a binding reflects the view tree at bind
 * time. Each one is annotated non-null because bind checks every lookup before construction.
 */
public final class DateOfBirthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDob;

  @NonNull
  public final AppCompatEditText etDobDd;

  @NonNull
  public final AppCompatEditText etDobMm;

  @NonNull
  public final AppCompatEditText etDobYy;

  @NonNull
  public final AppCompatTextView slash1;

  @NonNull
  public final AppCompatTextView slash2;

  @NonNull
  public final TextView tvDobError;

  @NonNull
  public final AppCompatTextView tvDobErrorIcon;

  @NonNull
  public final AppCompatTextView tvDobTitle;

  public DateOfBirthBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDob,
      @NonNull AppCompatEditText etDobDd, @NonNull AppCompatEditText etDobMm,
      @NonNull AppCompatEditText etDobYy, @NonNull AppCompatTextView slash1,
      @NonNull AppCompatTextView slash2, @NonNull TextView tvDobError,
      @NonNull AppCompatTextView tvDobErrorIcon, @NonNull AppCompatTextView tvDobTitle) {
    this.rootView = rootView;
    this.clDob = clDob;
    this.etDobDd = etDobDd;
    this.etDobMm = etDobMm;
    this.etDobYy = etDobYy;
    this.slash1 = slash1;
    this.slash2 = slash2;
    this.tvDobError = tvDobError;
    this.tvDobErrorIcon = tvDobErrorIcon;
    this.tvDobTitle = tvDobTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the nine children in declaration order and reports the first one that is absent. For
   * example, if the day and month fields exist but et_dob_yy does not, id still holds et_dob_yy
   * when the block is left.
   */
  @NonNull
  public static DateOfBirthBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = ViewIds.cl_dob;
      ConstraintLayout clDob = ViewBindings.findChildViewById(rootView, id);
      if (clDob == null) {
        break missingId;
      }

      id = ViewIds.et_dob_dd;
      AppCompatEditText etDobDd = ViewBindings.findChildViewById(rootView, id);
      if (etDobDd == null) {
        break missingId;
      }

      id = ViewIds.et_dob_mm;
      AppCompatEditText etDobMm = ViewBindings.findChildViewById(rootView, id);
      if (etDobMm == null) {
        break missingId;
      }

      id = ViewIds.et_dob_yy;
      AppCompatEditText etDobYy = ViewBindings.findChildViewById(rootView, id);
      if (etDobYy == null) {
        break missingId;
      }

      id = ViewIds.slash1;
      AppCompatTextView slash1 = ViewBindings.findChildViewById(rootView, id);
      if (slash1 == null) {
        break missingId;
      }

      id = ViewIds.slash2;
      AppCompatTextView slash2 = ViewBindings.findChildViewById(rootView, id);
      if (slash2 == null) {
        break missingId;
      }

      id = ViewIds.tv_dob_error;
      TextView tvDobError = ViewBindings.findChildViewById(rootView, id);
      if (tvDobError == null) {
        break missingId;
      }

      id = ViewIds.tv_dob_error_icon;
      AppCompatTextView tvDobErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvDobErrorIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_dob_title;
      AppCompatTextView tvDobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDobTitle == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException rather than with the
      // missing-view message.
      return new DateOfBirthBinding((ConstraintLayout) rootView, clDob, etDobDd, etDobMm, etDobYy,
          slash1, slash2, tvDobError, tvDobErrorIcon, tvDobTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message points at the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
