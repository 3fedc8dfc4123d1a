/*
 * Gives typed access to the views of the full interactive dialog layout: a close image, a progress
 * bar, an error text and a WebView under a RelativeLayout root. inflate delegates to
 * inflateWithParent with no parent. inflateWithParent inflates LayoutIds.interactive_full_dialog,
 * optionally attaches it and passes the root to bind. bind checks the four children in a fixed
 * order and throws on the first one missing, so no instance is built with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class InteractiveDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ProgressBar interactiveComponentProgressBar;

  @NonNull
  public final TextView interactiveErrorMsg;

  @NonNull
  public final WebView interactiveWebView;

  public InteractiveDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnClose,
      @NonNull ProgressBar interactiveComponentProgressBar,
      @NonNull TextView interactiveErrorMsg, @NonNull WebView interactiveWebView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.interactiveComponentProgressBar = interactiveComponentProgressBar;
    this.interactiveErrorMsg = interactiveErrorMsg;
    this.interactiveWebView = interactiveWebView;
  }

  @NonNull
  public static InteractiveDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces nested ifs: any failed lookup breaks to the error path with id
    // still holding the id just searched.
    missingId: {
      id = ViewIds.btn_close;
      AppCompatImageView btnClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.interactive_component_progress_bar;
      ProgressBar interactiveComponentProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (interactiveComponentProgressBar == null) {
        break missingId;
      }

      id = ViewIds.interactive_error_msg;
      TextView interactiveErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interactiveErrorMsg == null) {
        break missingId;
      }

      id = ViewIds.interactive_web_view;
      WebView interactiveWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (interactiveWebView == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all children are found, so a root of another
      // type fails here with ClassCastException.
      return new InteractiveDialogBinding((RelativeLayout) rootView, btnClose,
          interactiveComponentProgressBar, interactiveErrorMsg, interactiveWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InteractiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a parent, and false
    // keeps it detached.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static InteractiveDialogBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.interactive_full_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
