/*
 * Holds typed references to a screen rooted in a ConstraintLayout with a create button, three
 * check boxes, an error text and several other text views. bind resolves each required descendant
 * by id in field order and throws a NullPointerException carrying the resource name of the first
 * one that is absent; on success the constructor only stores the references. The toolbar is
 * wrapped through LogoCancelBinding.bind, and clDefaultSignin is the root itself rather than a
 * child. Only bind is offered, so the caller inflates the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.obveren.ui.custom_view.SSOCheckBox;

public final class DefaultSigninBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView activityDefaultSigninTvAstric;

  @NonNull
  public final AppCompatButton btnCreateNow;

  @NonNull
  public final AppCompatCheckBox cbReceiveNews;

  @NonNull
  public final AppCompatCheckBox cbReceivePromotion;

  @NonNull
  public final SSOCheckBox cbTermCondition;

  /**
   * Same object as rootView: bind fills both fields from the one root view.
   */
  @NonNull
  public final ConstraintLayout clDefaultSignin;

  @NonNull
  public final LogoCancelBinding toolbar;

  @NonNull
  public final AppCompatTextView tvCreateAccount;

  /**
   * Declared as a plain TextView while the other texts are AppCompatTextView, so the view under
   * tv_error_term_condition only has to be some TextView.
   */
  @NonNull
  public final TextView tvErrorTermCondition;

  @NonNull
  public final AppCompatTextView tvTermOfUse;

  public DefaultSigninBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView activityDefaultSigninTvAstric,
      @NonNull AppCompatButton btnCreateNow, @NonNull AppCompatCheckBox cbReceiveNews,
      @NonNull AppCompatCheckBox cbReceivePromotion, @NonNull SSOCheckBox cbTermCondition,
      @NonNull ConstraintLayout clDefaultSignin, @NonNull LogoCancelBinding toolbar,
      @NonNull AppCompatTextView tvCreateAccount, @NonNull TextView tvErrorTermCondition,
      @NonNull AppCompatTextView tvTermOfUse) {
    this.rootView = rootView;
    this.activityDefaultSigninTvAstric = activityDefaultSigninTvAstric;
    this.btnCreateNow = btnCreateNow;
    this.cbReceiveNews = cbReceiveNews;
    this.cbReceivePromotion = cbReceivePromotion;
    this.cbTermCondition = cbTermCondition;
    this.clDefaultSignin = clDefaultSignin;
    this.toolbar = toolbar;
    this.tvCreateAccount = tvCreateAccount;
    this.tvErrorTermCondition = tvErrorTermCondition;
    this.tvTermOfUse = tvTermOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultSigninBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // The label and the String declared after the block are both named missingId; Java keeps
    // labels and variables in separate namespaces, so both names are legal.
    missingId: {
      id = ViewIds.activity_default_signin_tv_astric;
      AppCompatTextView activityDefaultSigninTvAstric = ViewBindings.findChildViewById(rootView, id);
      if (activityDefaultSigninTvAstric == null) {
        break missingId;
      }

      id = ViewIds.btn_create_now;
      AppCompatButton btnCreateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      id = ViewIds.cb_receive_news;
      AppCompatCheckBox cbReceiveNews = ViewBindings.findChildViewById(rootView, id);
      if (cbReceiveNews == null) {
        break missingId;
      }

      id = ViewIds.cb_receive_promotion;
      AppCompatCheckBox cbReceivePromotion = ViewBindings.findChildViewById(rootView, id);
      if (cbReceivePromotion == null) {
        break missingId;
      }

      id = ViewIds.cb_term_condition;
      // The view under cb_term_condition is cast to SSOCheckBox at this assignment; a view of
      // another class throws ClassCastException instead of the missing-view exception.
      SSOCheckBox cbTermCondition = ViewBindings.findChildViewById(rootView, id);
      if (cbTermCondition == null) {
        break missingId;
      }

      // Taken by casting the root, not by lookup, because findChildViewById searches only the
      // root's children and their descendants, never the root itself. id is left unchanged, so
      // this step can never cause a break.
      ConstraintLayout clDefaultSignin = (ConstraintLayout) rootView;

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws surfaces ahead of any missing
      // view further down the list.
      LogoCancelBinding binding_toolbar = LogoCancelBinding.bind(toolbar);

      id = ViewIds.tv_create_account;
      AppCompatTextView tvCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccount == null) {
        break missingId;
      }

      id = ViewIds.tv_error_term_condition;
      TextView tvErrorTermCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTermCondition == null) {
        break missingId;
      }

      id = ViewIds.tv_term_of_use;
      AppCompatTextView tvTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermOfUse == null) {
        break missingId;
      }

      return new DefaultSigninBinding((ConstraintLayout) rootView, activityDefaultSigninTvAstric,
          btnCreateNow, cbReceiveNews, cbReceivePromotion, cbTermCondition, clDefaultSignin,
          binding_toolbar, tvCreateAccount, tvErrorTermCondition, tvTermOfUse);
    }
    // Reached only through a break. For example, if cb_receive_news is absent, id still holds that
    // constant and the message names it, and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
