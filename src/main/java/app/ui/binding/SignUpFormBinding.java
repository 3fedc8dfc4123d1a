/*
 * Wraps one step of a sign-up form in a ConstraintLayout: back and next buttons, three text input
 * layouts, step and sign-in texts, optional guidelines, and nested bindings for a progress view
 * and a toolbar. bind takes an inflated root and walks the children in declaration order, building
 * ProgressBarBinding and LogoCancelBinding from their included roots as it reaches them. A missing
 * required view ends the walk with a NullPointerException naming it, while either guideline may be
 * absent without error.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.SSOTextInputLayout;

import app.res.ViewIds;

public final class SignUpFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * Null when the layout has no guidelineEnd view, because bind stores the lookup result without
   * checking it.
   */
  @Nullable
  public final Guideline guidelineEnd;

  /**
   * Null when the layout has no guidelineStart view, for the same reason.
   */
  @Nullable
  public final Guideline guidelineStart;

  /**
   * A nested binding built from the view whose id is progress_view, not that view itself.
   */
  @NonNull
  public final ProgressBarBinding progressView;

  @NonNull
  public final SSOTextInputLayout tilFirstName;

  @NonNull
  public final SSOTextInputLayout tilGender;

  @NonNull
  public final SSOTextInputLayout tilLastName;

  /**
   * A nested binding built from the view whose id is toolbar.
   */
  @NonNull
  public final LogoCancelBinding toolbar;

  @NonNull
  public final TextView tvSignin;

  @NonNull
  public final TextView tvSteps;

  public SignUpFormBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton btnBack, @NonNull final AppCompatButton btnNext,
      @Nullable final Guideline guidelineEnd, @Nullable final Guideline guidelineStart,
      @NonNull final ProgressBarBinding progressView,
      @NonNull final SSOTextInputLayout tilFirstName, @NonNull final SSOTextInputLayout tilGender,
      @NonNull final SSOTextInputLayout tilLastName, @NonNull final LogoCancelBinding toolbar,
      @NonNull final TextView tvSignin, @NonNull final TextView tvSteps) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.progressView = progressView;
    this.tilFirstName = tilFirstName;
    this.tilGender = tilGender;
    this.tilLastName = tilLastName;
    this.toolbar = toolbar;
    this.tvSignin = tvSignin;
    this.tvSteps = tvSteps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpFormBinding bind(@NonNull final View rootView) {
    int id;
    // A break leaves this block with id set to the missing view's id. The guideline lookups never
    // write id, so a guideline can never be the reported view. For example, with both buttons
    // present and progress_view absent, id holds progress_view at the break.
    missingId: {
      id = ViewIds.btn_back;
      final AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_next;
      final AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The guidelines are optional and may be null.
      final Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, ViewIds.guidelineEnd);
      final Guideline guidelineStart =
          ViewBindings.findChildViewById(rootView, ViewIds.guidelineStart);

      id = ViewIds.progress_view;
      // The included view is looked up as a plain View because only its nested binding is kept.
      final View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so an error inside the progress layout
      // surfaces even if later views such as til_first_name are also missing. Any exception it
      // throws propagates out unchanged.
      final ProgressBarBinding progressViewBinding = ProgressBarBinding.bind(progressView);

      id = ViewIds.til_first_name;
      // Each text input result is assigned to SSOTextInputLayout, so a view of another class under
      // these ids throws ClassCastException here.
      final SSOTextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = ViewIds.til_gender;
      final SSOTextInputLayout tilGender = ViewBindings.findChildViewById(rootView, id);
      if (tilGender == null) {
        break missingId;
      }

      id = ViewIds.til_last_name;
      final SSOTextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      final View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // As with the progress view, the toolbar's nested binding is built at this point, before
      // tv_signin and tv_steps are checked, and its exceptions propagate unchanged.
      final LogoCancelBinding toolbarBinding = LogoCancelBinding.bind(toolbar);

      id = ViewIds.tv_signin;
      final TextView tvSignin = ViewBindings.findChildViewById(rootView, id);
      if (tvSignin == null) {
        break missingId;
      }

      id = ViewIds.tv_steps;
      final TextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every required view and both nested
      // bindings are in place. The guideline fields may still be null.
      return new SignUpFormBinding((ConstraintLayout) rootView, btnBack, btnNext, guidelineEnd,
          guidelineStart, progressViewBinding, tilFirstName, tilGender, tilLastName,
          toolbarBinding, tvSignin, tvSteps);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // The message names exactly one view, the first missing one in lookup order, even if several
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
