/*
 * View binding for the balloon body layout. inflate builds the tree from
 * BalloonLayoutIds.balloon_layout_body, and bind finds five required children by their
 * BalloonViewIds entries. The root FrameLayout fills both rootView and balloon. bind either
 * returns a binding whose fields are all non-null or throws NullPointerException naming the first
 * child it could not find.
 */
package balloon.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

import app.ui.balloon.BalloonLayoutIds;
import app.ui.balloon.BalloonViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BalloonLayoutBodyBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout balloon;

  public final ImageView balloonArrow;

  public final RadiusLayout balloonCard;

  public final FrameLayout balloonContent;

  public final VectorTextView balloonText;

  public final FrameLayout balloonWrapper;

  public BalloonLayoutBodyBinding(FrameLayout rootView, FrameLayout balloon, ImageView balloonArrow,
      RadiusLayout balloonCard, FrameLayout balloonContent,
      VectorTextView balloonText, FrameLayout balloonWrapper) {
    this.rootView = rootView;
    this.balloon = balloon;
    this.balloonArrow = balloonArrow;
    this.balloonCard = balloonCard;
    this.balloonContent = balloonContent;
    this.balloonText = balloonText;
    this.balloonWrapper = balloonWrapper;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BalloonLayoutBodyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root rather than the
    // parent, so bind always receives the body view.
    View root = inflater.inflate(BalloonLayoutIds.balloon_layout_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BalloonLayoutBodyBinding bind(View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails here with
    // ClassCastException.
    FrameLayout balloon = (FrameLayout) rootView;

    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the missing
    // child's ID, and only a full pass reaches the return.
    missingId: {
      id = BalloonViewIds.balloon_arrow;
      ImageView balloonArrow = ViewBindings.findChildViewById(rootView, id);
      if (balloonArrow == null) {
        break missingId;
      }

      id = BalloonViewIds.balloon_card;
      RadiusLayout balloonCard = ViewBindings.findChildViewById(rootView, id);
      if (balloonCard == null) {
        break missingId;
      }

      id = BalloonViewIds.balloon_content;
      FrameLayout balloonContent = ViewBindings.findChildViewById(rootView, id);
      if (balloonContent == null) {
        break missingId;
      }

      id = BalloonViewIds.balloon_text;
      VectorTextView balloonText = ViewBindings.findChildViewById(rootView, id);
      if (balloonText == null) {
        break missingId;
      }

      id = BalloonViewIds.balloon_wrapper;
      FrameLayout balloonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (balloonWrapper == null) {
        break missingId;
      }

      return new BalloonLayoutBodyBinding(balloon, balloon, balloonArrow, balloonCard,
          balloonContent, balloonText, balloonWrapper);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
