/*
 * Wraps a layout with one required FrameLayout child. The root is kept as a plain View, so bind
 * casts nothing and accepts any root type that contains fl_thumbnails.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ThumbnailsBinding implements ViewBinding {

  public final View rootView;

  public final FrameLayout flThumbnails;

  public ThumbnailsBinding(View rootView, FrameLayout flThumbnails) {
    this.rootView = rootView;
    this.flThumbnails = flThumbnails;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ThumbnailsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.fl_thumbnails;
      FrameLayout flThumbnails = ViewBindings.findChildViewById(rootView, id);
      if (flThumbnails == null) {
        break missingId;
      }

      // Unlike the other bindings, there is no cast here, which is why getRoot returns a plain
      // View.
      return new ThumbnailsBinding(rootView, flThumbnails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
