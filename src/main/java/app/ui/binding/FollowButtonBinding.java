/*
 * Wraps a layout whose FrameLayout root holds one required Button found under ViewIds.bt_follow;
 * bind throws NullPointerException naming that id if the button is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class FollowButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button bFollow;

  public FollowButtonBinding(@NonNull FrameLayout rootView, @NonNull Button bFollow) {
    this.rootView = rootView;
    this.bFollow = bFollow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowButtonBinding bind(@NonNull View rootView) {
    int id = ViewIds.bt_follow;
    // findChildViewById searches only below rootView, so a root that itself carries bt_follow does
    // not count, and a child of another class fails the cast with ClassCastException.
    Button bFollow = (Button) ViewBindings.findChildViewById(rootView, id);
    if (bFollow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new FollowButtonBinding((FrameLayout) rootView, bFollow);
  }
}
