/*
 * View binding for a layout whose root is itself a BalloonAnchorOverlayView, so rootView and
 * anchorOverlay refer to the same object. inflate always inflates without attaching, adds the view
 * to the parent only when asked, and then hands it to bind, which rejects null and casts.
 */
package balloon.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

import app.ui.balloon.BalloonLayoutIds;
import androidx.viewbinding.ViewBinding;

public final class BalloonAnchorOverlayBinding implements ViewBinding {
  public final BalloonAnchorOverlayView rootView;

  public final BalloonAnchorOverlayView anchorOverlay;

  public BalloonAnchorOverlayBinding(BalloonAnchorOverlayView rootView,
      BalloonAnchorOverlayView anchorOverlay) {
    this.rootView = rootView;
    this.anchorOverlay = anchorOverlay;
  }

  @Override
  public BalloonAnchorOverlayView getRoot() {
    return rootView;
  }

  public static BalloonAnchorOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BalloonLayoutIds.balloon_layout_overlay, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BalloonAnchorOverlayBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view type.
    BalloonAnchorOverlayView balloonAnchorOverlayView = (BalloonAnchorOverlayView) rootView;
    return new BalloonAnchorOverlayBinding((BalloonAnchorOverlayView) rootView, balloonAnchorOverlayView);
  }
}
