/*
 * Binds the account screen's view tree to typed fields so callers can reach each control without
 * their own ID lookups. The static bind method walks a fixed list of view IDs under the given
 * root, stops at the first required one that is absent and reports it by resource name. When every
 * required view is found, it casts the root to ConstraintLayout and builds the binding in one
 * constructor call. Two included sub-layouts, the progress view and the toolbar, are handed to
 * their own binding classes, so those fields hold nested bindings rather than plain views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class AccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accountInfo;

  @NonNull
  public final LinearLayout accountGroup;

  @NonNull
  public final TextView advertiseWithUs;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView bookmark;

  @NonNull
  public final TextView channelId;

  /**
   * The only field that may be null, because bind looks up fl_content without checking the result;
   * callers must test it before use.
   */
  @Nullable
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView display;

  @NonNull
  public final TextView edition;

  @NonNull
  public final TextView helpAndFeedback;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final TextView loginText;

  /**
   * Holds the binding built from the view found under progress_view, so the included view itself
   * is reached through that binding's getRoot.
   */
  @NonNull
  public final ProgressBarBinding progress;

  @NonNull
  public final TextView manageMeConnectAccount;

  @NonNull
  public final LinearLayout manageMeConnectLayout;

  @NonNull
  public final TextView meReward;

  @NonNull
  public final TextView digitalNetwork;

  @NonNull
  public final TextView notifications;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tellToday;

  /**
   * A nested binding built from the view found under the toolbar ID, not the raw toolbar view.
   */
  @NonNull
  public final NameHeaderBinding toolbar;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView username;

  /**
   * The parameter order differs from the field declaration order, and bind passes its arguments in
   * this parameter order. Most parameters are TextView, so swapping two of them still compiles and
   * silently wires the wrong views; keep this signature and the call in bind changed together.
   */
  public AccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountInfo,
      @NonNull AppCompatButton loginButton, @Nullable FrameLayout contentFrame,
      @NonNull LinearLayout accountGroup, @NonNull LinearLayout manageMeConnectLayout,
      @NonNull ProgressBarBinding progress, @NonNull ScrollView scrollView,
      @NonNull NameHeaderBinding toolbar, @NonNull TextView advertiseWithUs,
      @NonNull TextView appVersion, @NonNull TextView bookmark, @NonNull TextView channelId,
      @NonNull TextView display, @NonNull TextView edition, @NonNull TextView helpAndFeedback,
      @NonNull TextView loginText, @NonNull TextView manageMeConnectAccount,
      @NonNull TextView meReward, @NonNull TextView digitalNetwork,
      @NonNull TextView notifications, @NonNull TextView privacyPolicy,
      @NonNull TextView tellToday, @NonNull TextView termsOfService, @NonNull TextView username) {
    this.rootView = rootView;
    this.accountInfo = accountInfo;
    this.loginButton = loginButton;
    this.contentFrame = contentFrame;
    this.accountGroup = accountGroup;
    this.manageMeConnectLayout = manageMeConnectLayout;
    this.progress = progress;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.advertiseWithUs = advertiseWithUs;
    this.appVersion = appVersion;
    this.bookmark = bookmark;
    this.channelId = channelId;
    this.display = display;
    this.edition = edition;
    this.helpAndFeedback = helpAndFeedback;
    this.loginText = loginText;
    this.manageMeConnectAccount = manageMeConnectAccount;
    this.meReward = meReward;
    this.digitalNetwork = digitalNetwork;
    this.notifications = notifications;
    this.privacyPolicy = privacyPolicy;
    this.tellToday = tellToday;
    this.termsOfService = termsOfService;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    // Holds the ID of the required view being looked up, so after the block exits early it still
    // names the view that was missing. Each required lookup must assign it before its break, or
    // the read after the block will not compile.
    int id;
    // Every break in this labelled block skips the return and lands on the error path below; only
    // a run with all required views found reaches the return.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one is
      // reported. For example, if tv_bookmark and tv_username are both missing, id is left at
      // tv_bookmark and only that name appears in the message.
      id = ViewIds.account_info;
      TextView accountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfo == null) {
        break missingId;
      }

      id = ViewIds.bt_login;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // Optional view, may be null
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, ViewIds.fl_content);

      // The optional fl_content lookup above does not update id and has no break, so a missing
      // content frame never ends the block.
      id = ViewIds.group_account;
      LinearLayout accountGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountGroup == null) {
        break missingId;
      }

      id = ViewIds.ll_manage_me_connect_account;
      LinearLayout manageMeConnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageMeConnectLayout == null) {
        break missingId;
      }

      id = ViewIds.progress_view;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Binding the included progress view here means any rules in ProgressBarBinding.bind are
      // applied before the remaining lookups.
      ProgressBarBinding binding_progress = ProgressBarBinding.bind(progress);

      id = ViewIds.srv_content;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      NameHeaderBinding binding_toolbar = NameHeaderBinding.bind(toolbar);

      id = ViewIds.tv_advertise_with_us;
      TextView advertiseWithUs = ViewBindings.findChildViewById(rootView, id);
      if (advertiseWithUs == null) {
        break missingId;
      }

      id = ViewIds.tv_app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = ViewIds.tv_bookmark;
      TextView bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = ViewIds.tv_channel_id;
      TextView channelId = ViewBindings.findChildViewById(rootView, id);
      if (channelId == null) {
        break missingId;
      }

      id = ViewIds.tv_display;
      TextView display = ViewBindings.findChildViewById(rootView, id);
      if (display == null) {
        break missingId;
      }

      id = ViewIds.tv_edition;
      TextView edition = ViewBindings.findChildViewById(rootView, id);
      if (edition == null) {
        break missingId;
      }

      id = ViewIds.tv_help_and_feedback;
      TextView helpAndFeedback = ViewBindings.findChildViewById(rootView, id);
      if (helpAndFeedback == null) {
        break missingId;
      }

      id = ViewIds.tv_Login;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = ViewIds.tv_manage_me_connect_account;
      TextView manageMeConnectAccount = ViewBindings.findChildViewById(rootView, id);
      if (manageMeConnectAccount == null) {
        break missingId;
      }

      id = ViewIds.tv_me_reward;
      TextView meReward = ViewBindings.findChildViewById(rootView, id);
      if (meReward == null) {
        break missingId;
      }

      id = ViewIds.tv_valnedor_digital_network;
      TextView digitalNetwork = ViewBindings.findChildViewById(rootView, id);
      if (digitalNetwork == null) {
        break missingId;
      }

      id = ViewIds.tv_notifications;
      TextView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = ViewIds.tv_privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = ViewIds.tv_tell_today;
      TextView tellToday = ViewBindings.findChildViewById(rootView, id);
      if (tellToday == null) {
        break missingId;
      }

      id = ViewIds.tv_terms_of_service;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = ViewIds.tv_username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast happens only after every required view is found; a root that is not a
      // ConstraintLayout fails here with a ClassCastException, not with the missing-view message.
      return new AccountBinding((ConstraintLayout) rootView, accountInfo, loginButton, contentFrame,
          accountGroup, manageMeConnectLayout, binding_progress, scrollView, binding_toolbar,
          advertiseWithUs, appVersion, bookmark, channelId, display, edition, helpAndFeedback,
          loginText, manageMeConnectAccount, meReward, digitalNetwork, notifications,
          privacyPolicy, tellToday, termsOfService, username);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException whose message carries that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
