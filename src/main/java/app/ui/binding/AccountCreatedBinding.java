/*
 * Holds typed references to the views of a screen rooted in a ConstraintLayout. bind searches the
 * root's descendants by id and stops at the first required view it cannot find, throwing a
 * NullPointerException that names that view's resource; otherwise it passes every reference to the
 * constructor, which only stores them. The toolbar view is passed to LogoCancelBinding.bind, and
 * that result is kept instead of the raw view. The class has no inflate method, so the caller
 * inflates the layout and hands its root to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class AccountCreatedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView activityAccountCreatedTvTermOfUse;

  @NonNull
  public final AppCompatButton btnAccountCreated;

  @NonNull
  public final ConstraintLayout clAccountCreated;

  /**
   * Nullable unlike the other fields: bind stores whatever the guideline lookups return, so this
   * is null when the layout has no such guideline.
   */
  @Nullable
  public final Guideline guidelineEnd;

  @Nullable
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView ivCorrect;

  @NonNull
  public final LogoCancelBinding toolbar;

  public AccountCreatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView activityAccountCreatedTvTermOfUse,
      @NonNull AppCompatButton btnAccountCreated, @NonNull ConstraintLayout clAccountCreated,
      @Nullable Guideline guidelineEnd, @Nullable Guideline guidelineStart,
      @NonNull AppCompatImageView ivCorrect, @NonNull LogoCancelBinding toolbar) {
    this.rootView = rootView;
    this.activityAccountCreatedTvTermOfUse = activityAccountCreatedTvTermOfUse;
    this.btnAccountCreated = btnAccountCreated;
    this.clAccountCreated = clAccountCreated;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivCorrect = ivCorrect;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCreatedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Every break must come right after id is set to the view just looked up, because the code
    // after the block reads id to build the message; a lookup added without that assignment would
    // report the previous view. A view found under an id but of another class throws
    // ClassCastException at its assignment instead of breaking.
    missingId: {
      id = ViewIds.activity_account_created_tv_term_of_use;
      AppCompatTextView activityAccountCreatedTvTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (activityAccountCreatedTvTermOfUse == null) {
        break missingId;
      }

      id = ViewIds.btn_account_created;
      AppCompatButton btnAccountCreated = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountCreated == null) {
        break missingId;
      }

      id = ViewIds.cl_account_created;
      ConstraintLayout clAccountCreated = ViewBindings.findChildViewById(rootView, id);
      if (clAccountCreated == null) {
        break missingId;
      }

      // The guidelines are optional and may be absent from some layout variants.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, ViewIds.guidelineEnd);

      // Neither guideline lookup sets id or checks for null, so id still holds cl_account_created
      // here, and a missing guideline never reaches the throw.
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, ViewIds.guidelineStart);

      id = ViewIds.iv_correct;
      AppCompatImageView ivCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivCorrect == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is first found as a plain View, then handed to LogoCancelBinding.bind before
      // the constructor runs.
      LogoCancelBinding binding_toolbar = LogoCancelBinding.bind(toolbar);

      return new AccountCreatedBinding((ConstraintLayout) rootView,
          activityAccountCreatedTvTermOfUse, btnAccountCreated, clAccountCreated, guidelineEnd,
          guidelineStart, ivCorrect, binding_toolbar);
    }
    // getResourceName returns the full "package:type/entry" name; for example, a missing
    // btn_account_created gives a message ending in ":id/btn_account_created".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
