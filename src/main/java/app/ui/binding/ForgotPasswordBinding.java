/*
 * Binds the forgot-password screen, which holds an email entry form, an email-sent confirmation
 * area and a result layout, to typed fields. The bind method checks each required child in a fixed
 * order and throws, naming the first absent ID, if any is missing. Two guidelines are optional and
 * may be null. The progress view and the toolbar are included sub-layouts, each wrapped in its own
 * binding class before the constructor is called with the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.SSOResultLayout;
import com.obveren.ui.custom_view.SSOTextInputLayout;
import app.res.ViewIds;

public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final SSOTextInputLayout emailInputLayout;

  @NonNull
  public final ConstraintLayout emailSendSuccessLayout;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * May be null because bind looks up guidelineEnd without a null check; code that positions
   * against it must handle its absence.
   */
  @Nullable
  public final Guideline endGuideline;

  @NonNull
  public final ConstraintLayout forgotPasswordLayout;

  @NonNull
  public final ProgressBarBinding progress;

  /**
   * Nested binding created from the view under the toolbar ID through LogoCancelBinding.bind, not
   * the toolbar view itself.
   */
  @NonNull
  public final LogoCancelBinding toolbar;

  /**
   * Like the end guideline, this may be null whenever the layout has no guidelineStart.
   */
  @Nullable
  public final Guideline startGuideline;

  @NonNull
  public final SSOResultLayout resultLayout;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final AppCompatTextView emailDescription;

  @NonNull
  public final AppCompatTextView emailMessage;

  @NonNull
  public final AppCompatTextView emailTitle;

  @NonNull
  public final AppCompatTextView forgotPassword;

  @NonNull
  public final AppCompatTextView forgotPasswordMessage;

  /**
   * Parameters arrive in a different order from the fields, with the two buttons first and several
   * AppCompatTextView parameters in a row. bind must pass them in exactly this order, because
   * swapping two arguments of the same type would compile and bind the wrong views.
   */
  public ForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton submitButton, @NonNull AppCompatButton okButton,
      @NonNull ConstraintLayout emailSendSuccessLayout,
      @NonNull ConstraintLayout forgotPasswordLayout, @NonNull SSOResultLayout resultLayout,
      @Nullable Guideline endGuideline, @Nullable Guideline startGuideline,
      @NonNull ProgressBarBinding progress, @NonNull SSOTextInputLayout emailInputLayout,
      @NonNull LogoCancelBinding toolbar,
      @NonNull AppCompatTextView email, @NonNull AppCompatTextView emailDescription,
      @NonNull AppCompatTextView emailMessage, @NonNull AppCompatTextView emailTitle,
      @NonNull AppCompatTextView forgotPassword,
      @NonNull AppCompatTextView forgotPasswordMessage) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.emailInputLayout = emailInputLayout;
    this.emailSendSuccessLayout = emailSendSuccessLayout;
    this.submitButton = submitButton;
    this.endGuideline = endGuideline;
    this.forgotPasswordLayout = forgotPasswordLayout;
    this.progress = progress;
    this.toolbar = toolbar;
    this.startGuideline = startGuideline;
    this.resultLayout = resultLayout;
    this.email = email;
    this.emailDescription = emailDescription;
    this.emailMessage = emailMessage;
    this.emailTitle = emailTitle;
    this.forgotPassword = forgotPassword;
    this.forgotPasswordMessage = forgotPasswordMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current required lookup so the error path can name it; both optional
    // guideline lookups leave it untouched.
    int id;
    missingId: {
      // The submit button is checked first, so if the whole form is absent the error names
      // btn_forgot_submit.
      id = ViewIds.btn_forgot_submit;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.btn_ok_send;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = ViewIds.cl_email_send_success;
      ConstraintLayout emailSendSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailSendSuccessLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_forgot_password;
      ConstraintLayout forgotPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_result_layout;
      SSOResultLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      // Optional views, may be null
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, ViewIds.guidelineEnd);

      // No null check follows either guideline lookup, so a missing guideline never exits the
      // block; both reach the constructor as they were found.
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, ViewIds.guidelineStart);

      // The id reassignment here is required, because the last value came from cl_result_layout
      // and the optional lookups above did not change it.
      id = ViewIds.progress_view;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The included progress view is wrapped in its own binding before the toolbar and text
      // lookups run.
      ProgressBarBinding binding_progress = ProgressBarBinding.bind(progress);

      id = ViewIds.til_forgot_password;
      SSOTextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound as LogoCancelBinding here, unlike other screens that bind their
      // toolbar with a different header binding.
      LogoCancelBinding binding_toolbar = LogoCancelBinding.bind(toolbar);

      id = ViewIds.tv_email;
      AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = ViewIds.tv_email_des;
      AppCompatTextView emailDescription = ViewBindings.findChildViewById(rootView, id);
      if (emailDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_email_message;
      AppCompatTextView emailMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailMessage == null) {
        break missingId;
      }

      id = ViewIds.tv_email_title;
      AppCompatTextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = ViewIds.tvForgotPass;
      AppCompatTextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = ViewIds.tvForgotPassMsg;
      AppCompatTextView forgotPasswordMessage = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every required view is present; any other
      // root type fails with a ClassCastException.
      return new ForgotPasswordBinding((ConstraintLayout) rootView, submitButton, okButton,
          emailSendSuccessLayout, forgotPasswordLayout, resultLayout, endGuideline, startGuideline,
          binding_progress, emailInputLayout, binding_toolbar, email, emailDescription,
          emailMessage, emailTitle, forgotPassword, forgotPasswordMessage);
    }
    // Reached only through a break, when id still holds the required ID that was missing;
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
