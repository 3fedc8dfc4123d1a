/*
 * Binds the registration layout: back and next buttons, three SSOTextInputLayout fields for email,
 * password and confirmation, an HtmlTextView advisory, sign-in and step texts, and a scroll
 * container. Two included sub-layouts, progress and toolbar, are found as plain views and wrapped
 * in their own binding classes through those classes' bind methods. The two guidelines are
 * optional and may be null. Every other child is required, and the first one missing stops binding
 * with an exception naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.obveren.ui.custom_view.HtmlTextView;
import com.obveren.ui.custom_view.SSOTextInputLayout;

public final class RegisterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * Nullable because bind never checks these guideline lookups, so layouts without them still
   * bind.
   */
  @Nullable
  public final Guideline guidelineEnd;

  @Nullable
  public final Guideline guidelineStart;

  /**
   * A nested binding rather than a view. Its views are reached through this object, whose root is
   * the view found under progress_view.
   */
  @NonNull
  public final ProgressBarBinding progress;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final SSOTextInputLayout tilConfirmPassword;

  @NonNull
  public final SSOTextInputLayout tilEmail;

  @NonNull
  public final SSOTextInputLayout tilPassword;

  @NonNull
  public final LogoCancelBinding toolbar;

  @NonNull
  public final HtmlTextView tvPasswordAdvisory;

  @NonNull
  public final TextView tvSignin;

  @NonNull
  public final TextView tvSteps;

  public RegisterBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnNext, @Nullable Guideline guidelineEnd,
      @Nullable Guideline guidelineStart, @NonNull ProgressBarBinding progress,
      @NonNull ScrollView scrollContainer, @NonNull SSOTextInputLayout tilConfirmPassword,
      @NonNull SSOTextInputLayout tilEmail, @NonNull SSOTextInputLayout tilPassword,
      @NonNull LogoCancelBinding toolbar, @NonNull HtmlTextView tvPasswordAdvisory,
      @NonNull TextView tvSignin, @NonNull TextView tvSteps) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.progress = progress;
    this.scrollContainer = scrollContainer;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.toolbar = toolbar;
    this.tvPasswordAdvisory = tvPasswordAdvisory;
    this.tvSignin = tvSignin;
    this.tvSteps = tvSteps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Required lookups run in field order, and the two included layouts are bound as soon as their
   * roots are found, before the later lookups.
   */
  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = ViewIds.btn_back;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The guideline ids are passed directly and id is left alone, so a later missing view is
      // reported under its own id and never under a guideline's.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, ViewIds.guidelineEnd);

      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, ViewIds.guidelineStart);

      // The included layout's root is found under progress_view and stored in the field named
      // progress. A null result is caught here, before any nested bind is attempted.
      id = ViewIds.progress_view;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Runs before scroll_container and the later views are checked. Any failure inside the
      // nested bind therefore happens ahead of those lookups.
      ProgressBarBinding binding_progress = ProgressBarBinding.bind(progress);

      id = ViewIds.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = ViewIds.til_confirm_password;
      SSOTextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = ViewIds.til_email;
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
      // Same pattern as progress: the root found under the toolbar id is handed to
      // LogoCancelBinding.bind, and the field holds that binding.
      LogoCancelBinding binding_toolbar = LogoCancelBinding.bind(toolbar);

      id = ViewIds.tv_password_advisory;
      HtmlTextView tvPasswordAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordAdvisory == null) {
        break missingId;
      }

      id = ViewIds.tv_signin;
      TextView tvSignin = ViewBindings.findChildViewById(rootView, id);
      if (tvSignin == null) {
        break missingId;
      }

      id = ViewIds.tv_steps;
      TextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      // The constructor receives the nested bindings, not their root views. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new RegisterBinding((ConstraintLayout) rootView, btnBack, btnNext, guidelineEnd,
          guidelineStart, binding_progress, scrollContainer, tilConfirmPassword, tilEmail,
          tilPassword, binding_toolbar, tvPasswordAdvisory, tvSignin, tvSteps);
    }
    // Resolves the id of the required view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
