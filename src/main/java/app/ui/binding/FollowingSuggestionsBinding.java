/*
 * Holds typed references to a screen whose root is a LinearLayout: four TextViews, two
 * RecyclerViews, a LinearLayout container, a SwipeRefreshLayout and a nested ToolbarBinding. Only
 * bind is offered, so callers inflate the view tree themselves and pass its root in. bind looks up
 * each id in a fixed order, stops at the first one that is absent, and throws with that id's
 * resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class FollowingSuggestionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvFollowing;

  @NonNull
  public final RecyclerView rvSuggested;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The toolbar subtree is wrapped in its own binding rather than exposed as a plain View, so its
   * children are reached through this field.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvFollowingLabel;

  @NonNull
  public final TextView tvSuggestionLabel;

  public FollowingSuggestionsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnSave, @NonNull LinearLayout llContent, @NonNull RecyclerView rvFollowing,
      @NonNull RecyclerView rvSuggested, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvFollowingLabel,
      @NonNull TextView tvSuggestionLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.llContent = llContent;
    this.rvFollowing = rvFollowing;
    this.rvSuggested = rvSuggested;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvFollowingLabel = tvFollowingLabel;
    this.tvSuggestionLabel = tvSuggestionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that lookup's id,
    // and no later view is checked.
    missingId: {
      id = ViewIds.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ViewIds.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = ViewIds.rv_following;
      RecyclerView rvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (rvFollowing == null) {
        break missingId;
      }

      id = ViewIds.rv_suggested;
      RecyclerView rvSuggested = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggested == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View and then handed to ToolbarBinding.bind, so this
      // method only checks that the toolbar root exists. Any requirements on the toolbar's own
      // children are left to that call.
      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = ViewIds.tv_following_label;
      TextView tvFollowingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_suggestion_label;
      TextView tvSuggestionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionLabel == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayout fails with ClassCastException
      // instead of the missing-view message.
      return new FollowingSuggestionsBinding((LinearLayout) rootView, btnCancel, btnSave, llContent,
          rvFollowing, rvSuggested, swipeRefreshLayout, binding_toolbar, tvFollowingLabel,
          tvSuggestionLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing rv_suggested yields a message ending in id/rv_suggested.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
