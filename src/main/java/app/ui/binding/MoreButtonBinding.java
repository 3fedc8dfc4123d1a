/*
 * Inflates and binds a FrameLayout-rooted item holding one button, requiring only the bt_more view
 * and exposing the root twice, as rootView and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MoreButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button moreButton;

  @NonNull
  public final FrameLayout container;

  public MoreButtonBinding(@NonNull FrameLayout rootView, @NonNull Button moreButton,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot false defers adding the view to the check
    // below.
    View root = inflater.inflate(LayoutIds.item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bt_more;
      Button moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // No lookup here: container is the root itself, so this cast throws ClassCastException
      // before the constructor call's identical cast if the root is another type.
      FrameLayout container = (FrameLayout) rootView;

      return new MoreButtonBinding((FrameLayout) rootView, moreButton, container);
    }
    // Only bt_more can be missing, so any message here names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
