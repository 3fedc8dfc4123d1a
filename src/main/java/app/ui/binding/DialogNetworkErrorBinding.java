/*
 * Holds typed references to the five child views of the dialog_network_error layout plus its
 * ConstraintLayout root. Callers either inflate the layout through one of the inflate overloads,
 * which pass the new root to bind, or hand an existing view straight to bind. bind looks up each
 * child by ID in turn and throws NullPointerException naming the first ID it cannot find, so a
 * binding returned by bind has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DialogNetworkErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btClose;

  @NonNull
  public final Button btRefresh;

  @NonNull
  public final TextView tvBackToHome;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvHeader;

  public DialogNetworkErrorBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView btClose, @NonNull final Button btRefresh,
      @NonNull final TextView tvBackToHome, @NonNull final TextView tvBody,
      @NonNull final TextView tvHeader) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btRefresh = btRefresh;
    this.tvBackToHome = tvBackToHome;
    this.tvBody = tvBody;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkErrorBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkErrorBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false and the add is done by hand below, so bind receives the inflated view rather
    // than the parent.
    final View root = inflater.inflate(LayoutIds.dialog_network_error, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkErrorBinding bind(@NonNull final View rootView) {
    // id is reused for every lookup so the thrown message can name the exact resource that was
    // absent; getResourceName turns the int into its full resource name.
    int id;
    id = ViewIds.bt_close;
    final AppCompatImageView btClose = ViewBindings.findChildViewById(rootView, id);
    if (btClose == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.bt_refresh;
    final Button btRefresh = ViewBindings.findChildViewById(rootView, id);
    if (btRefresh == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.tv_back_to_home;
    final TextView tvBackToHome = ViewBindings.findChildViewById(rootView, id);
    if (tvBackToHome == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.tv_body;
    final TextView tvBody = ViewBindings.findChildViewById(rootView, id);
    if (tvBody == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.tv_header;
    final TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
    if (tvHeader == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
    // ClassCastException here, after all five children were found.
    return new DialogNetworkErrorBinding((ConstraintLayout) rootView, btClose, btRefresh,
        tvBackToHome, tvBody, tvHeader);
  }
}
