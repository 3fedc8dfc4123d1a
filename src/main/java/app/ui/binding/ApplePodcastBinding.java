/*
 * Wraps a layout whose root is a FrameLayout with one required child, the TextView with id
 * bt_apple_podcast. bind finds that child or throws a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ApplePodcastBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btApplePodcast;

  public ApplePodcastBinding(@NonNull FrameLayout rootView, @NonNull TextView btApplePodcast) {
    this.rootView = rootView;
    this.btApplePodcast = btApplePodcast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplePodcastBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed; the exception is thrown directly at the one
    // failure point.
    int id = ViewIds.bt_apple_podcast;
    TextView btApplePodcast = ViewBindings.findChildViewById(rootView, id);
    if (btApplePodcast == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException if the root is not a FrameLayout, and it runs only after
    // the child was found.
    return new ApplePodcastBinding((FrameLayout) rootView, btApplePodcast);
  }
}
