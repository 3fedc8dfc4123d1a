/*
 * Collects the inbox screen's views into one object. These are plain widgets, such as the list,
 * container and edit action card, plus five included layouts that are wrapped in their own binding
 * classes. bind walks the ids in a fixed order. For each included layout it first checks that the
 * view exists and then passes it to that layout's bind, so the nested bindings are built before
 * this one. The first id that finds nothing ends the walk and is reported by name in a
 * NullPointerException; nothing is returned in that case.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class InboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardEditAction;

  @NonNull
  public final FrameLayout inboxContainer;

  /**
   * This is a binding for the included layout, not the included view itself. Call getRoot() on it
   * to reach the included root.
   */
  @NonNull
  public final DeleteItemBinding includeEditAction;

  @NonNull
  public final NoDataBinding includeEmpty;

  @NonNull
  public final NotificationMessageBinding includeHeader;

  @NonNull
  public final ErrorSettingsBinding includeSettingLayout;

  @NonNull
  public final ProgressBarBinding progressView;

  @NonNull
  public final RecyclerView rvInbox;

  @NonNull
  public final EditTitleBinding toolbar;

  public InboxBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cardEditAction,
      @NonNull FrameLayout inboxContainer, @NonNull DeleteItemBinding includeEditAction,
      @NonNull NoDataBinding includeEmpty, @NonNull NotificationMessageBinding includeHeader,
      @NonNull ErrorSettingsBinding includeSettingLayout, @NonNull ProgressBarBinding progressView,
      @NonNull RecyclerView rvInbox, @NonNull EditTitleBinding toolbar) {
    this.rootView = rootView;
    this.cardEditAction = cardEditAction;
    this.inboxContainer = inboxContainer;
    this.includeEditAction = includeEditAction;
    this.includeEmpty = includeEmpty;
    this.includeHeader = includeHeader;
    this.includeSettingLayout = includeSettingLayout;
    this.progressView = progressView;
    this.rvInbox = rvInbox;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.card_edit_action;
      LinearLayout cardEditAction = ViewBindings.findChildViewById(rootView, id);
      if (cardEditAction == null) {
        break missingId;
      }

      id = ViewIds.inbox_container;
      FrameLayout inboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (inboxContainer == null) {
        break missingId;
      }

      id = ViewIds.include_edit_action;
      // Typed as a plain View because only its existence is checked here. The typed wrapper comes
      // from DeleteItemBinding.bind right after.
      View includeEditAction = ViewBindings.findChildViewById(rootView, id);
      if (includeEditAction == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so a missing include is reported under
      // this layout's id. Any exception thrown inside the nested bind is not caught here and
      // propagates to the caller.
      DeleteItemBinding binding_includeEditAction = DeleteItemBinding.bind(includeEditAction);

      id = ViewIds.include_empty;
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      NoDataBinding binding_includeEmpty = NoDataBinding.bind(includeEmpty);

      id = ViewIds.include_header;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      NotificationMessageBinding binding_includeHeader = NotificationMessageBinding.bind(includeHeader);

      id = ViewIds.include_setting_layout;
      View includeSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeSettingLayout == null) {
        break missingId;
      }
      ErrorSettingsBinding binding_includeSettingLayout = ErrorSettingsBinding.bind(includeSettingLayout);

      id = ViewIds.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressView = ProgressBarBinding.bind(progressView);

      id = ViewIds.rv_inbox;
      // The list is a plain widget, so it is kept directly, unlike the includes around it.
      RecyclerView rvInbox = ViewBindings.findChildViewById(rootView, id);
      if (rvInbox == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      EditTitleBinding binding_toolbar = EditTitleBinding.bind(toolbar);

      // Ten references are passed, and every one is non-null because each null result left the
      // block before this point.
      return new InboxBinding((ConstraintLayout) rootView, cardEditAction, inboxContainer,
          binding_includeEditAction, binding_includeEmpty, binding_includeHeader,
          binding_includeSettingLayout, binding_progressView, rvInbox, binding_toolbar);
    }
    // id is the last value assigned, which is the first missing view in lookup order. For example,
    // with an empty layout only card_edit_action is reported, because later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
