/*
 * Binds the sign-in screen: a ConstraintLayout root with back and sign-in buttons, a result
 * layout, email and password input layouts, a scroll container, text views, two guidelines and two
 * included sub-layouts. bind checks ids in field order; twelve are required, and the first absent
 * one raises a NullPointerException naming it. The two guidelines are optional and stay null when
 * missing. The progress_view and toolbar includes are handed to their own nested bindings as soon
 * as they are found, so the holder exposes those bindings, not raw views. bind is the only
 * factory, so callers inflate the root themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.res.ViewIds;

import com.obveren.ui.custom_view.HtmlTextView;
import com.obveren.ui.custom_view.SSOResultLayout;
import com.obveren.ui.custom_view.SSOTextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignInBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton btnBack;

  public final AppCompatButton btnSignIn;

  public final SSOResultLayout clResultLayout;

  /**
   * May be null; bind does not require guidelineEnd.
   */
  public final Guideline guidelineEnd;

  /**
   * May be null, like guidelineEnd.
   */
  public final Guideline guidelineStart;

  public final AppCompatImageView ivMepass;

  /**
   * Nested binding over the view found under progress_view.
   */
  public final ProgressBarBinding progressView;

  public final ScrollView scrollContainer;

  public final SSOTextInputLayout tilEmail;

  public final SSOTextInputLayout tilPassword;

  /**
   * Nested binding over the view found under toolbar.
   */
  public final LogoCancelBinding toolbar;

  public final AppCompatTextView tvForgetPassword;

  public final HtmlTextView tvPasswordAdvisory;

  public final TextView tvSignin;

  public SignInBinding2(ConstraintLayout rootView, AppCompatButton btnBack,
      AppCompatButton btnSignIn, SSOResultLayout clResultLayout, Guideline guidelineEnd,
      Guideline guidelineStart, AppCompatImageView ivMepass, ProgressBarBinding progressView,
      ScrollView scrollContainer, SSOTextInputLayout tilEmail, SSOTextInputLayout tilPassword,
      LogoCancelBinding toolbar, AppCompatTextView tvForgetPassword, HtmlTextView tvPasswordAdvisory,
      TextView tvSignin) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSignIn = btnSignIn;
    this.clResultLayout = clResultLayout;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivMepass = ivMepass;
    this.progressView = progressView;
    this.scrollContainer = scrollContainer;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.toolbar = toolbar;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPasswordAdvisory = tvPasswordAdvisory;
    this.tvSignin = tvSignin;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SignInBinding2 bind(View rootView) {
    int id;
    // id is set only before required lookups, so the error path never names a guideline.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_sign_in;
      AppCompatButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = ViewIds.cl_result_layout;
      SSOResultLayout clResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (clResultLayout == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, ViewIds.guidelineEnd);
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, ViewIds.guidelineStart);

      // Reached even when both guidelines are null, since their lookups have no break.
      id = ViewIds.iv_mepass;
      AppCompatImageView ivMepass = ViewBindings.findChildViewById(rootView, id);
      if (ivMepass == null) {
        break missingId;
      }

      id = ViewIds.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // The nested bind runs immediately; any exception it raises propagates before
      // scroll_container is looked up.
      ProgressBarBinding binding_progressView = ProgressBarBinding.bind(progressView);

      id = ViewIds.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = ViewIds.til_email;
      // SSOTextInputLayout is a custom class; a view of another class under til_email or
      // til_password fails the generic cast with ClassCastException.
      SSOTextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = ViewIds.til_password;
      SSOTextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as progress_view: found by id, then bound by the included layout's own
      // binding.
      LogoCancelBinding binding_toolbar = LogoCancelBinding.bind(toolbar);

      id = ViewIds.tv_forget_password;
      AppCompatTextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = ViewIds.tv_password_advisory;
      // A view under tv_password_advisory that is not an HtmlTextView fails the generic cast with
      // ClassCastException.
      HtmlTextView tvPasswordAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordAdvisory == null) {
        break missingId;
      }

      id = ViewIds.tv_signin;
      TextView tvSignin = ViewBindings.findChildViewById(rootView, id);
      if (tvSignin == null) {
        break missingId;
      }

      // The guidelines are passed as found, possibly null, and the two nested bindings stand in
      // for the raw views.
      return new SignInBinding2((ConstraintLayout) rootView, btnBack, btnSignIn, clResultLayout,
          guidelineEnd, guidelineStart, ivMepass, binding_progressView, scrollContainer, tilEmail,
          tilPassword, binding_toolbar, tvForgetPassword, tvPasswordAdvisory, tvSignin);
    }
    // Example: if every lookup up to til_email succeeds and til_password is absent, id equals
    // ViewIds.til_password and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
