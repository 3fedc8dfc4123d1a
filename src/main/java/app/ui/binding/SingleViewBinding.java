/*
 * Binds an already inflated FrameLayout root with one required child of any view type. bind
 * throws, naming the id, when that child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class SingleViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View view;

  public SingleViewBinding(
      @NonNull FrameLayout rootLayout,
      @NonNull View view) {
    this.rootLayout = rootLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SingleViewBinding bind(@NonNull View rootView) {
    // This holds the id of the lookup under way, so the error path can name it.
    int id;
    missingId: {
      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only after the child is found. A non-FrameLayout root throws
      // ClassCastException here.
      return new SingleViewBinding((FrameLayout) rootView, view);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
