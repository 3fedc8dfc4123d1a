/*
 * Binds a form layout: buttons, three check boxes, a date input, a result area, error and step
 * texts, plus two nested bindings built over an included progress view and toolbar. bind resolves
 * every child by ID in field order, wraps the two included views in their own binding classes, and
 * throws naming the first required view that is absent. The two Guideline fields are the only ones
 * allowed to be null; every other field is non-null on return.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import com.obveren.ui.custom_view.SSOCheckBox;
import com.obveren.ui.custom_view.SSODOBInputLayout;
import com.obveren.ui.custom_view.SSOResultLayout;

public final class SignInBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView asteriskText;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final AppCompatButton createNowButton;

  @NonNull
  public final AppCompatCheckBox receiveNewsCheckBox;

  @NonNull
  public final AppCompatCheckBox receivePromotionCheckBox;

  @NonNull
  public final SSOCheckBox termsCheckBox;

  @NonNull
  public final SSOResultLayout resultLayout;

  /**
   * Null when the bound layout has no view with this ID; callers must check before using it, and
   * the same holds for guidelineStart.
   */
  @Nullable
  public final Guideline guidelineEnd;

  @Nullable
  public final Guideline guidelineStart;

  /**
   * Holds a ProgressBarBinding built over the included view rather than the view itself; toolbar
   * is held the same way as a LogoCancelBinding.
   */
  @NonNull
  public final ProgressBarBinding progressView;

  @NonNull
  public final SSODOBInputLayout dobInputLayout;

  @NonNull
  public final LogoCancelBinding toolbar;

  @NonNull
  public final TextView termsErrorText;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final TextView stepsText;

  public SignInBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView asteriskText, @NonNull AppCompatButton backButton,
      @NonNull AppCompatButton createNowButton, @NonNull AppCompatCheckBox receiveNewsCheckBox,
      @NonNull AppCompatCheckBox receivePromotionCheckBox, @NonNull SSOCheckBox termsCheckBox,
      @NonNull SSOResultLayout resultLayout, @Nullable Guideline guidelineEnd,
      @Nullable Guideline guidelineStart, @NonNull ProgressBarBinding progressView,
      @NonNull SSODOBInputLayout dobInputLayout, @NonNull LogoCancelBinding toolbar,
      @NonNull TextView termsErrorText, @NonNull TextView signInText,
      @NonNull TextView stepsText) {
    this.rootView = rootView;
    this.asteriskText = asteriskText;
    this.backButton = backButton;
    this.createNowButton = createNowButton;
    this.receiveNewsCheckBox = receiveNewsCheckBox;
    this.receivePromotionCheckBox = receivePromotionCheckBox;
    this.termsCheckBox = termsCheckBox;
    this.resultLayout = resultLayout;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.progressView = progressView;
    this.dobInputLayout = dobInputLayout;
    this.toolbar = toolbar;
    this.termsErrorText = termsErrorText;
    this.signInText = signInText;
    this.stepsText = stepsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each required lookup so that a break leaves it naming the missing view;
      // the chain runs in declaration order, so an earlier absence hides any later ones.
      id = ViewIds.activity_default_signin_tv_astric;
      AppCompatTextView asteriskText = ViewBindings.findChildViewById(rootView, id);
      if (asteriskText == null) {
        break missingId;
      }

      id = ViewIds.btn_back;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.btn_create_now;
      AppCompatButton createNowButton = ViewBindings.findChildViewById(rootView, id);
      if (createNowButton == null) {
        break missingId;
      }

      id = ViewIds.cb_receive_news;
      AppCompatCheckBox receiveNewsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (receiveNewsCheckBox == null) {
        break missingId;
      }

      id = ViewIds.cb_receive_promotion;
      AppCompatCheckBox receivePromotionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (receivePromotionCheckBox == null) {
        break missingId;
      }

      id = ViewIds.cb_term_condition;
      SSOCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = ViewIds.cl_result_layout;
      SSOResultLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      // Optional views, may be null.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, ViewIds.guidelineEnd);
      // These lookups pass the ID directly and never touch id or break, so an absent guideline
      // leaves a null field instead of an exception and can never be named in the error message.
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, ViewIds.guidelineStart);

      id = ViewIds.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // Only the presence of the included view is checked with the progress_view ID; its inner
      // structure is left to ProgressBarBinding.bind, and whatever that call does with a bad
      // include is not routed through the missing-ID message below.
      ProgressBarBinding binding_progressView = ProgressBarBinding.bind(progressView);

      id = ViewIds.til_dob;
      SSODOBInputLayout dobInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dobInputLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as the progress view: presence is checked with the toolbar ID, then
      // LogoCancelBinding.bind wraps it, and the wrapper, not the raw view, goes into the toolbar
      // field.
      LogoCancelBinding binding_toolbar = LogoCancelBinding.bind(toolbar);

      id = ViewIds.tv_error_term_condition;
      TextView termsErrorText = ViewBindings.findChildViewById(rootView, id);
      if (termsErrorText == null) {
        break missingId;
      }

      id = ViewIds.tv_signin;
      TextView signInText = ViewBindings.findChildViewById(rootView, id);
      if (signInText == null) {
        break missingId;
      }

      id = ViewIds.tv_steps;
      TextView stepsText = ViewBindings.findChildViewById(rootView, id);
      if (stepsText == null) {
        break missingId;
      }

      // All fifteen child references are passed in constructor order; the root must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new SignInBinding3((ConstraintLayout) rootView, asteriskText, backButton,
          createNowButton, receiveNewsCheckBox, receivePromotionCheckBox, termsCheckBox,
          resultLayout, guidelineEnd, guidelineStart, binding_progressView, dobInputLayout,
          binding_toolbar, termsErrorText, signInText, stepsText);
    }
    // getResourceName maps the stored ID to its resource name, so the message identifies the view
    // in the layout rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
