/*
 * Binds a LinearLayout root that must contain a divider view, exposing the root both as rootView
 * and as container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class SimpleDividerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container;

  public SimpleDividerBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.divider = divider;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The container is the root itself, cast here and again in the constructor call; a
      // non-LinearLayout root throws ClassCastException at this line.
      LinearLayout container = (LinearLayout) rootView;

      return new SimpleDividerBinding((LinearLayout) rootView, divider, container);
    }
    // Only the divider lookup can break out, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
